/*
 * Builds the concrete proxy service as one object graph of Play Integrity, token-issuing and
 * request-routing helpers that share the same settings, error logger and use cases. Apart from the
 * integrity manager, its init use case and the setup provider, every member is lazy, so the
 * Retrofit client, the DataStore-backed token requester and the interceptor are created on first
 * use. The interceptor and the AI client plugin receive the same token, enable-check and
 * legacy-token use case instances. If the Application implements ProxySetupProvider, that object
 * is handed to the enable-check and legacy-token use cases.
 */
package com.telriro.proxysdk

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.gson.Gson
import com.telriro.proxysdk.data.api.GenericApiService
import com.telriro.proxysdk.data.api.ProxyApiService
import com.telriro.proxysdk.module.AiModule
import com.telriro.proxysdk.module.GenericApiModule
import app.proxy2.SecureHttpClient
import app.proxy2.ProxySdkClientPlugin
import app.proxy2.ProxySdkInterceptor
import usecase.InitIntegrityManagerUseCase
import usecase.RequestApiTokenUseCase
import usecase.CheckProxyEnabledUseCase
import usecase.AttachLegacyTokenUseCase
import usecase.ProvideIntegrityTokenUseCase
import logging.ErrorLogger
import token.TokenRequestFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ProxyServiceImpl(
    applicationContext: Application,
    private val proxyUrl: String,
    private val proxyIssueUrl: String,
    private val cloudId: Long,
    private val proxyPassProvider: () -> String?
) : ProxyService {

    /**
     * Built eagerly in the constructor, so creating this class needs a valid Application context.
     */
    private val standardIntegrityManager: StandardIntegrityManager = IntegrityManagerFactory
        .createStandard(applicationContext)
    private val initIntegrityManagerUseCase: InitIntegrityManagerUseCase =
        InitIntegrityManagerUseCase(
            standardIntegrityManager,
            cloudId
        )

    /**
     * Targets proxyIssueUrl, which ProxyService has already ended with the slash Retrofit's
     * baseUrl requires. It uses SecureHttpClient.client, not the OkHttp client built for
     * genericApiService.
     */
    private val proxyApiService: ProxyApiService by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(proxyIssueUrl)
            .client(SecureHttpClient.client)
            .addConverterFactory(
                GsonConverterFactory.create(Gson())
            )
            .build()
        retrofit.create(ProxyApiService::class.java)
    }
    private val errorLogger: ErrorLogger by lazy {
        ErrorLogger()
    }

    /**
     * Gives the token use case a Preferences DataStore saved under the name library_data.
     */
    private val Context.dataStore by preferencesDataStore(name = "library_data")

    private val provideIntegrityTokenUseCase: ProvideIntegrityTokenUseCase by lazy {
        ProvideIntegrityTokenUseCase(
            initIntegrityManagerUseCase,
            errorLogger
        )
    }

    /**
     * Null when the Application does not implement ProxySetupProvider; that null is passed as-is
     * to both use cases below.
     */
    private val proxySetupProvider: ProxySetupProvider? = applicationContext as? ProxySetupProvider

    private val requestApiTokenUseCase: RequestApiTokenUseCase by lazy {
        RequestApiTokenUseCase(
            proxyIssueUrl = proxyIssueUrl,
            provideIntegrityTokenUseCase = provideIntegrityTokenUseCase,
            proxyApiService = proxyApiService,
            dataStore = applicationContext.dataStore,
            tokenRequestFactory = TokenRequestFactory(),
            errorLogger = errorLogger,
            proxyPassProvider = proxyPassProvider
        )
    }

    private val checkProxyEnabledUseCase: CheckProxyEnabledUseCase by lazy {
        CheckProxyEnabledUseCase(proxySetupProvider)
    }

    private val attachLegacyTokenUseCase: AttachLegacyTokenUseCase by lazy {
        AttachLegacyTokenUseCase(proxySetupProvider)
    }

    /**
     * Computed once. Falls back to unknown when versionName is null or the lookup throws. API 33
     * and later need the PackageInfoFlags overload, while older levels use the deprecated int-flag
     * form.
     */
    private val appVersion: String by lazy {
        try {
            val packageInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                applicationContext.packageManager.getPackageInfo(
                    applicationContext.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            }
            packageInfo.versionName ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * One shared instance: provideProxyInterceptor returns it and genericApiService adds it to its
     * client. Both routes therefore use the same token and setup use cases.
     */
    private val proxySdkInterceptor: ProxySdkInterceptor by lazy {
        ProxySdkInterceptor(
            packageName = applicationContext.packageName,
            appVersion = appVersion,
            proxyUrl = proxyUrl,
            requestApiTokenUseCase = requestApiTokenUseCase,
            checkProxyEnabledUseCase = checkProxyEnabledUseCase,
            attachLegacyTokenUseCase = attachLegacyTokenUseCase,
            errorLogger = errorLogger,
            proxyPassProvider = proxyPassProvider
        )
    }

    /**
     * The logger is added after proxySdkInterceptor, so it sees the request as that interceptor
     * passes it on. Only a debuggable app logs, at BODY level: URLs and bodies may carry
     * credentials. BODY level prints headers, hence the two redactions.
     */
    private val genericApiService: GenericApiService by lazy {
        val logger = okhttp3.logging.HttpLoggingInterceptor().apply {
            // Parsed as (flags and FLAG_DEBUGGABLE) != 0, because Kotlin's infix and binds tighter
            // than !=.
            level = if (applicationContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                okhttp3.logging.HttpLoggingInterceptor.Level.BODY else okhttp3.logging.HttpLoggingInterceptor.Level.NONE
            redactHeader("Authorization")
            redactHeader("X-Reviewer-Key")
        }
        GenericApiService(
            okhttp3.OkHttpClient.Builder()
                .addInterceptor(proxySdkInterceptor)
                .addInterceptor(logger)
                .build()
        )
    }

    /**
     * The AI path gets its own ProxySdkClientPlugin but the same use case instances as the
     * interceptor. Unlike the interceptor, it is given no proxyPassProvider.
     */
    private val aiModule: AiModule by lazy {
        AiModule(
            ProxySdkClientPlugin(
                packageName = applicationContext.packageName,
                appVersion = appVersion,
                proxyUrl = proxyUrl,
                requestApiTokenUseCase = requestApiTokenUseCase,
                checkProxyEnabledUseCase = checkProxyEnabledUseCase,
                attachLegacyTokenUseCase = attachLegacyTokenUseCase,
                errorLogger = errorLogger
            )
        )
    }

    override fun provideAiModule(): AiModule = aiModule

    /**
     * Returns a new GenericApiModule on each call, each one wrapping the same lazily built
     * genericApiService.
     */
    override fun provideGenericModule(): GenericApiModule =
        GenericApiModule(genericApiService)

    /**
     * Narrows the return type to ProxySdkInterceptor, which the interface declares as Interceptor.
     * Callers going through ProxyService see only Interceptor.
     */
    override fun provideProxyInterceptor(): ProxySdkInterceptor = proxySdkInterceptor
}
