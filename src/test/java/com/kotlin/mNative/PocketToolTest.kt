/*
 * Checks the pocket tool page. With camera permission granted, the scanner opens with the first
 * list entry's fields in its arguments, and scanning a page identifier opens that page. A denial
 * opens nothing, and an empty list leaves the fields null.
 */
package com.kotlin.mNative

import android.Manifest
import android.content.pm.PackageManager
import com.brivenia.core.camera.QRCodeCamera
import com.brivenia.enum_.FragmentTransactionType
import com.kotlin.mNative.activity.dfmdeeplink.PocketToolPermissionResult
import com.kotlin.mNative.activity.home.fragments.notification.view.NotificationFragment
import com.kotlin.mNative.activity.home.fragments.pages.forum.view.ForumFragment
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.pagemodel.PocketToolPageDataResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PocketToolTest {

    @Test
    fun aGrantOpensTheScannerForTheFirstEntryAndAPageCodeOpensThatPage() {
        // Granted before start, so the request needs no result callback to open the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = startApp()
        activity.proceedToPage("scanner", null, null)
        idle()
        val arguments = activity.page()!!.requireArguments()
        assertEquals("Product scanner", arguments.getString("pageTitle"))
        assertEquals("https://example.com/products", arguments.getString("barcode_url"))
        assertEquals("products", arguments.getString("barcode_db"))
        // The entry's secretkey arrives under database_Secret.
        assertEquals("scanner-key", arguments.getString("database_Secret"))
        assertEquals("true", arguments.getString("frombarcodeReader"))

        // The scanner's reader is installed in onResume. "forum" names a manifest page, so the
        // forum page opens instead of the code being shown.
        QRCodeCamera.scan("forum")
        idle()
        assertTrue(activity.page() is ForumFragment)
    }

    @Test
    fun aDenialOpensNothingAndAnEmptyListGivesNullValues() {
        val activity = startApp()
        activity.proceedToPage("scanner", null, null)
        // The helper exists only after proceedToPage, so the denial is sent after it; the request
        // code is not checked.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(activity.page() is NotificationFragment)

        // Calls the grant path directly to test an empty list.
        PocketToolPermissionResult(activity, PocketToolPageDataResponse(emptyList()), FragmentTransactionType.ADD, null, null).permissionGranted()
        idle()
        val arguments = activity.page()!!.requireArguments()
        assertNull(arguments.getString("pageTitle"))
        assertNull(arguments.getString("barcode_url"))
        assertEquals("true", arguments.getString("frombarcodeReader"))
    }
}
