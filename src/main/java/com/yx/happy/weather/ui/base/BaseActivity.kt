/*
 * Base screen that fixes the startup order for subclasses: onCreate sets a theme, inflates the
 * layout from setLayoutId, locks portrait, styles the status bar, then runs initView before
 * initData. It also owns one progress dialog fragment, created lazily by showProgressDialog and
 * hidden by dismissProgressDialog.
 */
package com.yx.happy.weather.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.yx.happy.weather.R
import com.yx.happy.weather.ui.PHrogressDialogFragment

import com.gyf.immersionbar.ImmersionBar
import u9f98u9c45u7c72u7cf4u8c9cu9c45.u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98.u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var progressDialogFragment: PHrogressDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the window and views built
        // afterwards.
        setTheme(u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e.蠶鱅鼕())
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        try {
            // Any exception from fixing the orientation is swallowed so the remaining setup still
            // runs.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {

        }
        initImmersionBar()
        initActivity(savedInstanceState)
    }

    /**
     * 设置初始状态
     */
    open fun initImmersionBar(){
        //设置共同沉浸式样式
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.status_bar_color)
        immersionBar.init()
    }

    /**
     * Subclasses can override this to change the sequence; by default views are set up before data
     * loads.
     */
    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun setLayoutId(): Int

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    fun showProgressDialog(resId: Int) {
        // Created on first use and then reused; the isAdded check stops repeated calls from
        // showing it twice.
        if (!::progressDialogFragment.isInitialized) progressDialogFragment = PHrogressDialogFragment()
        if (!progressDialogFragment.isAdded) {
            progressDialogFragment.show(supportFragmentManager, resId, false)
        }
    }

    fun dismissProgressDialog() {
        // Nothing to dismiss if the dialog was never created
        if (::progressDialogFragment.isInitialized) {
            if (progressDialogFragment.isVisible) {
                // Allowing state loss lets the dismissal go through even after the activity's
                // state has been saved.
                progressDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

}
