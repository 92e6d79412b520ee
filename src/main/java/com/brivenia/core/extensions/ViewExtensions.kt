package com.brivenia.core.extensions

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brivenia.core.R
import kotlin.math.roundToInt

/**
 * A tap within debounceTime of the last one that ran is ignored, so a double tap opens one dialog.
 */
fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == null || now - lastClickTime!! >= debounceTime) {
            lastClickTime = now
            action()
        }
    }
}

/**
 * A colour written as "#RRGGBB", "#AARRGGBB" or "rgba(r,g,b,a)" with a from 0 to 1.
 */
fun String.getColor(): Int {
    if (!startsWith("rgba(")) return Color.parseColor(this)
    val (red, green, blue, alpha) = removePrefix("rgba(").removeSuffix(")").split(",").map { it.trim().toFloat() }
    return Color.argb((alpha * 255).roundToInt(), red.toInt(), green.toInt(), blue.toInt())
}

@JvmName("colorOf")
fun getColor(color: String) = color.getColor()

/**
 * Applies a page style entry: a font family, a size key such as "largeContent", a colour. A null
 * part keeps what the view has.
 */
fun TextView.applyStyle(font: String?, size: String?, color: String?) {
    font?.let { typeface = Typeface.create(it, Typeface.NORMAL) }
    // A size key names a step and a role; a heading is 4sp above the content of its step.
    size?.let { key ->
        textSize = 12f + 2 * listOf("small", "medium", "large", "xlarge").indexOfFirst { key.startsWith(it) }.coerceAtLeast(1) +
                if (key.endsWith("Heading")) 4 else 0
    }
    color?.let { setTextColor(it.getColor()) }
}

fun <T : ViewDataBinding> ViewGroup.inflateBinding(layoutId: Int): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)

fun TextView.error404() = setText(R.string.no_data_found)

fun String.stringToHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

/**
 * A button whose text is empty is left out. A dialog that may not close on back may not close on
 * an outside touch either.
 */
fun Context.showConfirmationDialog(title: String, message: String, negativeText: String, positiveText: String,
                                   shouldCloseOnTouchOutside: Boolean, shouldCloseOnBackPressed: Boolean,
                                   ondialogListener: DialogInterface.OnClickListener?,
                                   posDialogListener: DialogInterface.OnClickListener?): AlertDialog =
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setNegativeButton(negativeText, ondialogListener)
        .setPositiveButton(positiveText, posDialogListener)
        .setCancelable(shouldCloseOnBackPressed).create()
        .apply { setCanceledOnTouchOutside(shouldCloseOnTouchOutside && shouldCloseOnBackPressed); show() }

/**
 * posDialogListener opens the link. Its button is labelled "Open link" when no text is given, since
 * the dialog exists to offer the link.
 */
fun Context.showConfirmationDialogForLink(title: String, message: String, positiveText: String, negativeText: String,
                                          shouldCloseOnTouchOutside: Boolean, shouldCloseOnBackPressed: Boolean,
                                          ondialogListener: DialogInterface.OnClickListener?,
                                          posDialogListener: DialogInterface.OnClickListener?) =
    showConfirmationDialog(title, message, negativeText, positiveText.ifEmpty { "Open link" },
        shouldCloseOnTouchOutside, shouldCloseOnBackPressed, ondialogListener, posDialogListener)
