/*
 * Shows a Chinese almanac page for one chosen date and lets the user move between dates. initView
 * attaches the click handlers and then draws today's date through dealData. dealData stores the
 * date in mYear, mMonth and mDay, sets the header texts and calls getLunarData. getLunarData fills
 * the day's fields and flow lists from a LunarCalendar, rebuilds mData with twelve two-hour
 * entries through getTimeHL, and then getHourYJ hands mData to a horizontal RecyclerView. The
 * arrows, the date dialog and its today action all go back through dealData, so mYear, mMonth and
 * mDay hold the last date requested and are the base for the next step.
 */
package com.yx.happy.weather.ui.homeh

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jljz.ok.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import com.yx.happy.weather.R
import com.yx.happy.weather.adapterh.HourHAdapter
import com.yx.happy.weather.beanh.TimeHParameterBean
import com.yx.happy.weather.dialogh.CalendarHSelectDialog
import com.yx.happy.weather.ui.base.BaseFragment
import com.yx.happy.weather.ui.webh.WHebHelper
import com.yx.happy.weather.utilh.CHalendarUtils
import com.yx.happy.weather.utilh.DHateUtil
import com.yx.happy.weather.utilh.FHormatUtil
import com.yx.happy.weather.utilh.RHxUtils
import com.yx.happy.weather.utilh.SHtatusBarUtil
import com.yx.happy.weather.viewh.FHlowLayout
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import calendar.core.model.LunarCalendar
import calendar.util.lunar.date.text.format.CurrentDate
import calendar.util.lunar.date.text.format.LunarText
import launch.support.intent.internal.ActivityLauncher

class AlmanacHFragment: BaseFragment() {
    /**
     * Read once, when the fragment is created, as year, month and day at indexes 0, 1 and 2. The
     * dialog's today action reuses this array as it is and does not ask CurrentDate again.
     */
    var cDate: IntArray? = CurrentDate.today()
    /**
     * The date on screen, with a 1-based month: toLastOrNextDay adds 1 to Calendar.MONTH before
     * passing it on. dealData sets these fields, and the day stepping, the dialog seeding and the
     * lunar lookups all read them.
     */
    var mYear = 0
    var mMonth = 0
    var mDay = 0

    override fun setLayoutResId(): Int {
        return R.layout.fragment_almanac
    }

    override fun initView() {
        LogUtils.e("lunar initView")
        // Pads the top bar for the status bar and hides the bottom block before any handlers are
        // attached.
        SHtatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        requireView().findViewById<LinearLayout>(R.id.ll_al_bottom).visibility = View.GONE
        // Tapping the title opens the date dialog. The left and right arrows below step one day
        // back or forward from the date on screen.
        RHxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_title), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                showDialog()
            }
        }, 1L)

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_left), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                toLastOrNextDay(-1)
            }
        }, 1L)

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_right), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                toLastOrNextDay(1)
            }
        }, 1L)

        // Both handlers send an analytics event before opening a screen. The hourly detail screen
        // gets mData, which the dealData call at the end of this method fills.
        RHxUtils.doubleClick(requireView().findViewById<TextView>(R.id.tv_jr_search), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "jrcx")
                ActivityLauncher.startActivity(requireActivity(), YJHSearchActivity::class.java, emptyArray())
            }
        }, 1L)
        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_hour_yj), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "scyj")
                HHourYJDetailActivity.actionStart(activity!!, mData)
            }
        }, 1L)

        // Each handler from here on opens a web page with a fixed title through
        // WHebHelper.showWeb. Unlike the handlers above, these pass no third argument to
        // doubleClick.
        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_ljcs), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/yishengbazixiangpi/index?channel=YOUR_CHANNEL_ID", "热门测算")
            }
        })
        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zgjm), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-b.example/forecastzhougongjiemengbundle/index.html?channel=YOUR_CHANNEL_ID", "周公解梦")
            }
        })
        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_cy), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  " https://tools.fortune-a.example/yishengcaiyun/index?channel=YOUR_CHANNEL_ID", "2021财运")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_xmpm), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/xingmingpiming/index?channel=YOUR_CHANNEL_ID", "姓名批命")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zyyg), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/zhouyiyaogua/index?channel=YOUR_CHANNEL_ID", "周易摇卦")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zyqm), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  " https://tools.fortune-c.example/zhouyiqiming/index?channel=YOUR_CHANNEL_ID", "周易起名")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_xzpd), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/xingzuopeidui/index?channel=YOUR_CHANNEL_ID", "星座配对")
            }
        })
        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_syxp), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/shiyexiangpi/index?channel=YOUR_CHANNEL_ID", "事业详批")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_sss), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/sanshengshi/index?channel=YOUR_CHANNEL_ID", "三生石")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_zwmgxp), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/ziweiminggexiangpi/index?channel=YOUR_CHANNEL_ID", "紫微命格详批")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_aisxyjy), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-d.example/shouxiangyanjiuyuan/index?channel=YOUR_CHANNEL_ID", "AI手相研究院")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_qcsqq), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/qiancaosi/index?channel=YOUR_CHANNEL_ID", "浅草寺求签")
            }
        })

        RHxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.iv_lapd), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                WHebHelper.showWeb(requireActivity(),  "https://tools.fortune-a.example/lianaipeidui/index?channel=YOUR_CHANNEL_ID", "恋爱配对")
            }
        })
        // Drawing runs last, after every listener is attached, and shows the date held in cDate.
        dealData(cDate!![0], cDate!![1], cDate!![2])
    }

    /**
     * Left empty because all date data is built from initView through dealData.
     */
    override fun initData() {
    }
    /**
     * The twelve hourly entries for the date on screen, in display order from the 23:00 period on.
     * It is null until the first getLunarData call, and each later call replaces it with a new
     * list.
     */
    private var mData: ArrayList<TimeHParameterBean>? = null

    /**
     * The fields are set before the view check. If the title or lunar-day view is missing, nothing
     * is drawn, but the next step or dialog still starts from the new date.
     */
    private fun dealData(year: Int, month: Int, day: Int) {
        mYear = year
        mMonth = month
        mDay = day
        if (requireView().findViewById<TextView>(R.id.tv_title)==null||requireView().findViewById<TextView>(R.id.tv_lunarDay)==null){
            return
        }
        // Header text, for example 2021, 3, 5 gives 2021年3月5日.
        requireView().findViewById<TextView>(R.id.tv_title).text = "$year" + "年" + "$month" + "月" + "$day" + "日"
        // The lunar day label joins the first two parts returned by LunarText.dayParts with no
        // separator between them.
        val parse = LunarText.dayParts(mYear, mMonth, mDay)
        requireView().findViewById<TextView>(R.id.tv_lunarDay).text = "${parse[0]}${parse[1]}"
        // Month and day are not zero-padded, so the string reads like "2021-3-5". It is parsed
        // with the pattern yyyy-MM-dd and then passed to getLunarData.
        val todayS = DHateUtil.strToDate("$mYear-$mMonth-${mDay}", "yyyy-MM-dd")
        getLunarData(todayS)
    }

    private var calendarHSelectDialog: CalendarHSelectDialog? =null
    /**
     * Builds a new dialog on each call, seeded with the date on screen, and keeps the latest one
     * in calendarHSelectDialog. Choosing a date draws that date, and the today action goes back to
     * cDate.
     */
    private fun showDialog(){
        calendarHSelectDialog = CalendarHSelectDialog(activity!!, mYear, mMonth, mDay)
        calendarHSelectDialog!!.setOnSelectButtonListener(object : CalendarHSelectDialog.OnSelectButtonListener {
            override fun toDate(year: Int, month: Int, day: Int) {
                dealData(year,month,day)
            }

            override fun toDay() {
                dealData(cDate!![0],cDate!![1],cDate!![2])
            }


        })
        calendarHSelectDialog?.show()
    }

    /**
     * Steps by post days with Calendar, so month and year ends roll over. For example, 2021-3-31
     * plus 1 gives MONTH 3 (0-based), which plus 1 yields 2021-4-1. Likewise 2021-1-1 minus 1
     * gives 2020-12-31.
     */
    private fun toLastOrNextDay(post: Int) {
        val calendar = Calendar.getInstance()
        val todayDate = DHateUtil.strToDate("$mYear-$mMonth-${mDay}", "yyyy-MM-dd")
        calendar.time = todayDate
        calendar.add(Calendar.DAY_OF_MONTH, post)
        dealData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * The week number and the twelve hourly lookups read mYear, mMonth and mDay, not todayDate.
     * This relies on dealData having set them to the same day first.
     */
    private fun getLunarData(todayDate: Date) {
        val lunar = LunarCalendar.fromDate(todayDate)
        // One line made of the ganzhi year, lunar month and day, zodiac, weekday name and the week
        // number from CHalendarUtils.getNumberWeek.
        requireView().findViewById<TextView>(R.id.tv_ganzhi_sx_week).text = "${lunar.ganZhiYear}年 ${lunar.lunarMonth}月 ${lunar.lunarDay}日【属${lunar.zodiac}】周${lunar.weekName} 第${CHalendarUtils.getNumberWeek(mYear, mMonth, mDay)}周"
        // Adds 2697 to lunar.year for the 黄帝纪元 label. A lunar.year of 2021 gives 4718 before
        // FHormatUtil.formatInteger formats it.
        requireView().findViewById<TextView>(R.id.tv_hd_year).text = "黄帝纪元" + "${FHormatUtil.formatInteger(lunar.year + 2697)}"+ "年"
        // Empties the yi and ji flow layouts before refilling them. Without this, each date change
        // would add its tags after the previous date's tags.
        if (requireView().findViewById<FHlowLayout>(R.id.fl_yi_text)!=null)
            requireView().findViewById<FHlowLayout>(R.id.fl_yi_text).removeAllViews()
        if (requireView().findViewById<FHlowLayout>(R.id.fl_ji_text)!=null)
            requireView().findViewById<FHlowLayout>(R.id.fl_ji_text).removeAllViews()
        // Each yi and ji string gets its own hflow_txt view, inflated with no parent and then
        // added to the matching flow layout.
        lunar.yi.forEach {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.hflow_txt, null, false)
            val itemView = view.findViewById<TextView>(R.id.tvValue)
            itemView.text = it
            requireView().findViewById<FHlowLayout>(R.id.fl_yi_text).addView(view)
        }
        lunar.ji.forEach {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.hflow_txt, null, false)
            val itemView = view.findViewById<TextView>(R.id.tvValue)
            itemView.text = it
            requireView().findViewById<FHlowLayout>(R.id.fl_ji_text).addView(view)
        }
        // Single-value fields for the day: wuxing, the conflict and sha text, zhishen, the joined
        // xingxiu name, group and number, and the two pengzu parts.
        requireView().findViewById<TextView>(R.id.tv_wuxing).text = lunar.wuXing
        requireView().findViewById<TextView>(R.id.tv_chongsha).text = "冲${lunar.chongAnimal} 煞${lunar.sha}"
        requireView().findViewById<TextView>(R.id.tv_zhishen).text = lunar.zhiShen
        requireView().findViewById<TextView>(R.id.tv_xingxiu).text = "${lunar.xingXiuName}${lunar.xingXiuGroup}${lunar.xingXiuNumber}"
        requireView().findViewById<TextView>(R.id.tv_pengzu).text = "${lunar.pengZuGan}${lunar.pengZuZhi}"
        // Uses the same clear-then-fill pattern for the jiShenYiQu and xiongShenYiJi lists.
        if (requireView().findViewById<FHlowLayout>(R.id.fl_jishenyiqu)!=null)
            requireView().findViewById<FHlowLayout>(R.id.fl_jishenyiqu).removeAllViews()
        lunar.jiShenYiQu.forEach {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.hflow_txt, null, false)
            val itemView = view.findViewById<TextView>(R.id.tvValue)
            itemView.text = it
            requireView().findViewById<FHlowLayout>(R.id.fl_jishenyiqu).addView(view)
        }
        if (requireView().findViewById<FHlowLayout>(R.id.fl_xiongshenyiji)!=null)
            requireView().findViewById<FHlowLayout>(R.id.fl_xiongshenyiji).removeAllViews()
        lunar.xiongShenYiJi.forEach {
            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.hflow_txt, null, false)
            val itemView = view.findViewById<TextView>(R.id.tvValue)
            itemView.text = it
            requireView().findViewById<FHlowLayout>(R.id.fl_xiongshenyiji).addView(view)
        }
        // The jianchu value gets a trailing 日, for example a value of 建 shows 建日.
        requireView().findViewById<TextView>(R.id.tv_jinritaishen).text = lunar.taiShen
        requireView().findViewById<TextView>(R.id.tv_jianchu).text = "${lunar.jianChu}日"

        // Hides the container and starts a fresh list, so no hourly entries from the previous date
        // remain. The list must exist before getTimeHL runs, because mData?.add does nothing on
        // null.
        requireView().findViewById<FrameLayout>(R.id.fl_a_container).visibility = View.GONE
        mData = arrayListOf()
        // one entry per two-hour period of the day
        val lunar00 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 00:00", "yyyy-MM-dd HH:mm"))
        val lunar02 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 02:00", "yyyy-MM-dd HH:mm"))
        val lunar04 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 04:00", "yyyy-MM-dd HH:mm"))
        val lunar06 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 06:00", "yyyy-MM-dd HH:mm"))
        val lunar08 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 08:00", "yyyy-MM-dd HH:mm"))
        val lunar10 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 10:00", "yyyy-MM-dd HH:mm"))
        val lunar12 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 12:00", "yyyy-MM-dd HH:mm"))
        val lunar14 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 14:00", "yyyy-MM-dd HH:mm"))
        val lunar16 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 16:00", "yyyy-MM-dd HH:mm"))
        val lunar18 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 18:00", "yyyy-MM-dd HH:mm"))
        val lunar20 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 20:00", "yyyy-MM-dd HH:mm"))
        val lunar22 = LunarCalendar.fromDate(DHateUtil.strToDate("$mYear-$mMonth-${mDay} 22:00", "yyyy-MM-dd HH:mm"))
        // Each sample time falls inside the window label it is paired with, for example 00:00 for
        // "23:00-00:59" and 02:00 for "01:00-02:59". The hour fields of that sample fill one
        // entry, and the call order sets the display order.
        getTimeHL("23:00-00:59", lunar00)
        getTimeHL("01:00-02:59", lunar02)
        getTimeHL("03:00-04:59", lunar04)
        getTimeHL("05:00-06:59", lunar06)
        getTimeHL("07:00-08:59", lunar08)
        getTimeHL("09:00-10:59", lunar10)
        getTimeHL("11:00-12:59", lunar12)
        getTimeHL("13:00-14:59", lunar14)
        getTimeHL("15:00-16:59", lunar16)
        getTimeHL("17:00-18:59", lunar18)
        getTimeHL("19:00-20:59", lunar20)
        getTimeHL("21:00-22:59", lunar22)
        // Runs only after all twelve entries are in mData.
        getHourYJ()
    }

    /**
     * Builds a new HourHAdapter and a horizontal LinearLayoutManager on every draw and gives the
     * adapter the current mData. Nothing is shown if the RecyclerView is missing.
     */
    private fun getHourYJ() {
        if (requireView().findViewById<RecyclerView>(R.id.rcv_time_yj)==null){
            return
        }
        val adapterYJ: HourHAdapter = HourHAdapter()
        requireView().findViewById<RecyclerView>(R.id.rcv_time_yj).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcv_time_yj).adapter = adapterYJ
        adapterYJ.setNewInstance(mData)
        // Any ACTION_UP on the list fires the ll_hour_yj click, which opens the hourly detail with
        // mData. Returning false leaves the event to the RecyclerView, so it still scrolls.
        requireView().findViewById<RecyclerView>(R.id.rcv_time_yj).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    requireView().findViewById<LinearLayout>(R.id.ll_hour_yj).performClick()
                }
                return false
            }

        })
    }

    /**
     * Builds one TimeHParameterBean from lunar's hour ganzhi, hour wuxing, hour yi and hour ji,
     * plus the window label and the labelled conflict, sha and god-direction strings. The conflict
     * text looks like "冲<zodiac> (<direction><tail>) 煞<direction>".
     */
    private fun getTimeHL(timeStr: String, lunar: LunarCalendar) {
        val bean = TimeHParameterBean(lunar.hourGan, lunar.hourZhi, lunar.hourWuXing, timeStr,
                "冲${lunar.chongZodiac} (${lunar.chongDirection}${lunar.chongDirectionTail}) 煞${lunar.shaDirection}",
                "财神—${lunar.caiShenDirection}",
                "喜神—${lunar.xiShenDirection}",
                "福神—${lunar.fuShenDirection}",
                "阳贵—${lunar.yangGuiDirection}",
                lunar.hourYi,
                lunar.hourJi)
        // Skipped without error when mData is null, which is why getLunarData sets mData to a new
        // list before the first call.
        mData?.add(bean)
    }

}
