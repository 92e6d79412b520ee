/*
 * Checks the notification page. Tapping a row stores its id once in the shared preference's read
 * list, opens its dialog and recolours the row. Read ids colour the rows again in a new activity,
 * a row without an image hides it, and the dialog's positive button opens the row's link.
 */
package com.kotlin.mNative

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivenia.core.utils.AppySharedPreference
import com.kotlin.mNative.activity.home.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * The row view of the page's list; throws if that position is not laid out.
     */
    private fun MainActivity.row(position: Int) = (page()!!.view as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.color() = (background as ColorDrawable).color

    @Test
    fun aTapMarksTheNotificationReadAndOpensItsDialog() {
        val activity = startApp()
        idle()
        // A tap on the name alone is enough to mark the row read.
        activity.row(0).findViewById<View>(R.id.tv_name).performClick()
        idle()

        val preference = AppySharedPreference(activity)
        assertEquals(listOf("n1"), preference.getArrayList(preference.APP_NOTIFICATION_LIST))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Welcome to the app", shadowOf(dialog).message)
        assertEquals("ok", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(Color.parseColor("#72A0F6"), activity.row(0).color())
        // Read ids are read back when the page opens again.
        assertEquals(Color.parseColor("#72A0F6"), startApp().also { idle() }.row(0).color())
    }

    @Test
    fun rowsStoreAnIdOnceHideAMissingImageAndOpenTheirLink() {
        val activity = startApp()
        idle()
        // Tapping the row and then its date must store the id once, not twice.
        activity.row(0).performClick()
        idle()
        activity.row(0).findViewById<View>(R.id.tv_date).performClick()
        idle()
        val preference = AppySharedPreference(activity)
        assertEquals(listOf("n1"), preference.getArrayList(preference.APP_NOTIFICATION_LIST))
        // Row 0 has no image, so the image view is hidden; row 2 has one.
        assertEquals(View.GONE, activity.row(0).findViewById<View>(R.id.img_noti).visibility)
        assertEquals(View.VISIBLE, activity.row(2).findViewById<View>(R.id.img_noti).visibility)

        activity.row(1).performClick()
        idle()
        // The positive button must start an ACTION_VIEW intent carrying the row's link.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/rules", intent.dataString)
    }
}
