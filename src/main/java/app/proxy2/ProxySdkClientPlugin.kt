/*
 * Holds the configuration and use cases shared by the request and response handlers, including the
 * mutable token both read and write. It also builds the Ktor client plugin whose setup is
 * ProxyPluginAction kind 0.
 */
package app.proxy2

import io.ktor.client.plugins.api.createClientPlugin
import java.io.IOException
import logging.ErrorLogger
import usecase.AttachLegacyTokenUseCase
import usecase.CheckProxyEnabledUseCase
import usecase.RequestApiTokenUseCase

class ProxySdkClientPlugin(
    val packageName: String,
    val appVersion: String,
    val proxyUrl: String,
    val requestApiTokenUseCase: RequestApiTokenUseCase,
    val checkProxyEnabledUseCase: CheckProxyEnabledUseCase,
    val attachLegacyTokenUseCase: AttachLegacyTokenUseCase,
    val errorLogger: ErrorLogger,
) {
    var token = ""

    val clientPlugin = createClientPlugin("ProxySdkClientPlugin", ProxyPluginAction(this, 0))

    suspend fun getTokenOrThrow(): String {
        val result = requestApiTokenUseCase.getApiToken()
        // A failed result and a null success value both end in IOException.
        if (result.isFailure) {
            throw IOException(result.exceptionOrNull())
        }
        return result.getOrNull() ?: throw IOException("Error getting the API token")
    }
}
