/*
 * Checks every response: a 200 status sets the shared proxy state to success and any other status
 * sets it to error. Only for requests sent to proxyUrl, it refreshes the stored token on 403 and
 * logs other non-2xx statuses.
 */
package app.proxy2

import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.SdkError
import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request

class ProxyResponseHandler(private val plugin: ProxySdkClientPlugin) {
    suspend fun handle(context: OnResponseContext, response: HttpResponse) {
        if (response.status.value == 200) {
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_SUCCESS)
        } else {
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_ERROR)
        }

        val url = response.request.url.toString()
        // Only responses whose request URL equals proxyUrl go on past this point.
        if (url != plugin.proxyUrl) return

        val statusCode = response.status.value
        if (statusCode == 403) {
            val tokenUsed = plugin.token
            val authHeader = response.request.headers["Authorization"]

            // The token is refreshed only if the rejected request carried the current token, so a
            // 403 for an older token does not replace a newer one.
            if (tokenUsed == authHeader) {
                plugin.requestApiTokenUseCase.clearToken()
                plugin.token = plugin.requestApiTokenUseCase.getApiToken().getOrThrow()
            }
        } else if (statusCode !in 200..299) {
            plugin.errorLogger.logError(SdkError.ProxyError(statusCode))
        }
    }
}
