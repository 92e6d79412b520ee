package com.kotlin.mNative.activity.home.fragments.pages.pockettools.qrscanner.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivenia.core.camera.QRCodeCamera
import com.brivenia.core.ui.extensions.coreManifest

/**
 * Reads codes from the camera while it is shown. A code that names a page of the app manifest
 * opens that page through the listener; any other code is shown under the title.
 */
class QRScannerFragment : Fragment() {
    private var productScannerListener: ProductQRScannerCallback? = null
    private var textView: TextView? = null

    fun setProductScannerListener(listener: ProductQRScannerCallback) {
        productScannerListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            text = arguments?.getString("pageTitle")
            textView = this
        }

    override fun onResume() {
        super.onResume()
        QRCodeCamera.reader = ::onCodeRead
    }

    override fun onPause() {
        QRCodeCamera.reader = null
        super.onPause()
    }

    private fun onCodeRead(code: String) {
        if (requireContext().coreManifest().page(code) != null) {
            productScannerListener?.openInternalPage(code)
        } else {
            textView?.text = "${arguments?.getString("pageTitle")}\n$code"
        }
    }

    interface ProductQRScannerCallback {
        fun openInternalPage(pageIdentifier: String)
    }
}
