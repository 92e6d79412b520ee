/*
 * Stand-ins for the classes that AppSync generates from the app's GraphQL schema. Each does on the
 * AWSAppSyncClient stand-in's records what the server does with that operation.
 */
package com.amazonaws.amplify.generated.graphql

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

class NotificationListQuery : AWSAppSyncClient.Operation<kotlin.collections.List<NotificationListQuery.List>> {
    override fun execute(records: JsonObject) = records.getAsJsonArray("notifications").map { Gson().fromJson(it, List::class.java) }

    class List(private val id: String?, private val content: String?, private val scheduleDate: String?,
               private val imagePath: String?, private val extUrl: String?) {
        fun id() = id
        fun content() = content
        fun scheduleDate() = scheduleDate
        fun imagePath() = imagePath
        fun extUrl() = extUrl
    }
}

/** One page of the forum's questions, in the order the table holds them. */
class ForumQuestionListQuery(private val offset: Int, private val limit: Int) : AWSAppSyncClient.Operation<List<JsonObject>> {
    override fun execute(records: JsonObject) = records.getAsJsonArray("forumQuestions").drop(offset).take(limit).map { it.asJsonObject }
}

/** Puts a new question, given a new id, at the top of the forum. */
class CreateForumQuestionMutation(private val question: JsonObject) : AWSAppSyncClient.Operation<Unit> {
    override fun execute(records: JsonObject) {
        question.addProperty("questionId", UUID.randomUUID().toString())
        records.add("forumQuestions", JsonArray().apply { add(question); addAll(records.getAsJsonArray("forumQuestions")) })
    }
}

/** Puts an answer first among a question's answers and counts it. */
class CreateForumAnswerMutation(private val questionId: String, private val answer: JsonObject) : AWSAppSyncClient.Operation<Unit> {
    override fun execute(records: JsonObject) {
        val question = records.getAsJsonArray("forumQuestions").map { it.asJsonObject }.first { it.get("questionId").asString == questionId }
        val answers = JsonArray().apply { add(answer); question.getAsJsonArray("firstAnswer")?.let(::addAll) }
        question.add("firstAnswer", answers)
        question.addProperty("totalAnswer", answers.size())
    }
}
