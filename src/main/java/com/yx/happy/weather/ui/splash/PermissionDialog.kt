/*
 * A dialog with no title bar. When it is created, it takes its title and body from type: "0"
 * selects the phone texts, and any other value selects the storage texts.
 */
package com.yx.happy.weather.ui.splash

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.yx.happy.weather.R

/**
 * Explains a permission request before the system asks: "0" the phone state, "1" the storage.
 */
class PermissionDialog(activity: Activity, private val type: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, because the window's features
        // are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_permission_h)
        val phone = type == "0"
        findViewById<TextView>(R.id.tv_permission_title).setText(
            if (phone) R.string.permission_title_phone else R.string.permission_title_storage
        )
        findViewById<TextView>(R.id.tv_permission_content).setText(
            if (phone) R.string.permission_content_phone else R.string.permission_content_storage
        )
    }
}
