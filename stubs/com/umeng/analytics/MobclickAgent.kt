// Stand-in for the Umeng analytics SDK (not rebuilt): keeps the events sent after UMConfigure.init and logs them; no network.
package com.umeng.analytics

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import java.util.Collections

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL }

    @Volatile
    var pageMode: PageMode? = null
        private set

    /** Event ids recorded since start; events before UMConfigure.init are dropped. */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        pageMode = mode
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        if (!UMConfigure.isInit) {
            Log.i("MobclickAgent", "dropped $eventId (not initialised)")
            return
        }
        events.add(eventId)
        Log.i("MobclickAgent", "event $eventId from ${context.javaClass.simpleName}")
    }
}
