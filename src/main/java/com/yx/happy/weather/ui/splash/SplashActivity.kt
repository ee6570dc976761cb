/*
 * Runs the launch screen: it stores agreement links in the background and asks for consent if none
 * is stored. At most once per two days it then requests phone-state and storage permissions before
 * continuing. Continuing means starting location and, five seconds later, trying each code in
 * splashList in turn until an ad renders. A rendered ad's click or close opens MainActivity, as
 * does running out of codes. currentPosition is the cursor the ad callbacks share, and index
 * carries the launch intent's extra through to MainActivity.
 */
package com.yx.happy.weather.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jljz.ok.utils.LogUtils
import com.sdk.base.base.agreement.AgreementPrefs
import com.sdk.base.base.base.UmengInitializer
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yx.happy.weather.R
import com.yx.happy.weather.apih.RetrofitHClient
import com.yx.happy.weather.ui.MainActivity
import com.yx.happy.weather.ui.base.BaseVMActivity
import com.yx.happy.weather.utilh.CHhannelUtil
import com.yx.happy.weather.utilh.CHityUtils
import com.yx.happy.weather.utilh.LHocationUtils
import com.yx.happy.weather.utilh.MHmkvUtil
import com.yx.happy.weather.utilh.UIUtils
import com.yx.happy.weather.vmh.SHplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Date
import java.util.Observer

class SplashActivity : BaseVMActivity<SHplashViewModel>() {
    /**
     * Position in splashList for the next ad load; only the load and render failure callbacks
     * advance it.
     */
    var currentPosition = 0
    /**
     * Read from the launching intent's "index" extra in next(), defaulting to 0, and passed
     * unchanged to MainActivity by openHome.
     */
    private var index = 0
    private var permissionDialog: PermissionDialog? = null
    /**
     * Holds the delayed ad task so onDestroy can cancel it if the screen closes within the five
     * seconds.
     */
    private val mHandler = Handler()

    private var isLocation = false
    /**
     * Posted by next() with a 5000 ms delay; it starts the ad sequence rather than opening
     * MainActivity directly.
     */
    private val mGoMainTask = Runnable {
        LogUtils.eTag("splash", "goMain")
        adsplash()
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // One day is 1000*60*60*24 = 86,400,000 ms; times 2L gives 172,800,000 as a Long. On first
        // launch the stored time defaults to 0, so the check passes and the permission step runs.
        val mInitSplashDismissTime = 1000 * 60 * 60 * 24 * 2L
        //超过2天弹出；
        if (Date().time - MHmkvUtil.getLong(
                "permission",
                0
            ) > mInitSplashDismissTime
        ) {
            // Saved before the request, so the two-day window counts from this prompt whatever the
            // user answers.
            MHmkvUtil.setLong("permission", Date().time)
            // The explanatory dialog appears only while this stored flag is unset; later passes
            // request the permission without it.
            if (!MHmkvUtil.getBoolean("permissdialog_isShow")) {
                permissionDialog = PermissionDialog(this, "0")
                Handler(Looper.getMainLooper()).postDelayed({
                    permissionDialog?.show()
                }, 500)
                MHmkvUtil.set("permissdialog_isShow", true)
            }
            val rxPermissions = RxPermissions(this)
            // 必须申请的权限
            rxPermissions.requestEach(*phoneStatePermissions).subscribe {
                permissionDialog?.dismiss()
                //申请存储
                checkAndRequestPermission2()
            }
        } else {
            // Inside the two-day window no permission is requested and startup goes straight on.
            next()
        }
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission2() {
        //只判断第一次
        if (!MHmkvUtil.getBoolean("permissdialog_isShow1")) {
            permissionDialog = PermissionDialog(this, "1")
            Handler(Looper.getMainLooper()).postDelayed({
                permissionDialog?.show()
            }, 500)
            MHmkvUtil.set("permissdialog_isShow1", true)
        }
        val rxPermissions = RxPermissions(this)
        // 必须申请的权限
        rxPermissions.requestEachCombined(*storagePermissions).subscribe { permission ->
            permissionDialog?.dismiss()
            // Startup continues the same way whether or not storage was granted.
            if (permission.granted) {
                next()
            } else {
                next()
            }
        }
    }

    val phoneStatePermissions = arrayOf(
        "android.permission.READ_PHONE_STATE"
    )
    val storagePermissions: Array<String> = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    private fun getAgreementList() {
        // Runs on the IO dispatcher in a scope not tied to the activity; any exception is caught
        // and ignored, leaving earlier stored links in place.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiService = RetrofitHClient(2).service
                val typeResponse = apiService.getAgreementConfig()
                // Only code 200 with non-null data updates storage; protocolType 1, 2, 7 or 8
                // stores its protocolUrl under a fixed key, and other types or null entries are
                // skipped.
                if (typeResponse.code == 200 && typeResponse.data != null) {
                    for (bean in typeResponse.data!!) {
                        when (bean?.protocolType) {
                            1 -> {
                                MHmkvUtil.set("privacy_agreement", bean.protocolUrl)
                            }
                            2 -> {
                                MHmkvUtil.set("user_agreement", bean.protocolUrl)
                            }

                            7 -> {
                                MHmkvUtil.set("sdk_list_agreement", bean.protocolUrl)
                            }
                            8 -> {
                                MHmkvUtil.set("detailed_list_agreement", bean.protocolUrl)
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun initUM() {
        // Called only from onAgree; preInit and init both use the channel from CHhannelUtil.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", CHhannelUtil.getChannel(this))
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            CHhannelUtil.getChannel(this),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        UmengInitializer.initUmeng(this) {
        }
    }

    private fun requestLocation() {
        // The observer is registered before starting so the first location result reaches it.
        LHocationUtils.getInstance().setObserver(observer)
        LHocationUtils.getInstance().startLocation()
    }

    /**
     * Ad codes are tried strictly in list order.
     */
    private var splashList = listOf(
        "888414669",
        "888414670",
        "888414671",
        "888414672",
        "888414668",
    )

    fun adsplash() {
        // Stops once currentPosition passes the last code: with five codes, position 5 gives 5 < 6
        // and opens MainActivity without an ad.
        if (splashList.size < currentPosition + 1) {
            openHome(index)
            return
        }
        Log.e("yk", "adsplash  ad code  ${splashList[currentPosition]}")
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(splashList[currentPosition])
            .setImageAcceptedSize(UIUtils.getScreenWidth(this), UIUtils.getScreenHeight(this))
            .setAdCount(1)
            .build()

        // 3500 is the load timeout in milliseconds; load and render failures both advance to the
        // next code recursively, so at most five attempts precede openHome.
        adNativeLoader.loadSplashAd(
            adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess() {
                    Log.e("yk", "onSplashLoadSuccess    ")
                }

                override fun onSplashLoadFail(csjAdError: CSJAdError) {
                    Log.e("yk", "onError code = ${csjAdError.getCode()} msg = ${csjAdError.getMsg()}")
                    currentPosition++
                    adsplash()
                }

                override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                    Log.e("yk", "onSplashRenderSuccess    ")
                    val view = csjSplashAd.splashView
                    val flContent = findViewById<FrameLayout>(R.id.flContent)
                    flContent.addView(view)
                    csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdShow(ad: CSJSplashAd?) {

                        }

                        // Clicking or closing both hide the container and open MainActivity with
                        // the saved index.
                        override fun onSplashAdClick(ad: CSJSplashAd?) {
                            val flContent = findViewById<FrameLayout>(R.id.flContent)
                            flContent.visibility = View.GONE
                            openHome(index)
                        }

                        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                            val flContent = findViewById<FrameLayout>(R.id.flContent)
                            flContent.visibility = View.GONE
                            openHome(index)
                        }

                    })
                }

                override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                    Log.e("yk", "onSplashRenderFail")
                    currentPosition++
                    adsplash()
                }

            },
            3500
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Agreement links are fetched before the consent check, whatever its outcome.
        getAgreementList()
        if (!AgreementPrefs.getAgreed()) {
            // 显示协议弹窗
            AHgreementDialog.showAgreementDialog(this, object : AHgreementDialog.AgreementCallBack {
                override fun onAgree() {
                    AgreementPrefs.setAgreed(true)
                    //初始化umeng
                    initUM()
                    checkAndRequestPermission()
                }

                // Declining closes the screen without initializing analytics or requesting
                // permissions.
                override fun onDelay() {
                    finish()
                }
            })
        } else {
            checkAndRequestPermission()
        }
    }

    /**
     * isLocation becomes true only when cityH has state 1 and CHityUtils.updateLocation returns 1;
     * otherwise false.
     */
    private val observer: Observer =
        Observer { observable, _ ->
            val locationUtils: LHocationUtils =
                observable as LHocationUtils
            val cityH = locationUtils.cityH
            if (cityH.state == 1) {
                isLocation = CHityUtils.updateLocation(cityH) == 1
            } else {
                isLocation = false
            }
        }

    fun next() {
        // next() can be reached from either permission step, so any dialog still showing is closed
        // here.
        permissionDialog?.dismiss()
        index = intent.getIntExtra("index", 0)
        requestLocation()
        // The ad sequence starts five seconds after this call, whether or not location has
        // returned.
        mHandler.postDelayed(mGoMainTask, 5000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除所有的Handler任务
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so the splash screen cannot be left with it.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    fun openHome(index: Int) {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity; finish() then
        // drops the splash screen so back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
    override fun initData() {
    }

    override fun initVM(): SHplashViewModel {
        return getViewModel(SHplashViewModel::class)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_splash_h
    }

    override fun startObserve() {

    }

}
