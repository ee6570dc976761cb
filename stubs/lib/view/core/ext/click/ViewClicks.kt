// Stand-in for the shared view-extension library (not served by any registry): binds a click action to a view.
package lib.view.core.ext.click

import android.view.View

object ViewClicks {
    @JvmStatic
    fun bind(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
