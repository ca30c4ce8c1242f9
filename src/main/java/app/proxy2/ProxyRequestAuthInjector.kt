/*
 * Rewrites each outgoing request before it is sent. If the setup provider reports the proxy on, or
 * there is no provider, it adds the API token, stores the original URL and domain in headers, and
 * redirects the request to proxyUrl. Otherwise it may add legacy query and header auth and leaves
 * the URL alone.
 */
package app.proxy2

import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.encodeURLParameter
import io.ktor.http.takeFrom
import java.net.URL
import mapper.ProxyApiRequestMapper

class ProxyRequestAuthInjector(private val plugin: ProxySdkClientPlugin) {
    suspend fun inject(context: OnRequestContext, requestBuilder: HttpRequestBuilder, content: Any) {
        CurrentProxyServiceState.setState(ProxyServiceState.USE_API)
        val setupProvider = plugin.checkProxyEnabledUseCase.proxySetupProvider
        // A missing provider counts as enabled, so the proxy path is the default.
        val isProxyEnabled = setupProvider?.isProxyEnabled(ProxyApiRequestMapper.toProxyApiRequest(requestBuilder)) ?: true
        if (!isProxyEnabled) {
            val legacyProvider = plugin.attachLegacyTokenUseCase.proxySetupProvider
            if (legacyProvider != null) {
                val request = ProxyApiRequestMapper.toProxyApiRequest(requestBuilder)
                val isLegacyEnabled = legacyProvider.isProxyEnabled(request)
                // Legacy auth is added only when the legacy provider also reports the proxy off
                // for this request.
                if (!isLegacyEnabled) {
                    // Keys encode spaces as %20 and values as '+'; both go into encodedParameters
                    // so they are not encoded again.
                    legacyProvider.provideQueryAuthParam(request).forEach { (key, value) ->
                        requestBuilder.url.encodedParameters.append(
                            key.encodeURLParameter(false),
                            value.encodeURLParameter(true)
                        )
                    }
                    legacyProvider.provideHeaderAuthParam(request).forEach { pair ->
                        requestBuilder.headers[pair.first] = pair.second
                    }
                }
            }
            // When the proxy is off, the request gets no API token and skips the switch to proxyUrl.
            return
        }

        // getTokenOrThrow throws IOException when no token is available, which aborts the request
        // before any header changes; the token is kept on the plugin so the response handler can
        // compare it.
        plugin.token = plugin.getTokenOrThrow()
        requestBuilder.headers["Authorization"] = plugin.token

        val url = requestBuilder.url
        val headers = requestBuilder.headers

        // The url header and the domain fallback are read from requestBuilder.url before takeFrom
        // replaces it.
        headers["url"] = url.toString()
        val domain = headers["domain"]
        headers.set(
            "domain",
            domain ?: try {
                val javaUrl = URL(url.toString())
                "${javaUrl.protocol}://${javaUrl.host}"
            } catch (e: Exception) {
                url.toString()
            },
        )

        url.takeFrom(plugin.proxyUrl)

        headers["correlation-id"] = plugin.requestApiTokenUseCase.correlationId
        headers["package"] = plugin.packageName
        headers["X-Client-Version"] = plugin.appVersion
    }
}
