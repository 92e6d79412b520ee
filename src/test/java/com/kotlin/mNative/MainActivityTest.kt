package com.kotlin.mNative

import android.os.Looper
import androidx.lifecycle.ViewModelProviders
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.kotlin.mNative.activity.home.fragments.notification.view.NotificationFragment
import com.kotlin.mNative.activity.home.view.MainActivity
import com.kotlin.mNative.activity.home.view.MainActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startInjectsTheActivitysViewModelWithTheSignedInUser() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).coreUserDao().insert(CoreUser(name = "Asha"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertSame(ViewModelProviders.of(activity).get(MainActivityViewModel::class.java), activity.mainActivityViewModel)
        activity.mainActivityViewModel.userLiveData.observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Asha", activity.mainActivityViewModel.userLiveData.value?.name)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.page_container) is NotificationFragment)
    }
}
