/*
 * Builds the consent dialog. The agreement text goes into a TextView, and addLink turns the
 * user-agreement and privacy phrases into clickable spans that open their MMKV-stored URLs. The
 * result is shown in a non-cancelable AlertDialog whose two buttons report to the callback.
 */
package com.yx.happy.weather.ui.splash

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.webh.WHebHelper
import com.yx.happy.weather.utilh.MHmkvUtil

/**
 * The consent dialog shown on first start. Its two links open the stored agreement URLs; it can
 * only be left through 同意 (onAgree) or 不同意 (onDelay).
 */
object AHgreementDialog {

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
        // Each link phrase must appear in agreement_content, and only its first occurrence becomes
        // a link, because addLink locates it with indexOf.
        val content = SpannableString(activity.getString(R.string.agreement_content))
        addLink(activity, content, activity.getString(R.string.agreement_user), "user_agreement")
        addLink(activity, content, activity.getString(R.string.agreement_privacy), "privacy_agreement")
        val textView = TextView(activity)
        // 20 dp converted to pixels: at density 3.0 this gives 60 px. The bottom padding stays 0
        // because the dialog's button bar follows.
        val padding = (20 * activity.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, 0)
        textView.text = content
        // Without LinkMovementMethod the spans are drawn, but taps never reach their onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        AlertDialog.Builder(activity)
            .setTitle(R.string.agreement_title)
            .setView(textView)
            .setCancelable(false)
            .setPositiveButton(R.string.agreement_agree) { _, _ -> callBack.onAgree() }
            .setNegativeButton(R.string.agreement_disagree) { _, _ -> callBack.onDelay() }
            .show()
    }

    private fun addLink(activity: Activity, content: SpannableString, link: String, key: String) {
        val start = content.indexOf(link)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // trim strips 《 and 》 from both ends of the phrase for the bar title, so 《用户协议》
                // becomes 用户协议. A null stored URL becomes an empty string.
                WHebHelper.showWeb(activity, MHmkvUtil.getString(key) ?: "", link.trim('《', '》'))
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
