/*
 * Takes a serialized list of TimeHParameterBean from the intent and inflates one detail row for
 * each entry into a vertical container. actionStart puts the list under EXTRA_LIST. initView reads
 * it back with a safe cast, so a missing or wrongly typed extra leaves the screen empty instead of
 * crashing.
 */
package com.yx.happy.weather.ui.homeh

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.yx.happy.weather.R
import com.yx.happy.weather.beanh.TimeHParameterBean
import com.yx.happy.weather.ui.base.BaseActivity
import com.yx.happy.weather.utilh.SHtatusBarUtil

/**
 * 时辰宜忌: every two-hour period of the chosen day with all of its values.
 */
class HHourYJDetailActivity : BaseActivity() {
    companion object {
        private const val EXTRA_LIST = "list"

        fun actionStart(activity: Activity, list: ArrayList<TimeHParameterBean>?) {
            // An ArrayList is needed because putExtra takes a Serializable. A null list is stored
            // as null.
            activity.startActivity(Intent(activity, HHourYJDetailActivity::class.java).putExtra(EXTRA_LIST, list))
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_hhour_yj_detail
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        SHtatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Generic types are erased, so the cast cannot check the element type, hence the unchecked
        // suppression.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent.getSerializableExtra(EXTRA_LIST) as? ArrayList<TimeHParameterBean>
        val container = findViewById<LinearLayout>(R.id.ll_hhour_list)
        list?.forEach { bean ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_hhour_yj_detail, container, false)
            item.findViewById<TextView>(R.id.tv_hd_head).text = "${bean.hourGan}${bean.hourZhi}时 ${bean.time} ${bean.hourWuXing}"
            item.findViewById<TextView>(R.id.tv_hd_chong).text = bean.chongSha
            item.findViewById<TextView>(R.id.tv_hd_gods).text = "${bean.caiShen} ${bean.xiShen} ${bean.fuShen} ${bean.yangGui}"
            // orEmpty turns a null list into an empty one, so the line then reads just 宜： with
            // nothing after it.
            item.findViewById<TextView>(R.id.tv_hd_yi).text = "宜：" + bean.hourYi.orEmpty().joinToString(" ")
            item.findViewById<TextView>(R.id.tv_hd_ji).text = "忌：" + bean.hourJi.orEmpty().joinToString(" ")
            container.addView(item)
        }
    }
}
