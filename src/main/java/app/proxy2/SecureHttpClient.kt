package app.proxy2

import Yd.y_2

object SecureHttpClient {
    val client: y_2

    init {
        // Built once in the object initializer, so every caller shares this one client.
        val loggingInterceptor = le.a_2()
        loggingInterceptor.c = le.a_2.a_3.BODY
        // Both header names go to b before the interceptor is added to the builder.
        loggingInterceptor.b("Authorization")
        loggingInterceptor.b("X-Reviewer-Key")

        val builder = y_2.a_2()
        builder.a(loggingInterceptor)
        client = y_2(builder)
    }
}
