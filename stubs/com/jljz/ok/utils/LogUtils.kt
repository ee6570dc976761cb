// Stand-in for the com.jljz.ok utility SDK (not served by any registry): logging over android.util.Log.
package com.jljz.ok.utils

import android.util.Log

object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun e(vararg contents: Any?) {
        eTag(TAG, *contents)
    }

    @JvmStatic
    fun eTag(tag: String, vararg contents: Any?) {
        Log.e(tag, contents.joinToString(" ") { it.toString() })
    }
}
