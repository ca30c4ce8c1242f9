/*
 * Supplies the setup block for a Ktor client plugin: kind 0 casts its argument to the plugin
 * builder and its target to ProxySdkClientPlugin, then routes requests and responses to handlers
 * sharing that plugin.
 */
package app.proxy2

import io.ktor.client.plugins.api.ClientPluginBuilder

/**
 * Body of ProxySdkClientPlugin (kind 0, the only kind in use): installs the request and response
 * handlers.
 */
class ProxyPluginAction(private val target: Any, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any kind other than 0 installs nothing.
        when (kind) {
            0 -> {
                val builder = p1 as ClientPluginBuilder<*>
                val plugin = target as ProxySdkClientPlugin
                val requestAuthInjector = ProxyRequestAuthInjector(plugin)
                val responseHandler = ProxyResponseHandler(plugin)

                builder.onRequest { request, content -> requestAuthInjector.inject(this, request, content) }
                builder.onResponse { responseHandler.handle(this, it) }
            }
        }
    }
}
