/*
 * Dialog button listeners for the notification list: one opens a notification's link in another
 * app, the other only closes the dialog.
 */
package com.kotlin.mNative.activity.home.fragments.notification.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * Opens the link of the adapter's notification at position.
 */
class LinkDialogListener(private val adapter: NotificationAdapter, private val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The notification is looked up at tap time; with no context nothing starts.
        adapter.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adapter.list[position].extUrl())))
    }
}

class ConfirmDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
