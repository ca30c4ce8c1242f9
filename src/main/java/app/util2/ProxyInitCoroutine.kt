package app.util2

import android.util.Log
import app.recipe.ui.BaseRecipeApplication
import com.telriro.premiumhelper.b_2

internal suspend fun initializeProxy(context: BaseRecipeApplication) {
    // Failures are logged, not rethrown. proxyReady receives the error only when K() is false.
    runCatching {
        b_2.a_2.a().l()
        val service = createProxyService(context)
        ProxyUtil.proxyService = service
        ProxyUtil.proxyReady.j0(service)
    }.onFailure { err ->
        Log.e("RecipeProxyNet", "Proxy bootstrap failed", err)
        if (!ProxyUtil.proxyReady.K()) {
            ProxyUtil.proxyReady.c(err)
        }
    }
}
