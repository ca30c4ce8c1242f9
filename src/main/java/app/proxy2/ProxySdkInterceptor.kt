package app.proxy2

import usecase.AttachLegacyTokenUseCase
import usecase.CheckProxyEnabledUseCase
import usecase.RequestApiTokenUseCase
import logging.ErrorLogger
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import mapper.toApiRequest
import android.util.Log
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.SdkError
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class ProxySdkInterceptor(
    private val packageName: String,
    private val appVersion: String,
    private val proxyUrl: String,
    val requestApiTokenUseCase: RequestApiTokenUseCase,
    private val checkProxyEnabledUseCase: CheckProxyEnabledUseCase,
    private val attachLegacyTokenUseCase: AttachLegacyTokenUseCase,
    private val errorLogger: ErrorLogger,
    private val proxyPassProvider: () -> String?
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val apiRequestBuilder = originalRequest.newBuilder()

        // 1) Determine if proxy is enabled via SDK logic
        val proxySetupProvider = checkProxyEnabledUseCase.proxySetupProvider
        // A missing provider counts as enabled, so requests go through the proxy by default.
        val isProxyEnabled = proxySetupProvider?.isProxyEnabled(apiRequestBuilder.toApiRequest()) ?: true

        // 2) If not enabled, attach "legacy auth" from the SDK and forward the request
        if (!isProxyEnabled) {
            val attachLegacyTokenProvider = attachLegacyTokenUseCase.proxySetupProvider
            if (attachLegacyTokenProvider != null) {
                val legacyRequest = apiRequestBuilder.toApiRequest()
                // Legacy auth is attached only when this second provider also reports the proxy as
                // off. Otherwise the request is forwarded unchanged.
                if (!attachLegacyTokenProvider.isProxyEnabled(legacyRequest)) {
                    // Attach legacy query params
                    attachLegacyTokenProvider.provideQueryAuthParam(legacyRequest).let { params ->
                        val httpUrlBuilder = legacyRequest.url.toHttpUrl().newBuilder().apply {
                            for ((name, value) in params) {
                                // addQueryParameter appends, so a name already in the URL ends up
                                // repeated.
                                addQueryParameter(name, value)
                            }
                        }
                        apiRequestBuilder.url(httpUrlBuilder.build())
                    }
                    // Attach legacy headers
                    attachLegacyTokenProvider.provideHeaderAuthParam(legacyRequest)
                        .let { params ->
                            for ((name, value) in params) {
                                // OkHttp rejects an empty header name, so blank names are skipped.
                                // header() replaces any value already set under that name.
                                if (name.isNotBlank()) {
                                    apiRequestBuilder.header(name, value)
                                }
                            }
                        }
                }
            }
            // Forward the request
            val request = apiRequestBuilder.build()
            logHeaders(request)
            return chain.proceed(request)
        }

        // 3) Otherwise, the "new" API token logic
        // First try
        var response = proceedWithApiToken(chain)
        // Up to 3 attempts for some error codes
        val maxAttempts = 3
        // The first call counts as attempt 1, so the loop makes at most two more calls.
        var attempts = 1

        // If not successful, handle errors: 403 -> refresh token, 429 -> wait, anything else -> give up
        while (attempts < maxAttempts && !response.isSuccessful) {
            when (response.code) {
                // A 403 requests a new token and the loop then retries. It is not logged here.
                403 -> runBlocking {
                    requestApiTokenUseCase.invoke() // re-request
                }

                429 -> {
                    errorLogger.logError(SdkError.ProxyError(response.code))
                    runBlocking {
                        // This linear backoff blocks the calling thread: 200 ms after attempt 1
                        // and 400 ms after attempt 2.
                        delay(200L * attempts)
                    }
                }

                else -> {
                    errorLogger.logError(SdkError.ProxyError(response.code))
                    // Any other failure code is handed back still open, and the caller must close
                    // it.
                    return response // Return immediately for any other code
                }
            }

            // OkHttp needs the previous response closed before chain.proceed is called again.
            response.close()
            response = proceedWithApiToken(chain)
            attempts++
        }

        // If after up to 3 tries it’s still not successful, log it
        if (!response.isSuccessful) {
            errorLogger.logError(SdkError.ProxyError(response.code))
        }
        return response
    }

    // Helper to build a request with the new token logic
    private fun proceedWithApiToken(chain: Interceptor.Chain): Response {
        // Retrieve the new token
        val result = runBlocking {
            requestApiTokenUseCase.getApiToken()
        }
        // Token failures become IOException, so OkHttp reports them as a failed call. Only the
        // message is kept, not the cause.
        result.exceptionOrNull()?.let { throwable ->
            throw IOException(throwable.message)
        }

        val apiToken = result.getOrNull()
        if (apiToken == null) {
            throw IOException("Error getting the API token")
        }

        // An empty value is only logged, and the request is still sent without the key header.
        val reviewerKey = proxyPassProvider.invoke()
        if (reviewerKey.isNullOrEmpty()) {
            Log.d("ProxySDK", "Reviewer key not provided")
        }

        // Build the request to the proxy
        val originalRequest = chain.request()
        // The target becomes proxyUrl and the real URL travels in the url header, with method and
        // body kept. A caller-set domain header takes precedence over getDomain.
        val newRequestBuilder = originalRequest.newBuilder()
            // Point to the proxy
            .url(proxyUrl)
            .header("Authorization", apiToken)
            .header("package", packageName)
            .header("X-Client-Version", appVersion)
            .header("url", originalRequest.url.toString())
            .header("domain", originalRequest.header("domain") ?: getDomain(originalRequest))
            .header("Accept-Encoding", "identity")
            .header("correlation-id", requestApiTokenUseCase.correlationId)
            .apply { if (!reviewerKey.isNullOrEmpty()) header("X-Reviewer-Key", reviewerKey) }
            .method(originalRequest.method, originalRequest.body)

        val request = newRequestBuilder.build()
        logHeaders(request)

        val response = chain.proceed(request)

        // Record the outcome in the proxy service state
        if (response.code != 200) {
            // Any code other than 200, including other 2xx codes, records USE_API_ERROR. The state
            // keeps only the latest outcome.
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_ERROR)
        } else {
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_SUCCESS)
        }

        return response
    }

    // Quick helper to log headers, only where the tag is set loggable at DEBUG: the URL may carry
    // the legacy query credentials and the headers the legacy ones.
    private fun logHeaders(request: Request) {
        if (!Log.isLoggable("ProxySDK", Log.DEBUG)) return
        Log.d("ProxySDK", "Request headers for ${request.method} ${request.url}")
        for ((name, value) in request.headers) {
            // Keep the API token and the reviewer key out of the log
            val shownValue = if (name.equals("Authorization", ignoreCase = true) || name.equals("X-Reviewer-Key", ignoreCase = true)) "***" else value
            Log.d("ProxySDK", "  $name: $shownValue")
        }
    }

    private fun getDomain(originalRequest: Request): String {
        val url = originalRequest.url.toString()
        return try {
            val hostUrl = URL(url)
            hostUrl.protocol + "://" + hostUrl.host
        } catch (e: Exception) {
            url
        }
    }
}
