/*
 * Starts the app the way the launcher would and prints what the user would see. It resolves the
 * launcher activity from the manifest, drives it through setup and lets the main looper run queued
 * work. It then walks the activity's window and every showing dialog's window, printing visible
 * non-empty texts indented by depth. ApiStandInServer answers network calls during the run and is
 * stopped afterwards, along with Koin.
 */
package com.yx.happy.weather

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiStandInServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Not a test: `mvn -q test -Dtest=LaunchApp` starts the launcher activity and prints the visible texts of each window. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    private val server = ApiStandInServer()

    @After fun tearDown() { stopKoin(); server.stop() }

    @Test fun launch() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() takes the first launcher match and throws if the manifest declares none.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<android.app.Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        // Runs tasks queued on the main looper during setup, so windows they open are included in
        // the dump.
        shadowOf(Looper.getMainLooper()).idle()
        println("=== ${info.name} ===")
        dump(activity.window.decorView, 1)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("=== dialog ${it.javaClass.simpleName} ===")
            dump(it.window!!.decorView, 1)
        }
    }

    private fun dump(v: View, depth: Int) {
        // A view that is not visible hides its whole subtree, so its children are not visited.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("  ".repeat(depth) + "[${v.javaClass.simpleName}] ${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
