package com.melvonex.cookbook

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import contentserver.ContentServer
import modelserver.ModelServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import proxyserver.ProxyServer

/**
 * The stand-in servers on 127.0.0.1 and the configuration that points the app at them, set before
 * the Application starts (once per JVM: the SDK bootstraps once with the configuration it sees first).
 */
object TestServers {
    fun start() {
        if (System.getProperty("content_server_new") != null) return
        val content = ContentServer.start()
        System.setProperty("content_server_new", content.baseUrl())
        System.setProperty("storage_base_url", content.storageUrl())
        System.setProperty("api_proxy_url_issuetoken", ProxyServer.issueUrl)
        System.setProperty("api_proxy_url_proxy", ProxyServer.proxyUrl)
        System.setProperty("api_proxy_cloud_id", "123456789012")
        System.setProperty("ai_gemini_base_url", ModelServer().start().baseUrl())
    }

    /**
     * What a phone has and Robolectric leaves unset (the device's id), and a fresh process's AppCompat state: AppCompat
     * keeps the night mode, the locales and its live activities in statics, which outlive a test in the shared sandbox
     * (a mode change would recreate the activities of earlier tests, whose windows Robolectric has torn down).
     */
    fun phone() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    /** Runs [block] with the content server's address at a closed port, as if it were down; [block] gets the live address. */
    fun contentServerDown(block: (live: String) -> Unit) {
        val live = System.getProperty("content_server_new")
        System.setProperty("content_server_new", "http://127.0.0.1:1/")
        try {
            block(live)
        } finally {
            System.setProperty("content_server_new", live)
        }
    }

    /** Runs the main looper until [done] holds, while the app's background work answers (at most [seconds]). */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}
