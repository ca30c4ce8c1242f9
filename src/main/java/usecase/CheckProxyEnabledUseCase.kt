package usecase

import com.telriro.proxysdk.ProxySetupProvider

/**
 * Holds the Application's ProxySetupProvider (null when it has none), asked whether a request goes
 * through the proxy.
 */
class CheckProxyEnabledUseCase(val proxySetupProvider: ProxySetupProvider?)
