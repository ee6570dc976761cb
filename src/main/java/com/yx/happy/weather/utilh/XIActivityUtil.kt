package com.yx.happy.weather.utilh

import android.app.Activity
import java.util.Stack

/**
 * The stack of live activities: MyHApplication adds each resumed activity and removes each
 * destroyed one.
 */
class XIActivityUtil private constructor() {

    val activityStack = Stack<Activity>()

    companion object {
        val INSTANCE = XIActivityUtil()
    }

    fun addActivity(activity: Activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        }
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
    }
}
