/*
 * Builds the forum page in code: a RecyclerView whose paged adapter lists AppSync questions ten at
 * a time, styled by the forum page's manifest data. onCreateView reads that data and starts a
 * listing, onViewCreated feeds the signed-in user to the adapter, and the adapter's callbacks open
 * dialogs here. Asking a question or writing an answer sends an AppSync mutation, then reload()
 * starts the listing again from its first page. The fragment must run inside MainActivity, which
 * supplies the view model.
 */
package com.kotlin.mNative.activity.home.fragments.pages.forum.view

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.CreateForumAnswerMutation
import com.amazonaws.amplify.generated.graphql.CreateForumQuestionMutation
import com.brivenia.core.R
import com.brivenia.core.extensions.stringToHtml
import com.brivenia.core.ui.extensions.coreManifest
import com.brivenia.enum_.FragmentTransactionType
import com.google.gson.Gson
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.home.fragments.imageview.ImageViewFragment
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.ForumResponseModel
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.questionmodel.AnswerItem
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.questionmodel.DataItem
import com.kotlin.mNative.activity.home.view.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The page's text for key, from the forum page's language texts.
 */
fun getLanguageKey(model: ForumResponseModel, key: String): String? = model.languageSetting?.get(key)

/**
 * The forum page: its questions from AppSync, ten a page, styled by the page's data in the app
 * manifest, with the signed-in user in the ask-question row.
 */
class ForumFragment : Fragment(), ForumQuestionListRecyclerViewAdapter.FQListListener {
    // A field, so the same adapter serves each view the fragment creates.
    private val adapter = ForumQuestionListRecyclerViewAdapter(this)
    // Stays null when the arguments lack a page identifier or the manifest has no such page.
    private var pageResponse: ForumResponseModel? = null
    // Empty until the user LiveData first emits; new questions carry these values.
    private var userName = ""
    private var userImage = ""
    private val viewModel get() = (requireActivity() as MainActivity).mainActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The manifest asset is parsed again on each view creation.
        pageResponse = requireContext().coreManifest().page(arguments?.getString(MainActivity.PAGE_IDENTIFIER))
            ?.pageData(ForumResponseModel::class.java)
        adapter.updatePageResponse(pageResponse)
        reload()
        return RecyclerView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ForumFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so updates stop once the view is gone; a null user clears
        // both fields.
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            userName = user?.name.orEmpty()
            userImage = user?.image.orEmpty()
            adapter.updateUserInfo(userName, userImage)
        }
    }

    /**
     * Lists the forum anew from its first page. Dropping the old list first shows the new one at
     * once instead of after a diff in the background. Pages load on the caller's thread, as the
     * client answers from memory, and reach the list on the main thread.
     */
    private fun reload() {
        adapter.submitList(null)
        // With page size 10 the first load asks for 30 rows, the paging library's default of three
        // pages, then 10 at a time.
        adapter.submitList(PagedList.Builder(ForumQuestionDataSource(viewModel.awsClient), 10)
            .setFetchExecutor { it.run() }
            .setNotifyExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build())
    }

    // Locale.US keeps the digits ASCII whatever the device language; the date is in the device
    // time zone.
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Asks for a text; send gets it unless it is blank. */
    private fun askText(title: String?, send: (String) -> Unit) {
        val input = EditText(requireContext())
        // Send with blank text closes the dialog without calling send.
        AlertDialog.Builder(requireContext()).setTitle(title).setView(input)
            .setPositiveButton("Send") { _, _ -> input.text.toString().takeIf { it.isNotBlank() }?.let(send) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun writeAnswerClick(dataItem: DataItem?) {
        // A question without id gets no dialog, since the mutation needs the id.
        val questionId = dataItem?.questionId ?: return
        askText(dataItem.question) { answer ->
            viewModel.awsClient.mutate(CreateForumAnswerMutation(questionId,
                Gson().toJsonTree(AnswerItem(answer, today())).asJsonObject))
            // Relists from the first page, replacing the rows shown.
            reload()
        }
    }

    override fun showAnswerList(dataItem: DataItem?) {
        // Null answers give an empty list, leaving only the title and ok; each answer is shown as
        // HTML.
        val answers = dataItem?.firstAnswer.orEmpty().map { it.answer.orEmpty().stringToHtml() }
        AlertDialog.Builder(requireContext()).setTitle(dataItem?.question)
            .setItems(answers.toTypedArray(), null)
            .setPositiveButton("ok", null)
            .show()
    }

    override fun navigationUserToAddQuestionScreen() {
        // The dialog title is null when the page data or the FORUM_WHAT_QUESTION text is missing.
        askText(pageResponse?.let { getLanguageKey(it, "FORUM_WHAT_QUESTION") }) { question ->
            val item = DataItem(question = question, userName = userName, userImage = userImage, addedon = today(), totalAnswer = 0)
            viewModel.awsClient.mutate(CreateForumQuestionMutation(Gson().toJsonTree(item).asJsonObject))
            reload()
        }
    }

    // Added over the forum so back returns to it; ImageViewFragment reads ImagePath.
    override fun onImageClick(url: String) {
        (requireActivity() as CoreActivityWrapper).addFragment(ImageViewFragment(), FragmentTransactionType.ADD, null,
            Bundle().apply { putString("ImagePath", url) })
    }

    override fun showEmptyListDialog() {
        AlertDialog.Builder(requireContext()).setMessage(R.string.no_data_found).setPositiveButton("ok", null).show()
    }

    override fun threeIconClickDialog(dataItem: DataItem?) {
        // Item 0 lists the answers, item 1 asks for a new one.
        AlertDialog.Builder(requireContext()).setTitle(dataItem?.question)
            .setItems(arrayOf("Answers", "Write an answer")) { _, which ->
                if (which == 0) showAnswerList(dataItem) else writeAnswerClick(dataItem)
            }
            .show()
    }
}
