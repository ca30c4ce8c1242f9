package app.proxy2

class TokenResponseFetcher(
    private val interceptor: ProxySdkInterceptor,
) {
    /**
     * Returns the Result unchanged, so a failure is not thrown here.
     */
    suspend fun fetch(scope: xd.F_2): Result<String> =
        interceptor.requestApiTokenUseCase.requestToken()
}
