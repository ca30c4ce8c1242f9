// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics not served): events are recorded in memory.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) { synchronized(events) { events += name to params } }

    /**
     * Only two of the library's Param constants are defined here.
     */
    object Param {
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic fun getInstance(context: Context) = instance
    }
}
