package app.ai.gemini

import app.util2.ProxyUtil
import app.util2.getConfigString
import app.util2.requireProxyService
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** One turn of the conversation; role is "user" or "model". */
class HistoryEntry(val role: String, val text: String?)

class GeminiResponse(val text: String?, val finishReason: String?)

enum class HarmCategory { HARASSMENT, HATE_SPEECH, SEXUALLY_EXPLICIT, DANGEROUS_CONTENT }

enum class HarmBlockThreshold { BLOCK_ONLY_HIGH }

class SafetySetting(val category: HarmCategory, val threshold: HarmBlockThreshold)

/**
 * Calls the model's REST generateContent endpoint through the proxy SDK. The endpoint's base comes
 * from the config key ai_gemini_base_url.
 */
class GeminiClient(
    private val modelName: String,
    private val systemInstruction: String,
    private val safetySettings: List<SafetySetting>
) {
    private var httpClient: OkHttpClient? = null

    /** Throws on a proxy, token or HTTP failure. */
    suspend fun generateReply(history: List<HistoryEntry>, message: String): GeminiResponse {
        // The proxy may still be starting when the client is built, so it is awaited on every call.
        val proxyService = requireProxyService()
        val client = httpClient ?: OkHttpClient.Builder()
            .addInterceptor(ProxyUtil.proxyInterceptor)
            .addInterceptor(proxyService.provideProxyInterceptor())
            .build().also { httpClient = it }

        val contents = JSONArray()
        // A turn without text (e.g. a blocked reply) is left out: the API rejects empty parts.
        for (entry in history + HistoryEntry("user", message)) {
            if (entry.text.isNullOrBlank()) continue
            contents.put(JSONObject().put("role", entry.role).put("parts", textParts(entry.text)))
        }
        val safety = JSONArray()
        for (setting in safetySettings) {
            safety.put(JSONObject().put("category", "HARM_CATEGORY_${setting.category.name}").put("threshold", setting.threshold.name))
        }
        val body = JSONObject()
            .put("systemInstruction", JSONObject().put("parts", textParts(systemInstruction)))
            .put("contents", contents)
            .put("safetySettings", safety)

        val base = getConfigString("ai_gemini_base_url", "https://generativelanguage.googleapis.com/v1beta")
        val request = Request.Builder()
            .url("$base/models/$modelName:generateContent")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val responseText = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $responseText")
            val candidate = JSONObject(responseText).optJSONArray("candidates")?.optJSONObject(0)
            val parts = candidate?.optJSONObject("content")?.optJSONArray("parts")
            val text = parts?.let { (0 until it.length()).joinToString("") { i -> it.getJSONObject(i).optString("text") } }
            return GeminiResponse(text, candidate?.optString("finishReason")?.ifEmpty { null })
        }
    }

    private fun textParts(text: String) = JSONArray().put(JSONObject().put("text", text))
}
