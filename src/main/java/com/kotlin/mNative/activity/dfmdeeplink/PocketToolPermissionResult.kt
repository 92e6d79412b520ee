/*
 * Reacts to the result of a permission request for a pocket tool page. When the permission is
 * granted, it copies fields from the page's first list entry into arguments for a QR scanner
 * fragment. It then adds that fragment through the wrapper, using the transaction type,
 * notification data and extras supplied at construction. Internal page requests from the scanner
 * go back through the same wrapper.
 */
package com.kotlin.mNative.activity.dfmdeeplink

import android.os.Bundle

import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.pagemodel.PocketToolPageDataResponse
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.qrscanner.view.QRScannerFragment
import com.brivenia.core.notification.CoreNotificationData
import com.brivenia.core.permissionhelper.PermissionResult
import com.brivenia.enum_.FragmentTransactionType

class PocketToolPermissionResult (private val wrapper: CoreActivityWrapper,
                                  private val pocketToolResponseData: PocketToolPageDataResponse,
                                  private val shouldRemoveCurrent: FragmentTransactionType?,
                                  private val notificationData: CoreNotificationData?,
                                  private val extraData: Bundle?) : PermissionResult {

    override fun permissionGranted() {

        val bundle = Bundle()

        // getOrNull(0) means a null or empty list stores null under each key instead of throwing.
        bundle.putString("pageTitle", pocketToolResponseData.list?.getOrNull(0)?.name)
        // This flag is stored as the string "true", not a boolean.
        bundle.putString("frombarcodeReader", "true")
        bundle.putString("barcode_url", pocketToolResponseData.list?.getOrNull(0)?.barcode_url)
        bundle.putString("barcode_db", pocketToolResponseData.list?.getOrNull(0)?.barcode_db)
        bundle.putString("database_Secret", pocketToolResponseData.list?.getOrNull(0)?.secretkey)

        val qrScannerFragment = QRScannerFragment()
        qrScannerFragment.arguments = bundle
        qrScannerFragment.setProductScannerListener(object : QRScannerFragment.ProductQRScannerCallback{
            override fun openInternalPage(pageIdentifier: String) {
                // The target page receives null bundle and params, so none of the scanner's
                // arguments carry over to it.
                wrapper.proceedToPage(pageIdentifier, bundle = null, params = null)
            }
        })

        wrapper.addFragment(
            qrScannerFragment,
            shouldRemoveCurrent = shouldRemoveCurrent,
            notificationData = notificationData,
            extraData = extraData
        )

    }

    override fun permissionDenied() {

    }

    override fun permissionForeverDenied() {

    }
}
