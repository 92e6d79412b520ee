/*
 * Opens the forum page through MainActivity and checks its list: the ask row first, then one row
 * per question with its counts and first answer. Tapping a count opens a dialog of answers. An
 * empty forum with questions disabled shows only the ask row and a no-data row.
 */
package com.kotlin.mNative

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.ForumResponseModel
import com.kotlin.mNative.activity.home.fragments.pages.forum.model.ForumSetting
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.ForumQuestionListRecyclerViewAdapter
import com.kotlin.mNative.activity.home.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForumTest {
    /**
     * The page's view is the list itself; idle() runs the pending commit so the fragment exists.
     */
    private fun MainActivity.openForum(): RecyclerView {
        proceedToPage("forum", null, null)
        idle()
        return page()!!.view as RecyclerView
    }

    /**
     * Throws if the row at that position is not laid out.
     */
    private fun RecyclerView.view(position: Int, id: Int) = findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)

    private fun RecyclerView.text(position: Int, id: Int) = (view(position, id) as TextView).text.toString()

    @Test
    fun theForumListsItsQuestionsAfterTheAskRow() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).coreUserDao().insert(CoreUser(name = "Asha"))
        // The user is inserted before the activity starts, so the ask row can show that user's
        // name.
        val list = startApp().openForum()

        assertEquals("Asha", list.text(0, R.id.user_name_tv))
        assertEquals("What is your question?", list.text(0, R.id.ask_quest_text_tv))
        assertEquals("How do I reset my password?", list.text(1, R.id.question_tv))
        assertEquals("Posted by Asha on 2026-12-02", list.text(1, R.id.posted_tv))
        // Row 1 has one answer and takes the singular word; row 2 has none, takes the plural, and
        // has its answer block gone.
        assertEquals("1 Answer", list.text(1, R.id.answer_count_tv))
        assertEquals("Answered on 2026-12-03", list.text(1, R.id.answered_on_tv))
        assertEquals("0 Answers", list.text(2, R.id.answer_count_tv))
        assertEquals(View.GONE, list.view(2, R.id.answer_block).visibility)

        // Tapping the count opens a dialog whose first item is the first answer.
        list.view(1, R.id.answer_count_tv).performClick()
        assertEquals("Use Forgot password on the sign-in page.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items[0].toString())
    }

    @Test
    fun anEmptyForumShowsTheNoDataRowAndAClosedForumNoPrompt() {
        // Set before startApp because the client reads appsync.data when onCreate constructs it;
        // cleared in finally so later tests load the default records.
        System.setProperty("appsync.data", File.createTempFile("forum", ".json").apply { writeText("""{"notifications":[],"forumQuestions":[]}""") }.path)
        val list = try { startApp().openForum() } finally { System.clearProperty("appsync.data") }
        (list.adapter as ForumQuestionListRecyclerViewAdapter).updatePageResponse(
            ForumResponseModel(setting = ForumSetting(false), languageSetting = mapOf("FORUM_ANONNYMOUS_USER" to "Anonymous")))
        // Lets the list redraw after the adapter gets a setting with questions disabled and the
        // anonymous label.
        idle()

        // With no questions the list holds only the ask row and the no-data row.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Anonymous", list.text(0, R.id.user_name_tv))
        assertEquals("", list.text(0, R.id.ask_quest_text_tv))
        assertEquals("No data found", list.text(1, R.id.m_error_text_view))
    }
}
