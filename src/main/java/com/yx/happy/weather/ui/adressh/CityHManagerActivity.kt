/*
 * Lists the user's saved cities and lets them open one, delete one, mark one as default or, in
 * edit mode, reorder rows by long-press drag; it also links to city search, settings, feedback and
 * an update check. Each list action writes through CHityUtils first, and setData then reloads the
 * adapter from CHityUtils.getSelectCitys, so the stored list drives what is shown. The results
 * reach the rest of the app as EventBus MessageHEvent posts, queued 100 ms later on mHandler just
 * before the activity finishes. The update check runs in an IO coroutine kept in updateJob and is
 * cancelled in onDestroy.
 */
package com.yx.happy.weather.ui.adressh

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jljz.ok.utils.AppUtils
import com.jljz.ok.utils.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yx.happy.weather.R
import com.yx.happy.weather.apih.ApiHResult
import com.yx.happy.weather.apih.ApiHService
import com.yx.happy.weather.apih.RetrofitHClient
import com.yx.happy.weather.beanh.AdressHManagerBean
import com.yx.happy.weather.beanh.MessageHEvent
import com.yx.happy.weather.beanh.UpdateHBean
import com.yx.happy.weather.beanh.UpdateHInfoBean
import com.yx.happy.weather.beanh.UpdateHRequest
import com.yx.happy.weather.dialogh.NewHVersionDialog
import com.yx.happy.weather.ui.base.BaseVMActivity
import com.yx.happy.weather.ui.mineh.FHeedbackActivity
import com.yx.happy.weather.ui.mineh.PHrotectActivity
import com.yx.happy.weather.utilh.AHppSizeUtils
import com.yx.happy.weather.utilh.CHhannelUtil
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.RHxUtils
import com.yx.happy.weather.utilh.SHtatusBarUtil
import com.yx.happy.weather.vmh.WHeatherViewModel

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.recyclerview.widget.DefaultItemAnimator
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import launch.support.intent.internal.ActivityLauncher

import org.greenrobot.eventbus.EventBus

class CityHManagerActivity : BaseVMActivity<WHeatherViewModel>() {

    private val adapterH: CityHManagerAdapter by lazy { CityHManagerAdapter() }
    /**
     * Set only after updateCity succeeds; onBackPressed then posts that default city's id instead
     * of the generic change event.
     */
    var isDefaultChange = false
    /**
     * Set when edit mode is entered and never cleared here, so leaving edit mode with btn_finish
     * still counts as a change on back.
     */
    private var change = false
    /**
     * Blocks a second row tap once one has started the select-and-finish path; nothing resets it
     * because the activity is finishing.
     */
    var isClick = false

    /**
     * Runs the delayed EventBus posts on the main thread; onDestroy clears it only when the
     * activity is not finishing.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun setLayoutId(): Int {
        return R.layout.activity_city_manager
    }

    override fun initView(savedInstanceState: Bundle?) {

        SHtatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_top))

        findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE

        // btn_finish appears only in edit mode; the tv_edit and btn_finish handlers below swap the
        // visibility of these controls.
        findViewById<TextView>(R.id.btn_finish).visibility = View.GONE


        findViewById<SwipeRecyclerView>(R.id.recycler_city).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRecyclerView>(R.id.recycler_city).adapter = adapterH

        val itemAnimator =
            DefaultItemAnimator()
        // Both additions and removals animate over 1000 ms.
        itemAnimator.setAddDuration(1000)
        itemAnimator.setRemoveDuration(1000)
        findViewById<SwipeRecyclerView>(R.id.recycler_city).itemAnimator = itemAnimator


        // Shown whenever setData hands the adapter an empty list.
        adapterH.setEmptyView(R.layout.layout_no_data_adress)

        adapterH.setOnItemChildClickListener { adapter, view, position ->

            val bean = adapter.data[position] as AdressHManagerBean

            when (view.id) {
                // The guards run in order: location city, then default city, then last city. For
                // example, with two saved cities, tapping delete on the one that is neither
                // location nor default passes all three checks. The list is reloaded only when
                // deleteCity returns true.
                R.id.btn_city_delete -> {
                    //删除（不能是定位城市或默认城市，不能是最后一个）
                    if (bean.isLocation) {
                        ToastUtils.showLong("不能删除定位城市")
                        return@setOnItemChildClickListener
                    }

                    if (bean.isDefault) {
                        ToastUtils.showLong("不能删除默认城市")
                        return@setOnItemChildClickListener
                    }

                    // Counts CHityUtils.selectCitys, not the adapter rows, so the stored list
                    // decides whether this is the last city.
                    if (CHityUtils.selectCitys.size == 1) {
                        ToastUtils.showLong("城市不能为空")
                        return@setOnItemChildClickListener
                    }

                    if (CHityUtils.deleteCity(bean)) {
                        setData()
                    }
                }

                R.id.btn_city_default -> {
                    //设置默认
                    if (CHityUtils.updateCity(bean)) {
                        // onBackPressed reads this flag only if change is set or the list is
                        // empty, so a default change alone posts nothing.
                        isDefaultChange = true
                        setData()
                    }
                }

                R.id.ll_content -> {
                    // Row taps are ignored in edit mode, so editing or dragging a row never
                    // selects it.
                    if (adapterH.edit) return@setOnItemChildClickListener
                    if (isClick) return@setOnItemChildClickListener
                    isClick = true
                    // The post fires 100 ms after finish() is called; onDestroy leaves it queued
                    // because isFinishing is true by then.
                    mHandler.postDelayed({
                        EventBus.getDefault().post(MessageHEvent(bean.cityId, "city_select"))
                    }, 100)
                    finish()
                }
            }
        }




        //设置条目的拖拽事件
        findViewById<SwipeRecyclerView>(R.id.recycler_city).setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(
                srcHolder: RecyclerView.ViewHolder?,
                targetHolder: RecyclerView.ViewHolder?
            ): Boolean {
                //不同的ViewHolder间拖拽可以实现
                val fromPosition = srcHolder!!.adapterPosition
                // Both holders are asserted non-null with !!, and each position is read from its
                // holder's adapterPosition.
                val toPosition = targetHolder!!.adapterPosition

                //不能和头部交换位置
                if (fromPosition != 0 && toPosition != 0) {
                    // Each onItemMove call swaps one pair. The new order is stored through
                    // setCitys before the adapter is told of the move.
                    Collections.swap(adapterH.data, fromPosition, toPosition)
                    //注意这里修改了数据源记得通知，否则下一次拖拽该条目会移动到原先错误的位置
                    CHityUtils.setCitys(adapterH.data)
                    adapterH.notifyItemMoved(fromPosition, toPosition)
                    return true
                }

                // Returning false rejects the step; for example, dragging row 2 onto row 0 leaves
                // row 0 where it is.
                return false
            }

            // Swipe dismissal does nothing; rows are removed only through btn_city_delete.
            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder?) {}
        })


        RHxUtils.doubleClick(findViewById<ImageButton>(R.id.ibn_back), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        // Search and add both open CityHSelectActivity with 1 and close this screen; only add also
        // logs an analytics event.
        RHxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_search), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                CityHSelectActivity.show(this@CityHManagerActivity, 1)
                finish()
            }
        })



        RHxUtils.doubleClick(findViewById<TextView>(R.id.btn_add), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@CityHManagerActivity, "kxtq_tjcs")
                CityHSelectActivity.show(this@CityHManagerActivity, 1)
                finish()
            }
        })

        RHxUtils.doubleClick(findViewById<TextView>(R.id.tv_edit), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@CityHManagerActivity, "kxtq_bjcs")
                // Marks the session as changed before any row is actually moved, deleted or made
                // default.
                change = true
                adapterH.isEdit(true)
                adapterH.notifyDataSetChanged()
                findViewById<TextView>(R.id.btn_add).visibility = View.GONE
                findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
                findViewById<TextView>(R.id.btn_finish).visibility = View.VISIBLE
                // Long-press drag is on only while in edit mode; btn_finish turns it off again.
                findViewById<SwipeRecyclerView>(R.id.recycler_city).setLongPressDragEnabled(true)
            }
        })

        RHxUtils.doubleClick(findViewById<TextView>(R.id.btn_finish), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                // Leaves change set, so onBackPressed still sends one of the two events.
                adapterH.isEdit(false)
                adapterH.notifyDataSetChanged()
                findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_search).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_finish).visibility = View.GONE
                findViewById<SwipeRecyclerView>(R.id.recycler_city).setLongPressDragEnabled(false)
            }
        })


        RHxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_setting), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@CityHManagerActivity, "setting")
                startActivity(Intent(this@CityHManagerActivity, PHrotectActivity::class.java))
            }
        })


        RHxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_feedback), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@CityHManagerActivity, "yjfk")
                ActivityLauncher.startActivity(
                    this@CityHManagerActivity,
                    FHeedbackActivity::class.java,
                    arrayOf()
                )
            }
        })

        RHxUtils.doubleClick(findViewById<LinearLayout>(R.id.ll_updateVersion), object : RHxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@CityHManagerActivity, "jcgx")
                updateVersion()
            }
        })

        setData()
    }

    private var updateJob: Job? = null
    private var versionDialog: NewHVersionDialog? = null


    /**
     * Builds an UpdateHRequest for the version_message_info config, then fetches it off the main
     * thread. The dialog appears only for a newer version; other replies show the up-to-date
     * toast, and exceptions show the failure toast.
     */
    fun updateVersion() {

        val request = UpdateHRequest()
        request.appSource = "kxtq"
        request.channelName = CHhannelUtil.getChannel(this)
        request.configKey = "version_message_info"

        // Each call replaces updateJob, so onDestroy cancels only the most recent check.
        updateJob = CoroutineScope(Dispatchers.IO).launch {


            try {
                val apiService: ApiHService = RetrofitHClient(2).service

                val result: ApiHResult<UpdateHBean> = apiService.getUpdate(request)


                // Goes on only for code 200 with data and a non-empty configValue; any other reply
                // shows the up-to-date toast.
                if (result.code == 200 && result.data != null && !result.data!!.configValue.isNullOrEmpty()) {
                    // configValue holds JSON, and a parse failure is caught below and shows the
                    // failure toast.
                    val info = Gson().fromJson(
                        result.data!!.configValue, UpdateHInfoBean::class.java
                    )
                    // Only status 1 goes on to compare versions. If info or its versionId is null
                    // at this point, neither a toast nor a dialog is shown.
                    if (result.data!!.status == 1) {


                        if (info != null && info.versionId != null) {
                            // The dialog appears only when isUpdate says versionId is newer than
                            // the installed version name.
                            if (AHppSizeUtils.isUpdate(
                                    AppUtils.getAppVersionName(), info.versionId!!
                                )
                            ) {
                                // A null versionBody, downloadUrl or mustUpdate throws here; the
                                // catch below then shows the failure toast.
                                withContext(Dispatchers.Main) {
                                versionDialog = NewHVersionDialog(
                                    this@CityHManagerActivity,
                                    info.versionId!!,
                                    info.versionBody!!,
                                    info.downloadUrl!!,
                                    info.mustUpdate!!
                                )
                                versionDialog!!.show()
                                }
                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }
                        }
                    } else {
                        ToastUtils.showShort("您已是最新版本")
                    }
                } else {
                    ToastUtils.showShort("您已是最新版本")
                }
            } catch (e: Exception) {
                // Catches network, parsing and null-assertion failures alike.
                ToastUtils.showShort("检查更新失败，请稍后重试")
            }
        }
    }


    /**
     * Replaces the adapter contents with the stored city list, so every successful delete or
     * default change is shown fresh.
     */
    private fun setData() {
        val list = CHityUtils.getSelectCitys()

        adapterH.setNewInstance(list)

    }

    /**
     * Reports nothing unless change is set or no cities remain. For example, after edit mode and
     * making the city with id 5 the default, it posts 5 with "city_select". After edit mode with
     * only drags or deletes, it posts -1 with "city_select_change". The activity finishes in every
     * case.
     */
    override fun onBackPressed() {

        val allCitys = CHityUtils.getSelectCitys()

        val default = allCitys.firstOrNull {
            it.isDefault
        }
        if (change || allCitys.isEmpty()) {
            // A default whose cityId is 0 falls through to the generic change event.
            if (isDefaultChange && default != null && default.cityId != 0) {
                mHandler.postDelayed({
                    EventBus.getDefault().post(MessageHEvent(default.cityId, "city_select"))
                }, 100)
            } else {
                mHandler.postDelayed({
                    EventBus.getDefault().post(MessageHEvent(-1, "city_select_change"))
                }, 100)
            }
        }
        finish()
    }

    override fun initData() {
        // Keeps the fl_a_container frame hidden on this screen.
        findViewById<FrameLayout>(R.id.fl_a_container).visibility = View.GONE
    }

    override fun startObserve() {

    }

    /**
     * Asks Koin for WHeatherViewModel with no qualifier and no parameters.
     */
    override fun initVM(): WHeatherViewModel = getViewModel(WHeatherViewModel::class, null, null)

    override fun onDestroy() {
        super.onDestroy()
        // A finishing manager keeps its delayed EventBus posts, so the home still gets the city.
        if (!isFinishing) mHandler.removeCallbacksAndMessages(null)

        // Stops a pending update check so it cannot build its dialog after the activity is gone.
        updateJob?.cancel()
    }

}
