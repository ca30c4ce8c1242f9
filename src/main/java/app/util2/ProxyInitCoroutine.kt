package app.util2

import android.util.Log
import app.recipe.ui.BaseRecipeApplication
import com.telriro.premiumhelper.PremiumHelper

internal suspend fun initializeProxy(context: BaseRecipeApplication) {
    // Failures are logged, not rethrown. proxyReady receives the error only when it is not completed yet.
    runCatching {
        PremiumHelper.getInstance().waitForInitComplete()
        val service = createProxyService(context)
        ProxyUtil.proxyService = service
        ProxyUtil.proxyReady.complete(service)
    }.onFailure { err ->
        Log.e("RecipeProxyNet", "Proxy bootstrap failed", err)
        if (!ProxyUtil.proxyReady.isCompleted) {
            ProxyUtil.proxyReady.completeExceptionally(err)
        }
    }
}
