package com.telriro.proxysdk

/**
 * Describes an API request that may be routed through the proxy.
 */
data class ProxyApiRequest(
    val url: String,
    val headers: Map<String, List<String>>
)
