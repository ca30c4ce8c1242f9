package com.telriro.proxysdk

import android.app.Application

/**
 * Internal initialization helper for the Proxy SDK.
 *
 * This class is not part of the public API. Calls to [initialize] are generated
 * by the annotation processor for the `@InitializeProxySdk` annotation.
 *
 * Do NOT call this class manually — annotate your Application instead:
 * ```kotlin
 * @InitializeProxySdk(proxyBaseUrl = "...", ...)
 * class App : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         PremiumHelper.initialize(this@App, "id", "secret", true)
 *         initializeProxySdk()
 *     }
 * }
 * ```
 */
object ProxyBootstrap {

    /**
     * Initializes the Proxy SDK backend.
     *
     * @param application          Application context.
     * @param proxyBaseUrl         Proxy backend URL.
     * @param proxyIssueUrl        URL used for token issuance.
     * @param cloudProjectNumber   Google Cloud numeric project ID for Play Integrity.
     * @param reviewerKeyProvider  Provider of the X-Reviewer-Key header value.
     * @throws IllegalArgumentException if [proxyBaseUrl] or [proxyIssueUrl] is blank,
     *                                  or [cloudProjectNumber] is zero.
     */
    @JvmStatic
    fun initialize(
        application: Application,
        proxyBaseUrl: String,
        proxyIssueUrl: String,
        cloudProjectNumber: Long,
        reviewerKeyProvider: () -> String?
    ): ProxyService {
        // Only the first call creates and validates the instance. Later calls return that same
        // instance and ignore their arguments, including a different reviewerKeyProvider, so
        // invalid values passed later raise no error.
        return ProxyService.initializeInternal(
            applicationContext = application,
            proxyBaseUrl = proxyBaseUrl,
            proxyIssueUrl = proxyIssueUrl,
            cloudProjectNumber = cloudProjectNumber,
            reviewerKeyProvider = reviewerKeyProvider
        )
    }
}
