package com.kotlin.mNative.activity.home.fragments.pages.forum.view

import androidx.paging.PageKeyedDataSource
import com.amazonaws.amplify.generated.graphql.ForumQuestionListQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.google.gson.Gson
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.questionmodel.DataItem

/**
 * The forum's questions page by page, keyed by the offset of the next page. The ask-question row
 * leads the list, and a forum without questions shows the no-data row after it.
 */
class ForumQuestionDataSource(private val awsClient: AWSAppSyncClient) : PageKeyedDataSource<Int, DataItem>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, DataItem>) {
        val questions = questions(0, params.requestedLoadSize)
        val rows = listOf(DataItem(type = "add_question_view")) + questions.ifEmpty { listOf(DataItem(type = "no_data_found_view")) }
        callback.onResult(rows, null, questions.size)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DataItem>) {
        val questions = questions(params.key, params.requestedLoadSize)
        callback.onResult(questions, if (questions.isEmpty()) null else params.key + questions.size)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DataItem>) {}

    private fun questions(offset: Int, limit: Int) =
        awsClient.query(ForumQuestionListQuery(offset, limit)).map { Gson().fromJson(it, DataItem::class.java) }
}
