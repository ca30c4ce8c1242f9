// Stand-in for Google Play Integrity (com.google.android.play:integrity, standard requests), which
// needs Google Play on a device. It answers locally: the token binds package, cloud project and
// request hash; tasks are real gms Tasks. Only the members the proxy SDK calls.
package com.google.android.play.core.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64

object IntegrityManagerFactory {
    @JvmStatic
    fun createStandard(context: Context) = StandardIntegrityManager(context.packageName)
}

class StandardIntegrityManager(private val packageName: String) {

    /**
     * Completes at once with a provider, whereas the library prepares through Google Play and can
     * fail.
     */
    fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest): Task<StandardIntegrityTokenProvider> =
        Tasks.forResult(StandardIntegrityTokenProvider(packageName, request.cloudProjectNumber))

    class StandardIntegrityTokenProvider(private val packageName: String, private val cloudProjectNumber: Long) {
        fun request(request: StandardIntegrityTokenRequest): Task<StandardIntegrityToken> {
            // The token is readable Base64 text with no signature or encryption, unlike Play's
            // verdict, which only Google's servers can decode.
            val token = "$packageName|$cloudProjectNumber|${request.requestHash}|${System.currentTimeMillis()}"
            return Tasks.forResult(StandardIntegrityToken(Base64.getUrlEncoder().withoutPadding().encodeToString(token.toByteArray())))
        }
    }

    class StandardIntegrityToken(private val token: String) {
        fun token() = token
    }

    class PrepareIntegrityTokenRequest(val cloudProjectNumber: Long) {
        class Builder {
            private var cloudProjectNumber = 0L
            fun setCloudProjectNumber(number: Long) = apply { cloudProjectNumber = number }
            fun build() = PrepareIntegrityTokenRequest(cloudProjectNumber)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    class StandardIntegrityTokenRequest(val requestHash: String?) {
        class Builder {
            private var requestHash: String? = null
            fun setRequestHash(hash: String) = apply { requestHash = hash }
            fun build() = StandardIntegrityTokenRequest(requestHash)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }
}
