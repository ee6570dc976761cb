/*
 * Checks the shared activity setup through YJHSearchActivity: the theme, the status bar colour and
 * the portrait lock. It also checks that the progress dialog fragment exists at most once while
 * shown and is removed on dismiss.
 */
package com.yx.happy.weather.ui.base

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.ContextThemeWrapper
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.PHrogressDialogFragment
import com.yx.happy.weather.ui.homeh.YJHSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @After fun tearDown() = stopKoin()

    @Test fun setupAndProgressDialog() {
        val a = Robolectric.buildActivity(YJHSearchActivity::class.java).setup().get()
        // getThemeResId is reached through reflection on ContextThemeWrapper and compared with the
        // app theme.
        assertEquals(R.style.AppTheme, ContextThemeWrapper::class.java.getMethod("getThemeResId").invoke(a))
        assertEquals(a.getColor(R.color.status_bar_color), a.window.statusBarColor)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
        val shown = { a.supportFragmentManager.fragments.filterIsInstance<PHrogressDialogFragment>() }
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // Dismissing when nothing is shown must leave no fragment and must not throw.
        a.dismissProgressDialog()
        idle()
        assertTrue(shown().isEmpty())
        // Two show calls in a row still leave a single PHrogressDialogFragment, and it is showing.
        repeat(2) { a.showProgressDialog(R.string.app_name); idle() }
        assertEquals(1, shown().size)
        assertTrue(shown()[0].dialog!!.isShowing)
        a.dismissProgressDialog()
        idle()
        assertTrue(shown().isEmpty())
    }
}
