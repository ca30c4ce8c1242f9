// Stand-in for com.google.firebase.messaging.FirebaseMessaging (the FCM service can't be reached here): topic subscriptions
// are recorded in SharedPreferences "firebase_messaging" (key "topics"); tasks are real, completed gms Tasks.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp

class FirebaseMessaging private constructor(context: Context) {
    private val store = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)

    val topics: Set<String> get() = store.getStringSet("topics", emptySet())!!

    fun subscribeToTopic(topic: String): Task<Void> = change { it + topic }

    fun unsubscribeFromTopic(topic: String): Task<Void> = change { it - topic }

    private fun change(op: (Set<String>) -> Set<String>): Task<Void> {
        val done = TaskCompletionSource<Void>()
        synchronized(this) { store.edit().putStringSet("topics", op(topics)).apply() }
        done.setResult(null)
        return done.task
    }

    companion object {
        private var instance: FirebaseMessaging? = null

        @JvmStatic @Synchronized
        fun getInstance() = instance ?: FirebaseMessaging(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
