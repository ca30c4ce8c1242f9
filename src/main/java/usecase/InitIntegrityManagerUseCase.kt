/*
 * Prepares a Play Integrity token provider for the given cloud project on first use and caches it
 * in a volatile field. During preparation it reports INITIALIZING and then INITIALIZED to the
 * shared proxy state. Later calls return the cached provider without touching the state.
 */
package usecase

import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prepares the Play Integrity token provider for the cloud project on first use and keeps it.
 */
class InitIntegrityManagerUseCase(
    private val standardIntegrityManager: StandardIntegrityManager,
    private val cloudId: Long
) {
    /**
     * Volatile, so a provider stored after the IO switch is visible to callers on other threads.
     */
    @Volatile
    private var tokenProvider: StandardIntegrityTokenProvider? = null

    suspend operator fun invoke(): StandardIntegrityTokenProvider = tokenProvider ?: run {
        CurrentProxyServiceState.setState(ProxyServiceState.INITIALIZING)
        val request = PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(cloudId).build()
        // Tasks.await blocks, hence the IO dispatcher.
        withContext(Dispatchers.IO) { Tasks.await(standardIntegrityManager.prepareIntegrityToken(request)) }
            .also {
                // Only a successful await stores the provider. If preparation fails, Tasks.await
                // throws, nothing is cached, the state stays INITIALIZING and the next call tries
                // again.
                tokenProvider = it
                CurrentProxyServiceState.setState(ProxyServiceState.INITIALIZED)
            }
    }
}
