package com.brivenia.core.globalmodel

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The app manifest: the app's pages, each opened by its identifier and shown by its type.
 */
class BaseData(val pages: List<PageData> = emptyList()) {
    fun page(identifier: String?) = pages.firstOrNull { it.identifier == identifier }
}

/**
 * pageData is free-form: the page of that type reads it into its own model.
 */
class PageData(val identifier: String = "", val type: String = "", val pageData: JsonObject? = null) {
    fun <T> pageData(model: Class<T>): T? = Gson().fromJson(pageData, model)
}
