package com.telriro.proxysdk.module

import app.proxy2.ProxySdkClientPlugin

/**
 * What the AI client installs: the Ktor plugin that routes its calls through the proxy.
 */
class AiModule(private val plugin: ProxySdkClientPlugin) {
    val clientPlugin get() = plugin.clientPlugin
}
