// Stand-in for the shared base library (not served by any registry): runs a callback once privacy consent (AgreementPrefs) is given.
package shared.lib.base.core.app

import android.content.Context
import com.sdk.base.base.agreement.AgreementPrefs

object PrivacyHelper {
    /** Calls back at once when already agreed, else once AgreementPrefs.setAgreed(true) is called. */
    @JvmStatic
    fun setListener(context: Context, onAgreed: () -> Unit) {
        if (AgreementPrefs.getAgreed()) onAgreed() else AgreementPrefs.onAgreed.add(onAgreed)
    }
}
