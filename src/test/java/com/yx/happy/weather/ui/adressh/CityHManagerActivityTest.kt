/*
 * Robolectric tests that drive the city manager screen from the home screen, through edit mode
 * (delete, set default, drag), and on to the select, settings, feedback and update screens. Before
 * each test, setUp starts an ApiStandInServer, stores three cities and registers the test on the
 * default EventBus, so every MessageHEvent posted during the test is recorded as a (cityId, tag)
 * pair. Most helpers idle the main looper after each action so that posted work has run before the
 * next assertion. tearDown unregisters, stops Koin and stops the server, so each test begins with
 * a fresh app graph.
 */
package com.yx.happy.weather.ui.adressh

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiStandInServer
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.AdressHManagerBean
import com.yx.happy.weather.beanh.MessageHEvent
import com.yx.happy.weather.dialogh.NewHVersionDialog
import com.yx.happy.weather.ui.MainActivity
import com.yx.happy.weather.ui.mineh.FHeedbackActivity
import com.yx.happy.weather.ui.mineh.PHrotectActivity
import com.yx.happy.weather.ui.webh.WHebActivity
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.LHocationUtils
import com.yx.happy.weather.utilh.MHmkvUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CityHManagerActivityTest {
    /**
     * Started in setUp; the feedback test reads the feedbacks it recorded and stops it partway
     * through to make a later submit fail.
     */
    private val server = ApiStandInServer()
    /**
     * Events are kept in arrival order, and tests compare the whole list, so both order and
     * duplicates count.
     */
    private val events = ArrayList<Pair<Int, String>>()
    /**
     * A getter, so each use fetches the shadow of the main looper again instead of caching it.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * With EventBus's default posting thread mode this runs on whichever thread posts the event.
     */
    @Subscribe fun on(e: MessageHEvent) { events.add(e.cityId to e.tag) }

    /**
     * The order matters: Shanghai is added first, then the location city Beijing is set, then
     * Tianjin is added. The tests then see Beijing in row 0 with the location badge, Shanghai in
     * row 1 as the default, and Tianjin in row 2.
     */
    @Before fun setUp() {
        server.start()
        EventBus.getDefault().register(this)
        CHityUtils.addCity(AdressHManagerBean(101020100, "上海", false, false))
        CHityUtils.updateLocation(LHocationUtils.CityHBean(1, "北京", 101010100))
        CHityUtils.addCity(AdressHManagerBean(101030100, "天津", false, false))
    }

    /**
     * Unregistering first stops events posted by later teardown work from reaching this instance.
     */
    @After fun tearDown() { EventBus.getDefault().unregister(this); stopKoin(); server.stop() }

    /**
     * setup() runs create, start and resume, and the idle afterwards drains anything the activity
     * posted while starting.
     */
    private fun <T : Activity> open(cls: Class<T>, i: Intent? = null) = Robolectric.buildActivity(cls, i).setup().get().also { looper.idle() }
    private fun manager() = open(CityHManagerActivity::class.java)
    /**
     * Each call pops one started intent off the activity's queue, so calling it twice checks two
     * separate launches.
     */
    private fun next(a: Activity, cls: Class<*>) = shadowOf(a).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); looper.idle() }
    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, and the !!
     * then fails the test at that point.
     */
    private fun row(a: Activity, i: Int) = a.findViewById<RecyclerView>(R.id.recycler_city).findViewHolderForAdapterPosition(i)!!.itemView
    private fun rowClick(a: Activity, i: Int, id: Int) { row(a, i).findViewById<View>(id).performClick(); looper.idle() }
    private fun shown(v: View, id: Int) = v.findViewById<View>(id).visibility == View.VISIBLE
    private fun label(main: Activity) = main.findViewById<TextView>(R.id.tv_main_city).text.toString()
    private fun ids() = CHityUtils.getSelectCitys().map { it.cityId }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Polls for up to 5 seconds, sleeping 20 ms and draining the main looper on each round,
     * because network replies arrive from other threads; the last assertTrue fails the test when
     * the time runs out.
     */
    private fun until(c: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!c() && System.currentTimeMillis() < end) { Thread.sleep(20); looper.idle() }
        assertTrue(c())
    }

    @Test fun homeOpensListAndRowTapSelects() {
        val main = open(MainActivity::class.java)
        assertEquals("上海", label(main))
        click(main, R.id.tv_main_city)
        // The controller c is kept because the selection event is only seen after this screen is
        // destroyed further down.
        val c = Robolectric.buildActivity(CityHManagerActivity::class.java, next(main, CityHManagerActivity::class.java)).setup()
        val a = c.get().also { looper.idle() }
        // Three rows: the location city plus the two added ones.
        assertEquals(3, a.findViewById<RecyclerView>(R.id.recycler_city).adapter!!.itemCount)
        assertEquals("北京", row(a, 0).findViewById<TextView>(R.id.tv_city_name).text)
        assertTrue(shown(row(a, 0), R.id.tv_city_location) && !shown(row(a, 0), R.id.tv_city_default))
        assertTrue(!shown(row(a, 1), R.id.tv_city_location) && shown(row(a, 1), R.id.tv_city_default))
        assertFalse(shown(row(a, 1), R.id.btn_city_delete))
        // Tapping Tianjin finishes the screen but posts nothing yet; the city_select event arrives
        // only after destroy and a 100 ms idle, and only then does the home label change to
        // Tianjin.
        rowClick(a, 2, R.id.ll_content)
        assertTrue(a.isFinishing && events.isEmpty())
        c.destroy()
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(listOf(101030100 to "city_select"), events)
        assertEquals("天津", label(main))
    }

    @Test fun editDeleteDefaultDragAndBack() {
        val main = open(MainActivity::class.java)
        val a = manager()
        val rv = a.findViewById<SwipeRecyclerView>(R.id.recycler_city)
        // Entering edit mode shows the delete buttons, enables long-press drag and swaps the edit
        // text for the finish button.
        click(a, R.id.tv_edit)
        assertTrue(shown(row(a, 1), R.id.btn_city_delete) && rv.isLongPressDragEnabled && shown(a.window.decorView, R.id.btn_finish))
        // The location row and the default row each refuse deletion with their own toast.
        rowClick(a, 0, R.id.btn_city_delete)
        assertEquals("不能删除定位城市", toast())
        rowClick(a, 1, R.id.btn_city_delete)
        assertEquals("不能删除默认城市", toast())
        // Making Tianjin the default moves the flag, leaving exactly one default city.
        rowClick(a, 2, R.id.btn_city_default)
        assertEquals(listOf(101030100), CHityUtils.getSelectCitys().filter { it.isDefault }.map { it.cityId })
        assertTrue(shown(row(a, 2), R.id.tv_city_default) && !shown(row(a, 1), R.id.tv_city_default))
        // The private mItemTouchHelper field of SwipeRecyclerView is read by reflection so the
        // move listener can be called directly, as a drag would call it.
        val f = rv.javaClass.getDeclaredField("mItemTouchHelper").apply { isAccessible = true }
        val move = (f.get(rv) as DefaultItemTouchHelper).onItemMoveListener
        val h = { i: Int -> rv.findViewHolderForAdapterPosition(i) }
        // Moving a row onto position 0, the location row, is refused.
        assertFalse(move.onItemMove(h(1), h(0)))
        // A permitted move changes the stored order: Beijing, Tianjin, Shanghai.
        assertTrue(move.onItemMove(h(2), h(1)))
        assertEquals(listOf(101010100, 101030100, 101020100), ids())
        looper.idle()
        // Row 2 is now Shanghai, which is neither location nor default, so deleting it succeeds.
        rowClick(a, 2, R.id.btn_city_delete)
        assertEquals(listOf(101010100, 101030100), ids())
        assertEquals(2, rv.adapter!!.itemCount)
        click(a, R.id.btn_finish)
        assertTrue(!shown(row(a, 1), R.id.btn_city_delete) && !rv.isLongPressDragEnabled && shown(a.window.decorView, R.id.tv_edit))
        // Leaving with back posts a single city_select carrying Tianjin's id, the city made
        // default above.
        click(a, R.id.ibn_back)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(listOf(101030100 to "city_select"), events)
        assertEquals("天津", label(main))
    }

    /**
     * Covers the single-city case (deletion refused with a toast, count stays 1) and the
     * empty-list case (the tv_no_city view appears). Each of the two back presses posts
     * city_select_change with id -1, and the home label falls back to 城市管理.
     */
    @Test fun lastCityAndEmptyListPostChange() {
        val main = open(MainActivity::class.java)
        CHityUtils.setCitys(listOf(AdressHManagerBean(101020100, "上海", false, false)))
        val a = manager()
        click(a, R.id.tv_edit)
        rowClick(a, 0, R.id.btn_city_delete)
        assertEquals("城市不能为空", toast())
        assertEquals(1, ids().size)
        click(a, R.id.ibn_back)
        CHityUtils.setCitys(emptyList())
        val b = manager()
        assertNotNull(b.findViewById(R.id.tv_no_city))
        click(b, R.id.ibn_back)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(listOf(-1 to "city_select_change", -1 to "city_select_change"), events)
        assertEquals("城市管理", label(main))
    }

    @Test fun searchAndAddOpenSelectThatAddsCity() {
        val a = manager()
        // The search row starts CityHSelectActivity with type 1 and finishes this screen;
        // getIntExtra defaults to 0 here, so a result of 1 proves the extra was set.
        click(a, R.id.ll_search)
        assertEquals(1, next(a, CityHSelectActivity::class.java).getIntExtra("type", 0))
        assertTrue(a.isFinishing)
        val b = manager()
        click(b, R.id.btn_add)
        val s = open(CityHSelectActivity::class.java, next(b, CityHSelectActivity::class.java))
        // Typing 广州 filters the list to one entry, and tapping it opens a new manager whose fourth
        // row is the added city.
        s.findViewById<EditText>(R.id.et_city_search).setText("广州")
        val lv = s.findViewById<ListView>(R.id.lv_city)
        assertEquals(1, lv.adapter.count)
        lv.performItemClick(null, 0, 0)
        val m = open(CityHManagerActivity::class.java, next(s, CityHManagerActivity::class.java))
        assertEquals(4, m.findViewById<RecyclerView>(R.id.recycler_city).adapter!!.itemCount)
        assertEquals("广州", row(m, 3).findViewById<TextView>(R.id.tv_city_name).text)
    }

    /**
     * Each agreement text view in PHrotectActivity must start WHebActivity with a "url" extra
     * equal to the value stored under the matching key; the ids list is in the same order as keys.
     */
    @Test fun settingsOpenEachAgreementInWeb() {
        val keys = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement")
        keys.forEach { MHmkvUtil.set(it, "http://h/$it") }
        val a = manager()
        click(a, R.id.ll_setting)
        val p = open(PHrotectActivity::class.java, next(a, PHrotectActivity::class.java))
        val ids = listOf(R.id.tv_privacy_agreement, R.id.tv_user_agreement, R.id.tv_sdk_list_agreement, R.id.tv_detailed_list_agreement)
        // One click and one popped intent per id, so urls keeps the order of ids.
        val urls = ids.map { click(p, it); next(p, WHebActivity::class.java) }
        assertEquals(keys.map { "http://h/$it" }, urls.map { it.getStringExtra("url") })
        val w = open(WHebActivity::class.java, urls[0])
        // The web screen loads the URL it was given into its WebView.
        assertEquals("http://h/privacy_agreement", shadowOf(w.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test fun feedbackSendsTextButNotEmpty() {
        val a = manager()
        click(a, R.id.ll_feedback)
        val f = open(FHeedbackActivity::class.java, next(a, FHeedbackActivity::class.java))
        // Submitting with empty content only shows a toast and sends nothing.
        click(f, R.id.btn_feedback_submit)
        assertEquals("请输入反馈内容", toast())
        // Submits are separated by more than a second of real time; the test depends on that gap
        // between clicks.
        Thread.sleep(1100)
        f.findViewById<EditText>(R.id.et_feedback_content).setText("很好用")
        click(f, R.id.btn_feedback_submit)
        val result = f.findViewById<TextView>(R.id.tv_feedback_result)
        until { result.text.isNotEmpty() }
        assertEquals("感谢您的反馈", result.text.toString())
        // The server recorded exactly one feedback, carrying the typed text under "content".
        assertEquals(listOf("很好用"), server.feedbacks.map { it.get("content").asString })
        // With the server stopped, the next submit must end in the failure text.
        server.stop()
        Thread.sleep(1100)
        click(f, R.id.btn_feedback_submit)
        until { result.text.toString() == "提交失败，请稍后重试" }
    }

    /**
     * With the server's default config the update check shows NewHVersionDialog. Configs with
     * versionId 1.0.1 and 1.0.0, each passed to setConfig with the paired second value, must both
     * end in the up-to-date toast, so only one dialog is ever shown.
     */
    @Test fun updateShowsDialogOnlyForNewerVersion() {
        click(manager(), R.id.ll_updateVersion)
        until { ShadowDialog.getLatestDialog() is NewHVersionDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        for ((v, s) in listOf("1.0.1" to 0, "1.0.0" to 1)) {
            // Resetting means until waits for a new toast instead of matching the previous one.
            ShadowToast.reset()
            server.setConfig("version_message_info", """{"versionId":"$v","versionBody":"b","downloadUrl":"u","mustUpdate":false}""", s)
            click(manager(), R.id.ll_updateVersion)
            until { toast() == "您已是最新版本" }
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
