/*
 * Tests the splash screen: the consent dialog, fetching agreement URLs into MHmkvUtil, the timed
 * permission dialogs, turning a device location into the first saved city, and the ad loading that
 * ends in a hand-off to MainActivity. The ApiStandInServer is started when the field is
 * initialised, so its base URL is known to every test. Location comes from shadowed
 * LocationManager and Geocoder services, and timing is advanced with idleFor on the main looper.
 */
package com.yx.happy.weather.ui.splash

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiStandInServer
import com.sdk.base.base.agreement.AgreementPrefs
import com.sun.net.httpserver.HttpServer
import com.umeng.commonsdk.UMConfigure
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.AdressHManagerBean
import com.yx.happy.weather.ui.MainActivity
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.LHocationUtils
import com.yx.happy.weather.utilh.MHmkvUtil
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = ApiStandInServer()
    /**
     * start() returns the base URL, which the stored agreement URLs must begin with.
     */
    private val base = server.start()
    private val app = RuntimeEnvironment.getApplication()

    @After fun tearDown() { stopKoin(); server.stop() }

    /**
     * Every value goes under the same "index" key, so only the last one passed takes effect.
     */
    private fun launch(vararg extra: Int) = Robolectric.buildActivity(SplashActivity::class.java,
        Intent(app, SplashActivity::class.java).apply { extra.forEach { putExtra("index", it) } }).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle(0)
    }

    /**
     * Returns null once the permission dialog has been dismissed, which the timed checks use to
     * see it close.
     */
    private fun permissionTitle(): CharSequence? {
        val d = ShadowDialog.getLatestDialog() as PermissionDialog
        return if (d.isShowing) d.findViewById<TextView>(R.id.tv_permission_title).text else null
    }

    @Test fun consentDeclineFinishesAgreeGoesOn() {
        // The SDK's init flag is cleared through reflection so that seeing isInit true later
        // proves agreeing ran the init.
        UMConfigure::class.java.getDeclaredField("isInit").apply { isAccessible = true }.set(null, false)
        val first = launch()
        // Declining finishes the splash screen, stores no agreement and shows no permission
        // dialog.
        click(BUTTON_NEGATIVE)
        idle(600)
        assertTrue(first.isFinishing)
        assertFalse(AgreementPrefs.getAgreed() || ShadowDialog.getLatestDialog() is PermissionDialog)
        val second = launch()
        click(BUTTON_POSITIVE)
        idle(600)
        assertTrue(AgreementPrefs.getAgreed() && UMConfigure.isInit && !second.isFinishing)
        assertEquals(app.getString(R.string.permission_title_phone), permissionTitle())
    }

    @Test fun storesAgreementUrls() {
        launch()
        // Waits up to 50 × 100 ms because the agreement fetch runs off the main thread.
        repeat(50) { if (MHmkvUtil.getString("detailed_list_agreement").isNullOrEmpty()) Thread.sleep(100) }
        // Stored keys use underscores while the server paths use hyphens.
        assertEquals(listOf("privacy", "user", "sdk-list", "detailed-list").map { base + "pages/" + it },
            listOf("privacy", "user", "sdk_list", "detailed_list").map { MHmkvUtil.getString(it + "_agreement") })
    }

    @Test fun non200AgreementAnswerChangesNothing() {
        val asked = CountDownLatch(1)
        // A separate server answers with HTTP 200 but a code of 500 in the JSON body, and the
        // "xok.hosts" property points the app at it.
        val bad = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        bad.createContext("/") { ex ->
            val b = """{"code":500,"data":[{"protocolType":1,"protocolUrl":"x"}],"msg":"e"}""".toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong())
            ex.responseBody.use { it.write(b) }
            asked.countDown()
        }
        bad.start()
        System.setProperty("xok.hosts", "http://127.0.0.1:${bad.address.port}/")
        MHmkvUtil.set("privacy_agreement", "kept")
        launch()
        // The latch proves the request arrived; the extra 500 ms gives the app time to handle the
        // reply before the value is checked.
        assertTrue(asked.await(5, TimeUnit.SECONDS))
        Thread.sleep(500)
        bad.stop(0)
        assertEquals("kept", MHmkvUtil.getString("privacy_agreement"))
    }

    /**
     * With consent stored and the location permission granted, the phone dialog is showing at 600
     * ms and gone by 1200 ms, then the storage dialog shows at 1600 ms and is gone by 2100 ms.
     * Only after that is the geocoded locality 北京市 saved as 北京, flagged both as location and as
     * default.
     */
    @Test fun permissionDialogsThenNextLocates() {
        AgreementPrefs.setAgreed(true)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(GPS_PROVIDER, true)
        lm.setLastKnownLocation(GPS_PROVIDER, Location(GPS_PROVIDER).apply { latitude = 39.9; longitude = 116.4 })
        shadowOf(LHocationUtils.getInstance().geocoder)
            .setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "北京市" }))
        val a = launch()
        idle(600)
        assertEquals(app.getString(R.string.permission_title_phone), permissionTitle())
        idle(600)
        assertNull(permissionTitle())
        idle(400)
        assertEquals(app.getString(R.string.permission_title_storage), permissionTitle())
        assertTrue(CHityUtils.getSelectCitys().isEmpty())
        idle(500)
        assertNull(permissionTitle())
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(MHmkvUtil.getLong("permission") > 0)
        assertEquals(listOf(AdressHManagerBean(101010100, "北京", true, true)), CHityUtils.getSelectCitys())
        idle(5000)
        // Five lines logged under the ad SDK tag, followed by exactly one started activity.
        assertEquals(5, ShadowLog.getLogsForTag("TTAdSdk").size)
        assertEquals(0, shadowOf(a).nextStartedActivity.getIntExtra("index", -1))
        assertNull(shadowOf(a).nextStartedActivity)
    }

    /**
     * A permission timestamp of now skips the dialogs. The back key does not finish the screen,
     * nothing starts before 5000 ms, and then MainActivity starts with tag "splash", index 2 and
     * fromTag 1.
     */
    @Test fun inTwoDayWindowAdsFailThenHome() {
        AgreementPrefs.setAgreed(true)
        MHmkvUtil.setLong("permission", Date().time)
        val a = launch(2)
        // A second splash that is destroyed straight away must never start anything.
        val destroyed = Robolectric.buildActivity(SplashActivity::class.java).setup().destroy().get()
        assertNull(ShadowDialog.getLatestDialog())
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle(4900)
        assertFalse(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity)
        idle(100)
        // Compares the third space-separated word of each ad log line, minus its trailing colon,
        // in logging order.
        assertEquals(listOf("888414669", "888414670", "888414671", "888414672", "888414668"),
            ShadowLog.getLogsForTag("TTAdSdk").map { it.msg.split(' ')[2].trimEnd(':') })
        val i = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, i.component!!.className)
        assertEquals(listOf("splash", 2, 1), listOf(i.getStringExtra("tag"), i.getIntExtra("index", 0), i.getIntExtra("fromTag", 0)))
        assertTrue(a.isFinishing)
        assertNull(shadowOf(a).nextStartedActivity ?: shadowOf(destroyed).nextStartedActivity)
    }
}
