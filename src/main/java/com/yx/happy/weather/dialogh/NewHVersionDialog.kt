/*
 * Shows the version title and notes in a dialog without a title bar. mustUpdate decides whether
 * the dialog can be cancelled, whether the later button shows and whether tapping update closes
 * it.
 */
package com.yx.happy.weather.dialogh

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.yx.happy.weather.R

/**
 * New-version notice: "立即更新" opens downloadUrl in the browser; "以后再说" closes it. A forced update
 * (mustUpdate) has no "later" button and cannot be cancelled.
 */
class NewHVersionDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : Dialog(activity) {

    init {
        // Set in init, before onCreate, so a forced update cannot be cancelled from the moment the
        // dialog exists.
        setCancelable(!mustUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, since window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_new_version)
        findViewById<TextView>(R.id.tv_version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        val later = findViewById<TextView>(R.id.btn_version_later)
        later.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_version_update).setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // On a forced update the dialog stays open, so a user who comes back from the browser
            // still sees it.
            if (!mustUpdate) dismiss()
        }
    }
}
