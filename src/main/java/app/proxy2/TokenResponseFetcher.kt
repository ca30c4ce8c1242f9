/*
 * Returns the API token result from the interceptor's request use case unchanged.
 */
package app.proxy2

import kotlinx.coroutines.CoroutineScope

internal class TokenResponseFetcher(
    private val interceptor: ProxySdkInterceptor,
) {
    suspend fun fetch(scope: CoroutineScope): Result<String> =
        interceptor.requestApiTokenUseCase.getApiToken()
}
