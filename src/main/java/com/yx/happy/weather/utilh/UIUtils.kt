/*
 * Reports the current display size in pixels from the context's display metrics.
 */
package com.yx.happy.weather.utilh

import android.content.Context

object UIUtils {

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
