// Stand-in for the app's API server (not available): JDK HttpServer on a free localhost port, answering from api-data.json.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// Answers in the app's ApiHResult shape {code, data, msg}; the data file's "{base}" stands for this server's base URL
class ApiStandInServer(private val dataFile: File = File("stubs/apiserver/api-data.json")) {
    private val gson = Gson()
    private var server: HttpServer? = null
    private lateinit var data: JsonObject
    private val configs = ConcurrentHashMap<String, JsonObject>()
    private val received = CopyOnWriteArrayList<JsonObject>()

    // Headers of the last request received
    @Volatile
    var lastHeaders: Headers? = null
        private set

    // Feedback posted so far, oldest first
    val feedbacks: List<JsonObject> get() = received.toList()

    // Starts on a free port and points XokUtils's setting "xok.hosts" at failoverFirst, then this server
    fun start(vararg failoverFirst: String): String {
        val loopback = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        val base = "http://${loopback.hostName}:${http.address.port}/"
        data = JsonParser.parseString(dataFile.readText().replace("{base}", base)).asJsonObject
        data.getAsJsonObject("configs").entrySet().forEach { configs[it.key] = it.value.asJsonObject }
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        System.setProperty("xok.hosts", (failoverFirst.toList() + base).joinToString(","))
        return base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // Replaces the stored value of a config key (e.g. "version_message_info")
    fun setConfig(key: String, configValue: String, status: Int) {
        configs[key] = JsonObject().apply {
            addProperty("configValue", configValue)
            addProperty("status", status)
        }
    }

    private fun handle(exchange: HttpExchange) {
        lastHeaders = Headers().apply { putAll(exchange.requestHeaders) }
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        when (path) {
            "api/agreement/list" -> answer(exchange, 200, data.get("agreements"), "success")
            "api/config/get" -> {
                val key = JsonParser.parseString(body).asJsonObject.get("configKey")?.asString
                val config = key?.let { configs[it] }
                if (config == null) answer(exchange, 404, JsonNull.INSTANCE, "no config for key $key")
                else answer(exchange, 200, config, "success")
            }
            "api/feedback/submit" -> {
                val feedback = JsonParser.parseString(body).asJsonObject
                if (feedback.get("content")?.asString.isNullOrBlank()) {
                    answer(exchange, 400, JsonNull.INSTANCE, "content is empty")
                } else {
                    received.add(feedback)
                    answer(exchange, 200, data.get("feedbackReply"), "success")
                }
            }
            else -> {
                val page = data.getAsJsonObject("pages").get(path)?.asString
                if (page == null) answer(exchange, 404, JsonNull.INSTANCE, "not found", 404)
                else send(exchange, 200, "text/html; charset=utf-8", page)
            }
        }
    }

    private fun answer(exchange: HttpExchange, code: Int, value: JsonElement, msg: String, status: Int = 200) {
        val result = JsonObject().apply {
            addProperty("code", code)
            add("data", value)
            addProperty("msg", msg)
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(result))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
