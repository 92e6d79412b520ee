package com.kotlin.mNative.activity.dfmdeeplink

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivenia.core.notification.CoreNotificationData
import com.brivenia.enum_.FragmentTransactionType

/**
 * What a page asks of the activity that shows it.
 */
interface CoreActivityWrapper {
    /** An identifier the app manifest lacks opens nothing. */
    fun proceedToPage(pageIdentifier: String, bundle: Bundle?, params: Bundle?)

    fun addFragment(fragment: Fragment, shouldRemoveCurrent: FragmentTransactionType?,
                    notificationData: CoreNotificationData?, extraData: Bundle?)
}
