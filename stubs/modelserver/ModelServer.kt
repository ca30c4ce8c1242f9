// Stand-in for the model endpoint behind the assistant (Gemini REST v1beta generateContent, shared/gaps/net.md §3.3),
// which can't be had: no served package runs a language model. A JDK HttpServer on 127.0.0.1 with an ephemeral port,
// reached through the stand-in proxy (stubs/proxyserver), which forwards to the `url` header.
//   POST {baseUrl}/models/<model>:generateContent  {"contents":[{"role","parts":[{"text"}]}...], ...}
//     -> 200 {"candidates":[{"content":{"role":"model","parts":[{"text":R}]},"finishReason":"STOP","index":0}],...}
//        where R is made from the request: the number of user turns and the last user text.
//     -> 400 {"error":{"code":400,"message":..,"status":"INVALID_ARGUMENT"}} for a body it cannot read; 404 for another path.
// Configuration: ai_gemini_base_url = baseUrl().
package modelserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.json.JSONObject

class ModelServer {
    private var server: HttpServer? = null

    fun start(): ModelServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1beta/models/", ::generate)
            start()
        }
        return this
    }

    fun baseUrl() = "http://127.0.0.1:${server!!.address.port}/v1beta"

    fun stop() = server?.stop(0)

    private fun generate(ex: HttpExchange) {
        val model = ex.requestURI.path.removePrefix("/v1beta/models/")
        if (ex.requestMethod != "POST" || !model.endsWith(":generateContent")) {
            return reply(ex, 404, error(404, "Not found: ${ex.requestURI.path}", "NOT_FOUND"))
        }
        val userTexts = try {
            val contents = JSONObject(ex.requestBody.readBytes().decodeToString()).getJSONArray("contents")
            (0 until contents.length()).map { contents.getJSONObject(it) }.filter { it.optString("role", "user") == "user" }
                .map { turn -> turn.getJSONArray("parts").let { p -> (0 until p.length()).joinToString("") { p.getJSONObject(it).optString("text") } } }
        } catch (e: Exception) {
            return reply(ex, 400, error(400, "Invalid JSON payload: ${e.message}", "INVALID_ARGUMENT"))
        }
        val last = userTexts.lastOrNull { it.isNotBlank() }
            ?: return reply(ex, 400, error(400, "contents holds no user text", "INVALID_ARGUMENT"))
        val text = "Reply ${userTexts.size} (${model.removeSuffix(":generateContent")}): you wrote \"${last.trim()}\"."
        val content = JSONObject().put("role", "model").put("parts", JSONArray().put(JSONObject().put("text", text)))
        reply(ex, 200, JSONObject()
            .put("candidates", JSONArray().put(JSONObject().put("content", content).put("finishReason", "STOP").put("index", 0)))
            .put("modelVersion", model.removeSuffix(":generateContent")))
    }

    private fun error(code: Int, message: String, status: String) =
        JSONObject().put("error", JSONObject().put("code", code).put("message", message).put("status", status))

    private fun reply(ex: HttpExchange, code: Int, json: JSONObject) {
        val body = json.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
