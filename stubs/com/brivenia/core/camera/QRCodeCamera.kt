/*
 * Stand-in for the device camera and the QR decoder behind it (a device, not rebuilt here). A run
 * or a test gives it the text of a code with scan(), and the scanner page that is open reads it.
 */
package com.brivenia.core.camera

object QRCodeCamera {
    /** The open scanner's reader; null while no scanner is open. */
    var reader: ((String) -> Unit)? = null

    fun scan(code: String) {
        reader?.invoke(code)
    }
}
