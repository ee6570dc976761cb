package com.yx.happy.weather.ui.webh

import android.app.Activity
import android.content.Intent

object WHebHelper {

    /** Opens url in the in-app web screen with title on its bar. */
    fun showWeb(activity: Activity, url: String, title: String) {
        activity.startActivity(
            Intent(activity, WHebActivity::class.java)
                .putExtra(WHebActivity.EXTRA_URL, url)
                .putExtra(WHebActivity.EXTRA_TITLE, title)
        )
    }
}
