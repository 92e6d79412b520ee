/*
 * Stand-in for the AWS AppSync client and the AppSync server behind it, which can't be had here.
 * The server's records live in memory, one JSON array a table, loaded from the file that the
 * setting appsync.data names (default stubs/appsync-data.json). Mutations change them for as long
 * as the client lives.
 */
package com.amazonaws.mobileconnectors.appsync

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class AWSAppSyncClient(dataFile: String = System.getProperty("appsync.data", "stubs/appsync-data.json")) {
    private val records: JsonObject = File(dataFile).reader().use { JsonParser.parseReader(it).asJsonObject }

    fun <T> query(query: Operation<T>): T = query.execute(records)

    fun <T> mutate(mutation: Operation<T>): T = mutation.execute(records)

    /** A generated query or mutation: what the server does with its records. */
    interface Operation<T> {
        fun execute(records: JsonObject): T
    }
}
