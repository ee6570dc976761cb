/*
 * Sets up a 宜/忌 toggle and a flow of matter chips. Tapping a chip starts YJHDetailActivity with
 * the current type and the chip's matter text.
 */
package com.yx.happy.weather.ui.homeh

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.utilh.SHtatusBarUtil
import com.yx.happy.weather.viewh.FHlowLayout

/**
 * 今日查询: pick 宜 or 忌 and a matter; the matching days are listed by YJHDetailActivity.
 */
class YJHSearchActivity : BaseActivity() {
    /** 1 = 宜, 2 = 忌, as YJHDetailActivity reads the "type" extra. */
    private var type = 1

    override fun setLayoutId(): Int {
        return R.layout.activity_yjh_search
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        SHtatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val tvYi = findViewById<TextView>(R.id.tv_search_yi)
        val tvJi = findViewById<TextView>(R.id.tv_search_ji)
        // 宜 starts selected, to match the initial type of 1.
        tvYi.isSelected = true
        // The two handlers keep exactly one of the two views selected, in step with type.
        tvYi.setOnClickListener {
            type = 1
            tvYi.isSelected = true
            tvJi.isSelected = false
        }
        tvJi.setOnClickListener {
            type = 2
            tvJi.isSelected = true
            tvYi.isSelected = false
        }
        val flow = findViewById<FHlowLayout>(R.id.fl_search_matters)
        MATTERS.forEach { matter ->
            val view = LayoutInflater.from(this).inflate(R.layout.hflow_txt, flow, false)
            view.findViewById<TextView>(R.id.tvValue).text = matter
            // type is read when the chip is tapped, not when the listener is made, so the latest
            // toggle choice is sent.
            view.setOnClickListener {
                startActivity(Intent(this, YJHDetailActivity::class.java).putExtra("type", type).putExtra("content", matter))
            }
            flow.addView(view)
        }
    }

    companion object {
        /** Matters as cn.6tail:lunar words them in its day yi/ji lists (移徙 is moving house). */
        val MATTERS = listOf("嫁娶", "纳采", "订盟", "出行", "移徙", "入宅", "安床", "动土", "破土", "修造", "上梁",
                "开市", "交易", "立券", "纳财", "祭祀", "祈福", "求嗣", "开光", "安葬", "栽种", "会亲友", "求医", "理发", "沐浴")
    }
}
