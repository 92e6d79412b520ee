/*
 * Hosts the app manifest's pages as fragments in one container. onCreate injects the ViewModel
 * and, on a fresh start, opens the manifest's first page. proceedToPage looks a page up by
 * identifier, merges its bundles and hands it to addFragment. A pocket_tool page first goes
 * through a camera permission request, kept in permissionHelper until onRequestPermissionsResult
 * passes it the grant results and drops it.
 */
package com.kotlin.mNative.activity.home.view

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.notification.CoreNotificationData
import com.brivenia.core.permissionhelper.PermissionHelper
import com.brivenia.core.ui.extensions.coreManifest
import com.brivenia.core.utils.AppySharedPreference
import com.brivenia.enum_.FragmentTransactionType
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.dfmdeeplink.PocketToolPermissionResult
import com.kotlin.mNative.activity.home.di.DaggerMainActivityComponent
import com.kotlin.mNative.activity.home.di.MainActivityModule
import com.kotlin.mNative.activity.home.fragments.notification.view.NotificationFragment
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.ForumFragment
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.pagemodel.PocketToolPageDataResponse
import javax.inject.Inject

/**
 * Shows the app manifest's pages, one on top of another, starting with its first page.
 */
class MainActivity : FragmentActivity(), CoreActivityWrapper {

    /**
     * Set by inject() in onCreate; being lateinit, reading it before then throws.
     */
    @Inject
    lateinit var mainActivityViewModel: MainActivityViewModel

    /** The permission request awaiting the system's answer. */
    private var permissionHelper: PermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        DaggerMainActivityComponent.factory()
            .create(AWSAppSyncClient(), AppDatabase.getInstance(this), AppySharedPreference(this), MainActivityModule(this))
            .inject(this)
        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            // An empty manifest opens nothing. With no bundles, the first page gets only its
            // identifier and null notification data.
            coreManifest().pages.firstOrNull()?.let { proceedToPage(it.identifier, null, null) }
        }
    }

    override fun proceedToPage(pageIdentifier: String, bundle: Bundle?, params: Bundle?) {
        // An unknown identifier is ignored: nothing is added and no error is raised.
        val page = coreManifest().page(pageIdentifier) ?: return
        // The caller's own bundle is filled, not a copy. Keys in params override the same keys in
        // bundle, and PAGE_IDENTIFIER overrides both: bundle {a=1} with params {a=2} gives {a=2,
        // pageIdentifier=id}.
        val extraData = (bundle ?: Bundle()).apply {
            params?.let(::putAll)
            putString(PAGE_IDENTIFIER, pageIdentifier)
        }
        // The first page fills the empty container; later ones go on top, so back returns.
        val transactionType = if (supportFragmentManager.findFragmentById(R.id.page_container) == null)
            FragmentTransactionType.REPLACE else FragmentTransactionType.ADD
        // Any other page type opens nothing.
        when (page.type) {
            "notification" -> addFragment(NotificationFragment(), transactionType, null, extraData)
            "forum" -> addFragment(ForumFragment(), transactionType, null, extraData)
            "pocket_tool" -> {
                // A page without data still gets a response, whose list is null.
                val pageData = page.pageData(PocketToolPageDataResponse::class.java) ?: PocketToolPageDataResponse()
                // Kept in the field so onRequestPermissionsResult can reach it; a second
                // pocket_tool page opened before the answer replaces the first request.
                permissionHelper = PermissionHelper(this, Manifest.permission.CAMERA,
                    PocketToolPermissionResult(this, pageData, transactionType, null, extraData))
                permissionHelper?.request()
            }
        }
    }

    override fun addFragment(fragment: Fragment, shouldRemoveCurrent: FragmentTransactionType?,
                             notificationData: CoreNotificationData?, extraData: Bundle?) {
        // Earlier arguments stay, and extraData keys override them. NOTIFICATION_DATA is always
        // written, as null when none is given.
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            extraData?.let(::putAll)
            putSerializable(NOTIFICATION_DATA, notificationData)
        }
        val transaction = supportFragmentManager.beginTransaction()
        // ADD keeps the page below and a back-stack entry, so back returns to it. REPLACE or null
        // removes what the container holds and adds no entry.
        if (shouldRemoveCurrent == FragmentTransactionType.ADD) {
            transaction.add(R.id.page_container, fragment).addToBackStack(null)
        } else {
            transaction.replace(R.id.page_container, fragment)
        }
        transaction.commit()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the grant results are passed on; the request code and permission names are not
        // checked.
        permissionHelper?.onRequestPermissionsResult(grantResults)
        permissionHelper = null
    }

    companion object {
        const val PAGE_IDENTIFIER = "pageIdentifier"
        const val NOTIFICATION_DATA = "notificationData"
    }
}
