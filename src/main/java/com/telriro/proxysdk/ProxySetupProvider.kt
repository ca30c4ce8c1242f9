package com.telriro.proxysdk

/**
 * The interface to configure proxy API requests on the client-side.
 */
interface ProxySetupProvider {

    /**
     * Determines whether the incoming request should be routed through the proxy.
     */
    fun isProxyEnabled(apiRequest: ProxyApiRequest): Boolean

    /**
     * Provides the authorization parameters to add to the headers of the request.
     */
    fun provideHeaderAuthParam(apiRequest: ProxyApiRequest): List<Pair<String, String>>

    /**
     * Provides the authorization parameters to add to the query parameters of the request.
     */
    fun provideQueryAuthParam(apiRequest: ProxyApiRequest): List<Pair<String, String>>
}
