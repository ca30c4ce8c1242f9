// Stand-in for the proxy server behind the proxy SDK (shared/gaps/net.md §3), which can't be had: a JDK
// HttpServer on 127.0.0.1 with an ephemeral port, started on first use and shared by every caller in the
// class loader (the SDK keeps the URLs of its first bootstrap).
//   GET /issueToken[/]  Authorization: <integrity token>  -> {"meta":{..},"data":{"token":T}}; 401 without it.
//   any /proxy  Authorization: T, url: <target>  -> the target's status, Content-Type and body (method, body and
//       the caller's own headers forwarded); 403 for an unknown or expired token, 400 without url, 502 when the
//       target can't be reached.
// Configuration: api_proxy_url_issuetoken = issueUrl, api_proxy_url_proxy = proxyUrl.
package proxyserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ProxyServer {
    private val tokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    /** The proxy's own headers and those the JDK client sets itself are not forwarded. */
    private val notForwarded = setOf(
        "authorization", "url", "domain", "package", "x-client-version", "correlation-id", "accept-encoding",
        "host", "connection", "content-length", "transfer-encoding", "expect", "upgrade"
    )
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/issueToken", ::issue)
        createContext("/proxy", ::forward)
        start()
    }
    val issueUrl = "http://127.0.0.1:${server.address.port}/issueToken"
    val proxyUrl = "http://127.0.0.1:${server.address.port}/proxy"

    /** Makes every issued token stale: the next proxied call with one gets 403. */
    fun expireTokens() = tokens.clear()

    private fun issue(ex: HttpExchange) {
        if (ex.requestHeaders.getFirst("Authorization").isNullOrBlank()) {
            return reply(ex, 401, """{"meta":{"code":"401","message":"No integrity token"}}""")
        }
        val token = UUID.randomUUID().toString().also { tokens += it }
        reply(ex, 200, """{"meta":{"code":"200","message":"OK"},"data":{"token":"$token"}}""")
    }

    private fun forward(ex: HttpExchange) {
        val headers = ex.requestHeaders
        if ((headers.getFirst("Authorization") ?: "") !in tokens) {
            return reply(ex, 403, """{"meta":{"code":"403","message":"Token expired"}}""")
        }
        val url = headers.getFirst("url") ?: return reply(ex, 400, """{"meta":{"code":"400","message":"No url"}}""")
        val body = ex.requestBody.readBytes()
        val request = HttpRequest.newBuilder(URI(url)).method(
            ex.requestMethod,
            if (body.isEmpty()) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofByteArray(body)
        )
        headers.forEach { (name, values) -> if (name.lowercase() !in notForwarded) values.forEach { request.header(name, it) } }
        val response = try {
            client.send(request.build(), HttpResponse.BodyHandlers.ofByteArray())
        } catch (e: IOException) {
            return reply(ex, 502, """{"meta":{"code":"502","message":"Target unreachable"}}""")
        }
        reply(ex, response.statusCode(), response.body(), response.headers().firstValue("Content-Type").orElse(null))
    }

    private fun reply(ex: HttpExchange, code: Int, json: String) = reply(ex, code, json.toByteArray(), "application/json")

    private fun reply(ex: HttpExchange, code: Int, body: ByteArray, contentType: String?) {
        contentType?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
