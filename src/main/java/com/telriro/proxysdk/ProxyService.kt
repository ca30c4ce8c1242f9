/*
 * Defines the SDK's entry point as an interface whose companion keeps one stored implementation.
 * initializeInternal checks the configuration and builds a ProxyServiceImpl only on the first
 * call; later calls return the stored object and ignore their arguments. getInstance only reads
 * that stored object, so it must come after initialization.
 */
package com.telriro.proxysdk

import android.app.Application
import android.util.Log
import com.telriro.proxysdk.module.AiModule
import com.telriro.proxysdk.module.GenericApiModule
import okhttp3.Interceptor

interface ProxyService {

    fun provideAiModule(): AiModule

    fun provideGenericModule(): GenericApiModule

    fun provideProxyInterceptor(): Interceptor

    companion object {
        private var instance: ProxyService? = null

        /**
         * Throws IllegalStateException carrying setup instructions while initializeInternal has
         * not yet stored an instance.
         */
        fun getInstance(): ProxyService =
            checkNotNull(instance) {
                "Proxy SDK is not initialized. " +
                    "Annotate your Application with @InitializeProxySdk, " +
                    "add the KSP or KAPT processor dependency, and call " +
                    "initializeProxySdk() after PremiumHelper.initialize()."
            }

        /** Called by [com.telriro.proxysdk.ProxyBootstrap] only. */
        internal fun initializeInternal(
            applicationContext: Application,
            proxyBaseUrl: String,
            proxyIssueUrl: String,
            cloudProjectNumber: Long,
            reviewerKeyProvider: () -> String?
        ): ProxyService {
            // Only the first call validates and builds; later calls skip every check, even with
            // different or blank arguments.
            if (instance == null) {
                Log.d("ProxySDK", "initializeInternal: validating proxyBaseUrl='$proxyBaseUrl', proxyIssueUrl='$proxyIssueUrl', cloudProjectNumber=$cloudProjectNumber")
                require(proxyBaseUrl.isNotBlank()) {
                    "proxyBaseUrl must not be blank."
                }
                require(proxyIssueUrl.isNotBlank()) {
                    "proxyIssueUrl must not be blank."
                }
                // Retrofit requires its base URL to end in a slash, so a value ending in /issue
                // becomes /issue/; proxyBaseUrl is passed on unchanged.
                val normalizedIssueUrl = if (proxyIssueUrl.endsWith("/")) proxyIssueUrl else "$proxyIssueUrl/"
                require(cloudProjectNumber != 0L) {
                    "cloudProjectNumber must not be zero."
                }
                Log.d("ProxySDK", "initializeInternal: configuration valid, creating ProxyServiceImpl")
                instance = ProxyServiceImpl(
                    applicationContext = applicationContext,
                    proxyUrl = proxyBaseUrl,
                    proxyIssueUrl = normalizedIssueUrl,
                    cloudId = cloudProjectNumber,
                    proxyPassProvider = reviewerKeyProvider
                )
            } else {
                Log.d("ProxySDK", "initializeInternal: reusing existing instance")
            }
            // Either branch leaves instance set, so the non-null assertion holds here.
            return instance!!
        }
    }
}
