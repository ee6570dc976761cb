/*
 * Turns RxBinding click streams into throttled callbacks, so a view's listener fires once and then
 * ignores clicks until the window ends.
 */
package com.yx.happy.weather.utilh

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/**
 * @Description: RxBinding 封装 防止重复点击
 */
object RHxUtils {
    fun doubleClick(view: View, onEvent: OnEvent) {
        RxView.clicks(
            view
        ).throttleFirst(
            1L,
            TimeUnit.SECONDS
        ).subscribe { onEvent.onEventClick() }
    }

    /**
     * Same as the one-second version, but the window is time seconds; with 3, clicks within three
     * seconds of the first are dropped.
     */
    fun doubleClick(view: View, onEvent: OnEvent, time: Long) {
        RxView.clicks(
            view
        ).throttleFirst(
            time,
            TimeUnit.SECONDS
        ).subscribe { onEvent.onEventClick() }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
