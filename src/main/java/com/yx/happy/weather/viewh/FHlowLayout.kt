/*
 * A ViewGroup that wraps children into rows. onMeasure measures each visible child and asks place
 * for the widest row and the total height. onLayout calls place again to position the children.
 * Because both passes share place, the measured size and the layout agree. Gone children are
 * skipped.
 */
package com.yx.happy.weather.viewh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new line when the next child no longer fits
 * the width.
 */
class FHlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    /**
     * 6 dp in pixels, used both between neighbours on a row and between rows.
     */
    private val gap = (6 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
        // With an unspecified width there is no limit, so every child stays on one row.
        val limit = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val size = place(limit, false)
        // resolveSize lets an EXACTLY or AT_MOST parent cap the wanted size.
        setMeasuredDimension(resolveSize(size[0] + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(size[1] + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Positions children within the final width, which can differ from the width given during
        // measuring.
        place(r - l - paddingLeft - paddingRight, true)
    }

    /** Walks the children line by line; returns the widest line and the total height. */
    private fun place(limit: Int, layout: Boolean): IntArray {
        var x = 0
        var y = 0
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // x > 0 stops a child wider than the limit from leaving an empty row before it.
            // Example with limit 100 and gap 6, widths 40, 40, 40: the third child would start at
            // x 92, and 92 + 40 > 100, so it wraps.
            if (x > 0 && x + w > limit) {
                y += lineHeight + gap
                x = 0
                lineHeight = 0
            }
            if (layout) child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + w, paddingTop + y + h)
            // Taken before the gap is added, so row widths carry no trailing gap.
            widest = maxOf(widest, x + w)
            x += w + gap
            lineHeight = maxOf(lineHeight, h)
        }
        // The last row's top plus its tallest child. With no visible children, both values are 0.
        return intArrayOf(widest, y + lineHeight)
    }
}
