/*
 * Sets up the application at startup and tracks activities through lifecycle callbacks. Every
 * process installs MultiDex, stores the application context and hands it to XokUtils. After that,
 * only a process whose /proc/self/cmdline name equals the package name goes on. It starts Koin,
 * runs Umeng analytics in release builds only, registers services, initializes MMKV, shows a
 * foreground notification, records the channel and applies the XokUtils config on a background
 * thread.
 */
package com.yx.happy.weather.apph

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.jljz.ok.XokUtils
import com.jljz.ok.yapi.BuConfig
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yx.happy.weather.serviceh.FrontHNotify
import com.yx.happy.weather.utilh.CHhannelUtil
import com.yx.happy.weather.utilh.MHmkvUtil
import com.yx.happy.weather.utilh.XIActivityUtil
import shared.lib.base.core.app.AppModules
import shared.lib.base.core.app.PrivacyHelper
import shared.lib.base.core.config.ReleaseFlag
import shared.lib.base.core.service.impl.ServiceFactory
import shared.plugins.core.api.hooks.registry.ServiceRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates

class MyHApplication : Application(), Application.ActivityLifecycleCallbacks {
    private val packageName: String = "com.yx.happy.weather"

    companion object {
        /**
         * Reading CONTEXT before onCreate assigns it throws IllegalStateException through the
         * notNull delegate.
         */
        var CONTEXT: Context by Delegates.notNull()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(base)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        XIActivityUtil.INSTANCE.finishActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Activities are added on resume, not on creation, so only those that reached the resumed
        // state are handed to XIActivityUtil.
        XIActivityUtil.INSTANCE.addActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // Reads the current process name from /proc/self/cmdline and trims leading and trailing characters <= ' '
    fun getProcessName(context: Context): String? {
        try {
            val file = File("/proc/self/cmdline")
            val bufferedReader = BufferedReader(FileReader(file))
            // readLine stops at a newline, and cmdline ends with NUL bytes, so trailing NULs are
            // left for the trim loop. An empty file gives null, which !! turns into an exception
            // handled by the catch below.
            val str: String = bufferedReader.use { it.readLine() }!!
            var startIndex = 0
            var endIndex = str.length - 1
            var foundStart = false
            // Example: for "  abc" followed by a NUL, startIndex moves past the two spaces to 2.
            // endIndex then steps back from the NUL at 5 to 4, so the result is "abc". An
            // all-blank string ends with startIndex past endIndex and gives an empty string.
            while (startIndex <= endIndex) {
                val value: Char = if (foundStart) {
                    str[endIndex]
                } else {
                    str[startIndex]
                }
                val isSpaceOrControl = value.code <= 32
                if (!foundStart) {
                    if (!isSpaceOrControl) {
                        foundStart = true
                    } else {
                        startIndex++
                    }
                } else {
                    if (!isSpaceOrControl) {
                        break
                    }
                    endIndex--
                }
            }
            return str.subSequence(startIndex, endIndex + 1).toString()
        } catch (e: Exception) {
            // Any failure returns null, which never equals the package name, so onCreate skips the
            // main-process setup.
            e.printStackTrace()
            return null
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so every process has CONTEXT.
        CONTEXT = applicationContext
        XokUtils.setContext(this)

        val myProcess = getProcessName(this)
        // Only the main process continues with the initialization below
        if (!TextUtils.equals(packageName, myProcess)) {
            return
        }
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MyHApplication)
            modules(AppModules.getModules())
        }
        // Umeng is set up only in release builds, with preInit before init and the same channel
        // passed to both.
        if (ReleaseFlag.isRelease()) {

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
            PrivacyHelper.setListener(this) {
            }
        }
        ServiceRegistry.register(ServiceFactory())

        MMKV.initialize(this)
        FrontHNotify.showNotification(this)
        registerActivityLifecycleCallbacks(this)
        // Written only after MMKV.initialize above has run.
        MHmkvUtil.set("dst_chl", CHhannelUtil.getChannel(this))
        // Runs on its own thread so onCreate does not wait for it. HttpHCommonInterceptor makes
        // the same setConfig(BuConfig(false)) call when a request fails with UnknownHostException.
        Thread {
            XokUtils.setConfig(BuConfig(false))
        }.start()


    }


}
