/*
 * Drives one run of the app from system properties: user inserts a signed-in user, camera=deny
 * refuses the camera, page opens a page, scan feeds a code to the camera, and tap clicks the first
 * shown text equal to it. It then prints the texts of the top page and of any showing dialog, in
 * view order.
 */
package com.kotlin.mNative

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivenia.core.camera.QRCodeCamera
import com.brivenia.core.database.roomdatabase.AppDatabase
import com.brivenia.core.database.roomdatabase.CoreUser
import com.kotlin.mNative.activity.home.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command: Robolectric stands in for the device. It starts MainActivity, does what the
 * settings (README) ask and prints the screen's texts. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        // Inserted before the activity starts so the pages' user data finds it.
        System.getProperty("user")?.let { AppDatabase.getInstance(application).coreUserDao().insert(CoreUser(name = it)) }
        val denyCamera = System.getProperty("camera") == "deny"
        if (!denyCamera) shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        System.getProperty("page")?.let { activity.proceedToPage(it, null, null) }
        // Sent after proceedToPage, which creates the permission helper; sent earlier, it would
        // reach no helper.
        if (denyCamera) activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        System.getProperty("scan")?.let { QRCodeCamera.scan(it) }
        idle()
        // first throws if no shown text matches.
        System.getProperty("tap")?.let { tap -> texts(activity.window.decorView).first { it.text.toString() == tap }.performClick() }
        idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.page_container)?.view
        // A dismissed dialog is left out.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        listOfNotNull(page, dialog).flatMap(::texts).forEach { println(it.text) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Hidden views and their children are skipped, and empty texts are dropped; children are
     * visited in index order.
     */
    private fun texts(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view).filter { it.text.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
