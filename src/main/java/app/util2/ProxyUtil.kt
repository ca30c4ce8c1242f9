package app.util2

import A.x0_2
import android.util.Log
import app.recipe.ui.BaseRecipeApplication
import com.telriro.premiumhelper.b_2
import com.telriro.proxysdk.ProxyBootstrap
import com.telriro.proxysdk.ProxyService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType

object ProxyUtil {
    /**
     * The interceptor uses this to relabel matching plain-text bodies.
     */
    val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Volatile, so a service set by initializeProxy is visible on other threads.
     */
    @Volatile
    var proxyService: ProxyService? = null

    var initialized = false

    /**
     * Work in this scope runs on the IO dispatcher.
     */
    val proxyScope = CoroutineScope(Dc.h_2.c() + Dispatchers.IO)
    val proxyReady = x0_2.c()
    val initStarted = AtomicBoolean(false)
    val proxyCallback = ProxyCallback()
    val proxyInterceptor = ProxyInterceptor()
}

fun createProxyService(application: BaseRecipeApplication): ProxyService {
    // The placeholder URLs are passed as the defaults for these config keys.
    val issueTokenUrl = getConfigString(
        "api_proxy_url_issuetoken",
        "https://proxy.example/issueToken"
    )
    val proxyBaseUrl = getConfigString(
        "api_proxy_url_proxy",
        "https://proxy.example/proxy"
    )
    val config = b_2.a_2.a().j
    // 0L is the default passed for the project number.
    val cloudProjectNumber: Long = config.d(config, "api_proxy_cloud_id", 0L)
    Log.i(
        "RecipeProxyNet",
        "bootstrapping proxy issueTokenUrl=$issueTokenUrl proxyBaseUrl=$proxyBaseUrl cloudProjectNumber=${cloudProjectNumber}"
    )
    // The base URL comes before the token URL here, the reverse of the order in which they are
    // fetched. Swapping them would silently misconfigure the proxy.
    return ProxyBootstrap.initialize(
        application,
        proxyBaseUrl,
        issueTokenUrl,
        cloudProjectNumber,
        Ra.d_2(3)
    )
}
