/*
 * Builds and runs an arbitrary HTTP call with OkHttp. The URL is parsed, query parameters are
 * appended, and headers are added. For any method other than GET, HEAD or DELETE, the body is
 * serialized to JSON by Gson. The blocking call then runs on the IO dispatcher.
 */
package com.telriro.proxysdk.data.api

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class GenericApiService(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson = Gson()
) {
    suspend fun makeRequest(
        url: String,
        method: String = "GET",
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
        requestBody: Any? = null
    ): Response {
        val parsedUrl = try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }
        // A malformed URL, caught above, surfaces as IllegalArgumentException("Invalid URL")
        // instead of OkHttp's own message.
        val urlBuilder = parsedUrl?.newBuilder() ?: throw IllegalArgumentException("Invalid URL")

        queryParams?.forEach { (key, value) ->
            urlBuilder.addQueryParameter(key, value)
        }

        val httpUrl = urlBuilder.build()

        // Create the request builder with common settings
        val requestBuilder = Request.Builder()
            .url(httpUrl)

        // Add headers
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        // Create the RequestBody if necessary
        val body = when (method.uppercase()) {
            "GET", "HEAD", "DELETE" -> null
            else -> {
                // For other methods (POST, PUT, etc.), convert the body for encoding the requestBody
                val jsonBody = gson.toJson(requestBody)
                // Passing a null media type sends no Content-Type from the body, and a null
                // requestBody becomes the JSON text null.
                jsonBody.toRequestBody(null)
            }
        }

        requestBuilder.method(method.uppercase(), body)

        val request = requestBuilder.build()

        // HTTP error codes do not throw here; only I/O failures do, and the caller gets the open
        // Response to read and close.
        return withContext(Dispatchers.IO) {
            // Execute the request and return the result synchronously
            okHttpClient.newCall(request).execute()
        }
    }
}
