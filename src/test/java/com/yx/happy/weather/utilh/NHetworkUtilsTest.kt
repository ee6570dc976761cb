/*
 * Tests isInternetAvailable against the transport types of the active network and against having
 * no active network at all. It also checks that safeApiCall turns a thrown exception into
 * ResultHData.Error and passes a returned Success through unchanged.
 */
package com.yx.happy.weather.utilh

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import com.yx.happy.weather.beanh.baseh.ResultHData
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NHetworkUtilsTest {
    @After fun tearDown() = stopKoin()

    @Test fun internetOnlyOverWifiCellularEthernet() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork!!
        // Each round replaces the capabilities of the same active network, so only that round's
        // transport is present.
        for ((transport, expected) in listOf(TRANSPORT_WIFI to true, TRANSPORT_CELLULAR to true,
                TRANSPORT_ETHERNET to true, TRANSPORT_BLUETOOTH to false)) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(transport)
            shadowOf(cm).setNetworkCapabilities(network, caps)
            assertEquals(expected, isInternetAvailable())
        }
        // With no active network info the check reports false.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(false, isInternetAvailable())
    }

    /**
     * runBlocking is needed because safeApiCall suspends.
     */
    @Test fun safeApiCallTurnsExceptionIntoError() = runBlocking {
        val failure = IOException("down")
        // The Error is compared against one built from the same exception instance that the block
        // threw.
        assertEquals(ResultHData.Error(failure), safeApiCall<String> { throw failure })
        assertEquals(ResultHData.Success("ok"), safeApiCall { ResultHData.Success("ok") })
    }
}
