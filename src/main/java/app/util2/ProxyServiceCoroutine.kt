/*
 * Suspends until the proxy service is ready, failing after 30 seconds.
 */
package app.util2

import kotlinx.coroutines.withTimeout

internal suspend fun requireProxyService() =
    withTimeout(30_000L) {
        ProxyUtil.proxyReady.await()
    }
