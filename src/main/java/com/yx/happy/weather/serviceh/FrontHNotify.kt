/*
 * Posts or replaces the single ongoing, low-importance notification, built from the desktop
 * weather that WHeatherTools stores.
 */
package com.yx.happy.weather.serviceh

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.yx.happy.weather.R
import com.yx.happy.weather.utilh.WHeatherTools

/**
 * The ongoing notification: the stored desktop weather, or the app name when none is stored.
 */
object FrontHNotify {
    private const val CHANNEL_ID = "front_notify"
    /**
     * The id is fixed, so each call replaces the previous notification instead of adding another.
     */
    private const val NOTIFY_ID = 1001

    fun showNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val appName = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating the same channel id again leaves the
            // existing channel in place.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW))
        }
        // Read on every call, so the notification shows whatever was stored last.
        val condition = WHeatherTools.getDesktopWeather()?.condition
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_menu_day)
            .setOngoing(true)
        if (condition != null) {
            builder.setContentTitle("${condition.address} ${condition.temp}").setContentText(condition.weatherText)
        } else {
            builder.setContentTitle(appName)
        }
        manager.notify(NOTIFY_ID, builder.build())
    }
}
