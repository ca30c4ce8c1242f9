package app.proxy2

import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.SdkError

class ProxyResponseHandler(private val plugin: ProxySdkClientPlugin) {
    suspend fun handle(context: Ua.i_2, response: eb.c_2) {
        // Only exactly 200 counts as success here. Below, any 2xx avoids error logging.
        if (response.f().b == 200) {
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_SUCCESS)
        } else {
            CurrentProxyServiceState.setState(ProxyServiceState.USE_API_ERROR)
        }

        val url = eb.g_2.c(response).url.h
        // Only responses whose url.h equals proxyUrl go on past this point.
        if (url != plugin.proxyUrl) return

        val statusCode = response.f().b
        if (statusCode == 403) {
            val tokenUsed = plugin.token
            val authHeader = eb.g_2.c(response).a().get("Authorization")

            // Refreshes only if the 403 came from the current token, so a stale one can't trigger
            // a second refresh.
            if (tokenUsed == authHeader) {
                plugin.requestApiTokenUseCase.clearToken()
                // getOrThrow throws from handle when the refresh fails.
                plugin.token = plugin.requestApiTokenUseCase.requestToken().getOrThrow()
            }
        } else if (statusCode !in 200..299) {
            val error = SdkError.ProxyError(statusCode)
            plugin.errorLogger.logError(error)
        }
    }
}
