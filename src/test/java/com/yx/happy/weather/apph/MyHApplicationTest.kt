/*
 * Checks what MyHApplication.onCreate sets up in the main process. Koin builds the three view
 * models and a Row with a source, MMKV holds the channel under dst_chl, and one ongoing
 * notification is posted. XokUtils holds the application, and an activity enters and leaves
 * XIActivityUtil's stack with its lifecycle. The test then reruns onCreate to show that
 * UMConfigure initialises only when app.release is true.
 */
package com.yx.happy.weather.apph

import android.app.Notification
import android.app.NotificationManager
import app.model.Row
import com.jljz.ok.XokUtils
import com.umeng.commonsdk.UMConfigure
import com.yx.happy.weather.ui.splash.SplashActivity
import com.yx.happy.weather.utilh.MHmkvUtil
import com.yx.happy.weather.utilh.XIActivityUtil
import com.yx.happy.weather.vmh.FHeedbackViewModel
import com.yx.happy.weather.vmh.SHplashViewModel
import com.yx.happy.weather.vmh.WHeatherViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyHApplicationTest {
    /**
     * isInit is a private static flag, so reflection is used to reset it between onCreate runs.
     */
    private val umInit = UMConfigure::class.java.getDeclaredField("isInit").apply { isAccessible = true }

    @After fun tearDown() { stopKoin(); System.clearProperty("app.release"); umInit.set(null, false) }

    @Test fun initInMainProcess() {
        val app = RuntimeEnvironment.getApplication() as MyHApplication
        val koin = KoinContextHandler.get()
        koin.get<SHplashViewModel>(); koin.get<WHeatherViewModel>(); koin.get<FHeedbackViewModel>()
        assertNotNull(koin.get<Row>().source)
        assertEquals("official", MHmkvUtil.getString("dst_chl"))
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // FLAG_ONGOING_EVENT means the user cannot swipe the notification away.
        assertNotEquals(0, n.flags and Notification.FLAG_ONGOING_EVENT)
        assertSame(app, XokUtils.getContext())
        val c = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // setup takes the activity through resume, where the application pushes it onto the stack.
        assertTrue(c.get() in XIActivityUtil.INSTANCE.activityStack)
        c.destroy()
        assertFalse(c.get() in XIActivityUtil.INSTANCE.activityStack)

        // Koin must be stopped before onCreate runs again, because onCreate starts Koin.
        umInit.set(null, false); stopKoin(); app.onCreate()
        assertFalse(UMConfigure.isInit)
        System.setProperty("app.release", "true"); stopKoin(); app.onCreate()
        assertTrue(UMConfigure.isInit)
    }
}
