package app.proxy2

import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import hb.M_2
import java.net.URL
import mapper.ProxyApiRequestMapper

class ProxyRequestAuthInjector(private val plugin: ProxySdkClientPlugin) {
    suspend fun inject(context: Ua.h_2, requestBuilder: cb.d_2, content: Any) {
        CurrentProxyServiceState.setState(ProxyServiceState.USE_API)
        val checkEnabled = plugin.checkProxyEnabledUseCase.setupProvider
        // With no provider, the proxy counts as enabled.
        val isProxyEnabled = checkEnabled?.isProxyEnabled(ProxyApiRequestMapper.toProxyApiRequest(requestBuilder)) ?: true
        if (!isProxyEnabled) {
            val legacy = plugin.attachLegacyTokenUseCase.setupProvider
            if (legacy != null) {
                val request = ProxyApiRequestMapper.toProxyApiRequest(requestBuilder)
                val isLegacyEnabled = legacy.isProxyEnabled(request)
                // Legacy query and header params are added only when both checks report disabled.
                if (!isLegacyEnabled) {
                    legacy.provideQueryAuthParam(request)?.forEach { pair ->
                        val key = pair.first
                        val value = pair.second
                        requestBuilder.a.j.a.j(
                            hb.d_2.e(key, false),
                            hb.d_2.e(value, true)
                        )
                    }
                    legacy.provideHeaderAuthParam(request)?.forEach { pair ->
                        requestBuilder.c.j(pair.first, pair.second)
                    }
                }
            }
            // When the proxy is off, the request gets no API token and skips M_2.b.
            return
        }

        // A token is fetched on every request. A failure throws IOException out of inject.
        plugin.token = plugin.getTokenOrThrow()
        val apiToken = plugin.token
        requestBuilder.c.j("Authorization", apiToken)

        val url = requestBuilder.a
        val urlString = url.toString()
        val headers = requestBuilder.c

        // The url header and the domain fallback are read from requestBuilder.a before M_2.b runs
        // on it.
        headers.j("url", urlString)
        val domain = headers.i("domain")
        headers.j(
            "domain",
            domain ?: try {
                val javaUrl = URL(url.toString())
                val protocol = javaUrl.protocol
                "$protocol://${javaUrl.host}"
            } catch (e: Exception) {
                // If java.net.URL cannot parse it, the whole URL string is used.
                url.toString()
            },
        )

        M_2.b(url, plugin.proxyUrl)

        headers.j("correlation-id", plugin.requestApiTokenUseCase.correlationId)
        headers.j("package", plugin.packageName)
        headers.j("X-Client-Version", plugin.appVersion)
    }
}
