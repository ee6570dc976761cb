/*
 * Loads the full city list once in initData. On every text change, filter rebuilds both shownCitys
 * and the adapter's names, so list positions map straight to shownCitys entries. A tap passes the
 * entry to CHityUtils.addCity: true leaves the screen, false shows a toast. Both ways out go
 * through onBackPressed, which reopens the manager when type is 1.
 */
package com.yx.happy.weather.ui.adressh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import com.jljz.ok.utils.ToastUtils
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.AdressHManagerBean
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.RHxUtils

/**
 * Finds a city in the bundled city list by the typed text; a tap adds it to the stored cities.
 * Opened with type 1 from CityHManagerActivity, which closed itself, so leaving reopens it.
 */
class CityHSelectActivity : BaseActivity() {

    companion object {
        fun show(activity: Activity, type: Int) {
            activity.startActivity(Intent(activity, CityHSelectActivity::class.java).putExtra("type", type))
        }
    }

    private var type = 0
    private var allCitys: List<AdressHManagerBean> = emptyList()
    /**
     * Kept in the same order as the adapter's rows, because the item click indexes it by position.
     */
    private val shownCitys = ArrayList<AdressHManagerBean>()
    private lateinit var cityAdapter: ArrayAdapter<String>

    override fun setLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        // Starts empty, and rows arrive when initData calls filter.
        cityAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        val listView = findViewById<ListView>(R.id.lv_city)
        listView.adapter = cityAdapter
        listView.setOnItemClickListener { _, _, position, _ ->
            if (CHityUtils.addCity(shownCitys[position])) {
                onBackPressed()
            } else {
                ToastUtils.showShort("该城市已添加")
            }
        }
        findViewById<EditText>(R.id.et_city_search).doAfterTextChanged { filter(it.toString()) }
        RHxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
    }

    override fun initData() {
        // Runs after initView, so cityAdapter already exists when filter is called.
        allCitys = CHityUtils.getAllCitys(this)
        filter("")
    }

    private fun filter(text: String) {
        shownCitys.clear()
        // A case-sensitive substring test on the trimmed text. A null name counts as empty, and
        // when nothing is typed every city is shown.
        shownCitys.addAll(allCitys.filter { it.name.orEmpty().contains(text.trim()) })
        cityAdapter.clear()
        cityAdapter.addAll(shownCitys.map { it.name })
    }

    override fun onBackPressed() {
        if (type == 1) {
            // The back button and a successful add both end here, so either way the manager is
            // reopened for type 1.
            startActivity(Intent(this, CityHManagerActivity::class.java))
        }
        finish()
    }
}
