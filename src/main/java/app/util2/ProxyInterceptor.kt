/*
 * Rewrites successful text/plain responses whose body looks like a JSON API reply so that they
 * carry an application/json content type. Other responses pass through unchanged, except that a
 * text/plain body that has been read is rebuilt from its bytes.
 */
package app.util2

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ProxyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response

        val contentType = response.header("Content-Type").orEmpty()
        if (!contentType.contains("text/plain", true)) return response

        if (response.code != 200) return response

        // Reading the body consumes it, so every return after this point must supply a fresh body
        // built from these bytes.
        val bytes = try {
            body.bytes()
        } catch (e: Exception) {
            return response
        }
        val bodyString = bytes.decodeToString()

        val trimBody = bodyString.trim()
        // A body counts as JSON only if it starts with a brace and has a candidates key, a
        // promptFeedback key, or an error key together with a code or message key. For example,
        // {"error":{"code":429}} matches and [1] does not.
        val looksLikeJson =
            trimBody.startsWith('{') &&
                    (trimBody.contains("\"candidates\"") ||
                            trimBody.contains("\"promptFeedback\"") ||
                            (trimBody.contains("\"error\"") &&
                                    (trimBody.contains("\"code\"") || trimBody.contains("\"message\""))))

        if (!looksLikeJson) {
            // The original body has been consumed; hand back a copy with its own content type
            return response.newBuilder()
                .body(bytes.toResponseBody(body.contentType()))
                .build()
        }

        val byteBody = bytes.toResponseBody(ProxyUtil.jsonMediaType)
        return response.newBuilder()
            .body(byteBody)
            .header("Content-Type", ProxyUtil.jsonMediaType.toString())
            .removeHeader("Content-Length")
            .build()
    }
}
