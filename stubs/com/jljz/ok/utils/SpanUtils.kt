// Stand-in for the com.jljz.ok utility SDK (not served by any registry): styled text builder; each style applies to the last appended piece.
package com.jljz.ok.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var lastStart = 0

    companion object {
        @JvmStatic
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }

    fun append(text: CharSequence): SpanUtils {
        lastStart = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils = style(ForegroundColorSpan(color))

    fun setFontSize(size: Int, isDp: Boolean): SpanUtils = style(AbsoluteSizeSpan(size, isDp))

    private fun style(span: Any): SpanUtils {
        builder.setSpan(span, lastStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        textView.text = builder
        return builder
    }
}
