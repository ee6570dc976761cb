// Stand-in for the com.jljz.ok utility SDK (not served by any registry): toasts from any thread, shown on the main looper.
package com.jljz.ok.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jljz.ok.XokUtils

object ToastUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun showLong(text: String) {
        show(text, Toast.LENGTH_LONG)
    }

    @JvmStatic
    fun showShort(text: String) {
        show(text, Toast.LENGTH_SHORT)
    }

    private fun show(text: String, duration: Int) {
        val task = Runnable { Toast.makeText(XokUtils.getContext(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
