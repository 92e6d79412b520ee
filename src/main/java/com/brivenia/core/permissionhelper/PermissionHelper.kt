package com.brivenia.core.permissionhelper

import android.app.Activity
import android.content.pm.PackageManager

interface PermissionResult {
    fun permissionGranted()
    fun permissionDenied()
    fun permissionForeverDenied()
}

/**
 * Asks for one permission and answers through result. The activity hands the system's answer to
 * onRequestPermissionsResult.
 */
class PermissionHelper(private val activity: Activity, private val permission: String, private val result: PermissionResult) {

    fun request() {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            result.permissionGranted()
        } else {
            activity.requestPermissions(arrayOf(permission), 1)
        }
    }

    fun onRequestPermissionsResult(grantResults: IntArray) = when {
        grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED -> result.permissionGranted()
        // The system stops offering the rationale once the user chose not to be asked again.
        activity.shouldShowRequestPermissionRationale(permission) -> result.permissionDenied()
        else -> result.permissionForeverDenied()
    }
}
