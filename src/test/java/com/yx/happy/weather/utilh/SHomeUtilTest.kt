/*
 * Pins getAqiIndexColor's RGB, with alpha masked off, for each AQI level name, and pins
 * getWindLevel's speed thresholds.
 */
package com.yx.happy.weather.utilh

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SHomeUtilTest {
    @After fun tearDown() = stopKoin()

    @Test fun colorsAndWindLevels() {
        assertEquals("4FE4A8 C6D443 F5CB4F FE9124 E84F4F 9C50AD 9C50AD",
            listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染", "轻度").joinToString(" ") { "%06X".format(getAqiIndexColor(it) and 0xFFFFFF) })
        val speeds = listOf(0, 5, 11, 19, 28, 38, 49, 61, 74, 88, 102, 117).flatMap { listOf(it, it + 1) }
        // Each listed speed is the top of a level and speed + 1 starts the next, e.g. 5→1, 6→2,
        // 117→11, 118→12; -1 gives 0.
        assertEquals(listOf(0) + (0 until 24).map { (it + 1) / 2 }, (listOf(-1) + speeds).map { getWindLevel(it) })
    }
}
