/*
 * Checks MainActivity's injection and page handling. The injected ViewModel must be the one from
 * the activity's ViewModel store and must see the stored user. The first page must be the
 * notification page, and pages must stack or replace by transaction type.
 */
package com.kotlin.mNative

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.brivenia.enum_.FragmentTransactionType
import com.kotlin.mNative.activity.home.fragments.imageview.ImageViewFragment
import com.kotlin.mNative.activity.home.fragments.notification.view.NotificationFragment
import com.kotlin.mNative.activity.home.view.MainActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startInjectsTheActivitysViewModelWithTheSignedInUser() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).coreUserDao().insert(CoreUser(name = "Asha"))
        val activity = startApp()

        // Same instance as the store's, not a second one.
        assertSame(ViewModelProviders.of(activity).get(MainActivityViewModel::class.java), activity.mainActivityViewModel)
        // The LiveData delivers a value only while it is observed, so an observer is attached
        // before idling.
        activity.mainActivityViewModel.userLiveData.observeForever {}
        idle()
        assertEquals("Asha", activity.mainActivityViewModel.userLiveData.value?.name)
        assertTrue(activity.page() is NotificationFragment)
    }

    @Test
    fun pagesOpenByIdentifierAndStackByTransactionType() {
        val activity = startApp()
        // An unknown identifier must leave the notification page on top.
        activity.proceedToPage("no-such-page", null, null)
        activity.addFragment(ImageViewFragment(), FragmentTransactionType.ADD, null, null)
        idle()
        assertTrue(activity.page() is ImageViewFragment)
        activity.onBackPressed()
        idle()
        assertTrue(activity.page() is NotificationFragment)
        // REPLACE clears the container and adds no back-stack entry, leaving one child view.
        activity.addFragment(ImageViewFragment(), FragmentTransactionType.REPLACE, null, null)
        idle()
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.page_container).childCount)
    }
}
