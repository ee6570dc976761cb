/*
 * Checks that RHxUtils.doubleClick passes one click per time window and drops the rest, for one
 * view with the default window and one given 3. A TestScheduler replaces the computation
 * scheduler, so time moves only through advanceTimeBy, and n counts deliveries per view.
 */
package com.yx.happy.weather.utilh

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RHxUtilsTest {
    @After fun tearDown() { RxJavaHooks.reset(); stopKoin() }

    @Test fun onlyFirstClickInWindow() {
        val clock = TestScheduler()
        RxJavaHooks.setOnComputationScheduler { clock }
        val n = IntArray(2)
        val views = List(2) { View(RuntimeEnvironment.getApplication()) }
        RHxUtils.doubleClick(views[0], object : RHxUtils.OnEvent { override fun onEventClick() { n[0]++ } })
        RHxUtils.doubleClick(views[1], object : RHxUtils.OnEvent { override fun onEventClick() { n[1]++ } }, 3)
        // Two clicks per view in a row, so the second always lands in the first one's window.
        val click = { views.forEach { it.performClick(); it.performClick() }; n.toList() }
        assertEquals(listOf(1, 1), click())
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        assertEquals(listOf(1, 1), click())
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        // At 1000 ms view 0 passes again, so its window is 1000 ms; view 1 stays blocked until the
        // 3000 ms step.
        assertEquals(listOf(2, 1), click())
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals(listOf(3, 2), click())
    }
}
