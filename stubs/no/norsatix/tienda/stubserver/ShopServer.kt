/*
 * Stand-in for the shop backend: the REST API under `/api/v1/...` that the app's Retrofit
 * interfaces (no.norsatix.tienda.api.endpoint.*) call, and the web checkout pages under
 * `/api/v1/r/checkout/...` that the app's WebView opens. Runs on localhost on okhttp's
 * MockWebServer; keeps one shopper's state in memory (session, user, cart, orders, lists, likes,
 * addresses, reservations...) and computes every answer from the requests and the small
 * [Catalogue]. JSON is the app's own DTOs encoded with the app's own Json instance.
 *
 * Usage: `val base = ShopServer().start()` -> "http://127.0.0.1:PORT"; point the app's Custom site
 * (or `createRetrofit(base, ...)`) at it; `shutdown()` when done.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import no.norsatix.tienda.api.model.error.ErrorApiResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseDto
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.app.navigation.Serialization
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress

class ShopServer {
    private val server = MockWebServer()
    internal val json: Json = Serialization.instance()
    internal lateinit var base: String
    internal val state = ShopState()
    private val routes = mutableListOf<Route>()

    internal class Call(
        val request: RecordedRequest,
        val url: HttpUrl,
        val params: List<String>,
        val body: String,
    ) {
        fun query(name: String): String? = url.queryParameter(name)
        fun param(i: Int): String = params[i]
        fun intParam(i: Int): Int? = params[i].toIntOrNull()
        val sessionId: String?
            get() = request.getHeader("Cookie")?.split(';')?.map { it.trim() }
                ?.firstOrNull { it.startsWith("sessionid=") }?.substringAfter('=')
    }

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> MockResponse)

    /** Registers [handler] for [method] and [path], where `{x}` matches one path segment. */
    internal fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        val regex = Regex(
            "^" + path.split(Regex("\\{[^/}]+\\}")).joinToString("([^/]+)") { Regex.escape(it) } + "/?$"
        )
        routes += Route(method, regex, handler)
    }

    internal inline fun <reified T> ok(value: T, code: Int = 200): MockResponse =
        encoded(serializer(), value, code)

    internal fun <T> encoded(serializer: KSerializer<T>, value: T, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(json.encodeToString(serializer, value))

    internal fun text(body: String, code: Int = 200, type: String = "application/json; charset=utf-8") =
        MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(body)

    /** Success without a body, for the calls declared `NetworkResponse<Unit, ...>`. */
    internal fun noContent() = MockResponse().setResponseCode(204)

    internal fun html(body: String, code: Int = 200) = text(body, code, "text/html; charset=utf-8")

    /** An error body as [ErrorApiResponseDto] (also readable as the plain text of `String` error sides). */
    internal fun error(code: Int, message: String) = ok(ErrorApiResponseDto(errorList = listOf(message)), code)

    /** An error body as [ErrorResponseWrapperDto], for the calls whose error side is that. */
    internal fun wrapperError(code: Int, message: String) =
        ok(ErrorResponseWrapperDto(code, message, ErrorResponseDto(errorList = listOf(message))), code)

    internal fun notFound(what: String) = error(404, "$what not found")

    internal inline fun <reified T> body(call: Call): T = json.decodeFromString(serializer<T>(), call.body)

    /** Starts the server on a free localhost port and returns its base URL (no trailing slash). */
    fun start(): String {
        routes.clear()
        // First match wins: the extra routes hold fixed app-components paths that the shop routes'
        // generic `/api/v1/app-components/{postFix}/` would otherwise take.
        registerExtraRoutes()
        registerAccountRoutes()
        registerOrderRoutes()
        registerReceiptRoutes()
        registerMoreRoutes()
        registerWebRoutes()
        registerBrowseRoutes()
        registerShopRoutes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        base = "http://127.0.0.1:${server.port}"
        return base
    }

    fun shutdown() = server.shutdown()

    /** Whether dotted version [a] is below [b] (1.9 < 1.10). */
    private fun older(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }; val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it < 0 } ?: false
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "no url")
        val path = url.encodedPath
        val method = request.method ?: "GET"
        val body = request.body.readUtf8()
        val version = request.getHeader("Client-Version")
        if (version != null && state.minClientVersion?.let { older(version, it) } == true) return error(403, "Unsupported client")
        for (r in routes) {
            if (r.method != method) continue
            val m = r.pattern.find(path) ?: continue
            val params = m.groupValues.drop(1)
                .map { java.net.URLDecoder.decode(it, "UTF-8") }
            return try {
                synchronized(state) { r.handler(Call(request, url, params, body)) }
            } catch (e: kotlinx.serialization.SerializationException) {
                error(400, "bad body: ${e.message}")
            } catch (e: IllegalArgumentException) {
                error(400, e.message ?: "bad request")
            }
        }
        return notFound("$method $path")
    }
}
