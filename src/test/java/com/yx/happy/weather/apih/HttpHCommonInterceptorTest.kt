/*
 * Calls getAgreementConfig on RetrofitHClient against ApiStandInServer. The tests check the
 * channel and appVersion headers on the request, the switch from an unresolvable base host to the
 * running server, and that other network errors reach the caller. tearDown also clears xok.hosts
 * so it does not carry over to the next test.
 */
package com.yx.happy.weather.apih

import apiserver.ApiStandInServer
import com.jljz.ok.XokUtils
import java.net.ConnectException
import java.net.ServerSocket
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpHCommonInterceptorTest {
    private val server = ApiStandInServer()

    @After fun tearDown() { stopKoin(); server.stop(); System.clearProperty("xok.hosts") }

    /**
     * runBlocking lets the suspend service call run from a plain test method.
     */
    private fun call() = runBlocking { RetrofitHClient(0).service.getAgreementConfig() }

    @Test fun callCarriesCommonHeaders() {
        server.start()
        val result = call()
        assertEquals(200, result.code)
        assertEquals(true, result.data!!.isNotEmpty())
        assertEquals("official", server.lastHeaders!!.getFirst("channel"))
        assertEquals("1.0.0", server.lastHeaders!!.getFirst("appVersion"))
    }

    @Test fun unresolvedHostFailsOverToLiveHost() {
        val base = server.start("http://api.invalid/")
        // Before the call, XokUtils still holds the unresolvable host. After the call, it holds
        // the running server's base URL.
        assertEquals("http://api.invalid/", XokUtils.getBaseUrl())
        assertEquals(200, call().code)
        assertEquals(base, XokUtils.getBaseUrl())
    }

    @Test fun otherFailuresReachCaller() {
        // Opening and closing a socket yields a port that nothing listens on, so the connection is
        // refused.
        val closed = ServerSocket(0).use { it.localPort }
        server.start("http://localhost:$closed/")
        assertEquals("http://localhost:$closed/", XokUtils.getBaseUrl())
        assertThrows(ConnectException::class.java) { call() }
        // Starting with api.invalid and stopping at once leaves that host as the base URL with no
        // server running. The call then fails with UnknownHostException.
        server.stop()
        server.start("http://api.invalid/")
        server.stop()
        assertEquals("http://api.invalid/", XokUtils.getBaseUrl())
        assertThrows(UnknownHostException::class.java) { call() }
    }
}
