package com.kotlin.mNative.activity.home.fragments.pages.forum.databinding

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object ForumBindingAdapter {
    /**
     * The text set on textView after this call is cut to lines lines ending in showMore, in
     * linkColor. A tap shows it whole, ending in showLess, and the next tap cuts it again.
     */
    @JvmStatic
    fun setShowMoreTextViewStyle(textView: TextView, showMore: String, showLess: String, lines: Int, linkColor: Int) {
        (textView.tag as? ShowMoreText)?.let(textView::removeTextChangedListener)
        val showMoreText = ShowMoreText(textView, showMore, showLess, lines, linkColor)
        textView.tag = showMoreText
        textView.addTextChangedListener(showMoreText)
        textView.setOnClickListener { showMoreText.toggle() }
    }
}

private class ShowMoreText(val textView: TextView, val showMore: String, val showLess: String, val lines: Int, val linkColor: Int) : TextWatcher {
    private var fullText: CharSequence = ""
    private var expanded = false
    private var applying = false

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (applying) return
        fullText = SpannedString(text)
        expanded = false
        // Not within the text change that is under way.
        textView.post(::show)
    }

    fun toggle() {
        expanded = !expanded
        show()
    }

    private fun show() {
        // A later call has put another style on this view.
        if (textView.tag !== this || fullText.isEmpty()) return
        val width = textView.width - textView.totalPaddingLeft - textView.totalPaddingRight
        // Lines are known once the view has its width.
        if (width <= 0) {
            textView.post(::show)
            return
        }
        val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, textView.paint, width).build()
        applying = true
        textView.text = when {
            layout.lineCount <= lines -> fullText
            expanded -> SpannableStringBuilder(fullText).append(" ").append(link(showLess))
            else -> SpannableStringBuilder(fullText, 0, maxOf(0, layout.getLineEnd(lines - 1) - showMore.length - 4))
                .append("... ").append(link(showMore))
        }
        applying = false
    }

    private fun link(label: String) = SpannableStringBuilder(label).apply {
        setSpan(ForegroundColorSpan(linkColor), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(text: Editable) {}
}
