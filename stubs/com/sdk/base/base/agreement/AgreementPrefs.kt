// Stand-in for the base SDK's agreement store (not served by any registry): the user's privacy consent, kept in its own
// SharedPreferences (usable before MMKV.initialize, which MyHApplication runs after PrivacyHelper.setListener).
package com.sdk.base.base.agreement

import android.content.Context
import com.jljz.ok.XokUtils

object AgreementPrefs {
    private const val KEY_AGREED = "agreed"

    /** Run once, the next time consent is given (PrivacyHelper.setListener). */
    internal val onAgreed = mutableListOf<() -> Unit>()

    private fun prefs() = XokUtils.getContext().getSharedPreferences("sdk_agreement", Context.MODE_PRIVATE)

    @JvmStatic
    fun getAgreed(): Boolean = prefs().getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply()
        if (agreed) {
            val pending = onAgreed.toList()
            onAgreed.clear()
            pending.forEach { it() }
        }
    }
}
