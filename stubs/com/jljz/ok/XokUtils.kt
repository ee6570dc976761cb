// Stand-in for the com.jljz.ok host SDK (not served by any registry): app context, API base URL from setting "xok.hosts".
package com.jljz.ok

import android.annotation.SuppressLint
import android.content.Context
import com.jljz.ok.yapi.BuConfig
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

// "xok.hosts" holds the candidate base URLs, comma separated (e.g. http://localhost:1234/)
@SuppressLint("StaticFieldLeak")
object XokUtils {
    private const val HOSTS_KEY = "xok.hosts"
    private const val CONNECT_TIMEOUT_MS = 1500

    private var context: Context? = null

    // The candidate list the current choice was made from, and the chosen base URL
    @Volatile
    private var chosenFrom: String? = null
    @Volatile
    private var current: String? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun getContext(): Context = context ?: throw IllegalStateException("XokUtils.setContext was not called")

    private fun candidates(hosts: String): List<String> =
        hosts.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            .map { if (it.endsWith("/")) it else "$it/" }

    // The chosen host while the setting is unchanged, else the first candidate of the setting
    fun getBaseUrl(): String {
        val hosts = System.getProperty(HOSTS_KEY, "")
        if (hosts != chosenFrom || current == null) {
            chosenFrom = hosts
            current = candidates(hosts).firstOrNull()
                ?: throw IllegalStateException("system property $HOSTS_KEY holds no API host")
        }
        return current!!
    }

    // Chooses the first candidate whose host resolves and accepts a connection; keeps the current one when none does
    @Suppress("UNUSED_PARAMETER")
    fun setConfig(config: BuConfig) {
        val hosts = System.getProperty(HOSTS_KEY, "")
        val live = candidates(hosts).firstOrNull { answers(it) } ?: return
        chosenFrom = hosts
        current = live
    }

    private fun answers(baseUrl: String): Boolean = try {
        val uri = URI(baseUrl)
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        Socket().use { it.connect(InetSocketAddress(uri.host, port), CONNECT_TIMEOUT_MS) }
        true
    } catch (e: Exception) {
        false
    }
}
