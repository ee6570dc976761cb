package com.yx.happy.weather.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.AdressHManagerBean
import com.yx.happy.weather.beanh.MessageHEvent
import com.yx.happy.weather.ui.adressh.CityHManagerActivity
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.ui.homeh.AlmanacHFragment
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.RHxUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The home screen: the almanac page, and the way to the city manager (settings, feedback, update),
 * whose label shows the city the home is on and follows the manager's events.
 * The splash opens it with tag "splash", the page index and fromTag 1.
 */
class MainActivity : BaseActivity() {
    var tag: String? = null
    var index = 0
    var fromTag = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        tag = intent.getStringExtra("tag")
        index = intent.getIntExtra("index", 0)
        fromTag = intent.getIntExtra("fromTag", 0)
        // The almanac is the only page, so every index shows it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_main_container, AlmanacHFragment())
                .commit()
        }
        RHxUtils.doubleClick(findViewById<TextView>(R.id.tv_main_city), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                startActivity(Intent(this@MainActivity, CityHManagerActivity::class.java))
            }
        })
        EventBus.getDefault().register(this)
        showCity(CHityUtils.getSelectCitys().firstOrNull { it.isDefault })
    }

    @Subscribe
    fun onMessageEvent(event: MessageHEvent) {
        val citys = CHityUtils.getSelectCitys()
        showCity(if (event.tag == "city_select") citys.firstOrNull { it.cityId == event.cityId } else citys.firstOrNull { it.isDefault })
    }

    private fun showCity(city: AdressHManagerBean?) {
        findViewById<TextView>(R.id.tv_main_city).text = city?.name ?: getString(R.string.main_city_manager)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
    }
}
