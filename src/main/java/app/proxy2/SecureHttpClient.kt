package app.proxy2

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object SecureHttpClient {
    val client: OkHttpClient

    init {
        // Built once in the object initializer, so every caller shares this one client.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Both header names are redacted before the interceptor is added to the builder.
        loggingInterceptor.redactHeader("Authorization")
        loggingInterceptor.redactHeader("X-Reviewer-Key")

        val builder = OkHttpClient.Builder()
        builder.addInterceptor(loggingInterceptor)
        client = builder.build()
    }
}
