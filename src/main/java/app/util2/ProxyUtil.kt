/*
 * Holds the shared state for a proxy service that is bootstrapped in the background. initialize
 * launches the bootstrap once on an IO scope, the result is stored in proxyService and completes
 * proxyReady, and awaiting code suspends on that deferred. createProxyService reads the token URL,
 * proxy URL and cloud project number from remote config, falling back to defaults, and then builds
 * the service.
 */
package app.util2

import android.util.Log
import app.recipe.ui.BaseRecipeApplication
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.proxysdk.ProxyBootstrap
import com.telriro.proxysdk.ProxyService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType

object ProxyUtil {
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    @Volatile
    var proxyService: ProxyService? = null

    var initialized = false

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope.
     */
    val proxyScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Completes once, with either the service or the bootstrap error.
     */
    val proxyReady = CompletableDeferred<ProxyService>()
    val initStarted = AtomicBoolean(false)
    val proxyInterceptor = ProxyInterceptor()

    /**
     * Starts the bootstrap once, in the background.
     */
    fun initialize(application: BaseRecipeApplication) {
        // compareAndSet ensures that concurrent or repeated calls start only one bootstrap.
        if (initStarted.compareAndSet(false, true)) {
            proxyScope.launch { initializeProxy(application) }
        }
    }
}

fun createProxyService(application: BaseRecipeApplication): ProxyService {
    val issueTokenUrl = getConfigString(
        "api_proxy_url_issuetoken",
        "https://proxy.example/issueToken"
    )
    val proxyBaseUrl = getConfigString(
        "api_proxy_url_proxy",
        "https://proxy.example/proxy"
    )
    val cloudProjectNumber: Long = PremiumHelper.getInstance().configuration.get("api_proxy_cloud_id", 0L)
    Log.i(
        "RecipeProxyNet",
        "bootstrapping proxy issueTokenUrl=$issueTokenUrl proxyBaseUrl=$proxyBaseUrl cloudProjectNumber=${cloudProjectNumber}"
    )
    return ProxyBootstrap.initialize(
        application,
        proxyBaseUrl,
        issueTokenUrl,
        cloudProjectNumber,
        { null }
    )
}
