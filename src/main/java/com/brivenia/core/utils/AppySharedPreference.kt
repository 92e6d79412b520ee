/*
 * Keeps string lists as JSON text in one private preferences file, one list per key.
 */
package com.brivenia.core.utils

import android.content.Context
import com.google.gson.Gson

/**
 * The app's SharedPreferences. Lists are kept as JSON arrays of strings.
 */
class AppySharedPreference(context: Context) {
    val APP_NOTIFICATION_LIST = "APP_NOTIFICATION_LIST"

    private val preferences = context.getSharedPreferences("appy_preference", Context.MODE_PRIVATE)

    fun saveArrayList(list: List<String>, key: String) = preferences.edit().putString(key, Gson().toJson(list)).apply()

    /**
     * A key never saved reads as a new empty list; the list is mutable, but changes persist only
     * through saveArrayList.
     */
    fun getArrayList(key: String): MutableList<String> =
        preferences.getString(key, null)?.let { Gson().fromJson(it, Array<String>::class.java).toMutableList() } ?: mutableListOf()
}
