package com.yx.happy.weather.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.adressh.CityHManagerActivity
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.ui.homeh.AlmanacHFragment
import com.yx.happy.weather.utilh.RHxUtils

/**
 * The home screen: the almanac page, and the way to the city manager (settings, feedback, update).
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
    }

    override fun initData() {
    }
}
