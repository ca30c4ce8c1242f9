package usecase

import com.telriro.proxysdk.ProxySetupProvider

/**
 * Holds the Application's ProxySetupProvider (null when it has none), which gives the legacy auth
 * parameters of a request that bypasses the proxy.
 */
class AttachLegacyTokenUseCase(val proxySetupProvider: ProxySetupProvider?)
