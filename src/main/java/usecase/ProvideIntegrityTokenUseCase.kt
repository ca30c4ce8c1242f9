/*
 * Wraps one integrity-token request in a Result and moves the shared proxy state from
 * ISSUE_INTEGRITY_TOKEN to INTEGRITY_TOKEN_CREATED or to ISSUE_INTEGRITY_TOKEN_ERROR. It first
 * gets the cached or newly prepared provider from InitIntegrityManagerUseCase, so a failed
 * preparation also ends in the error state.
 */
package usecase

import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.domain.datamodel.SdkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger

/**
 * Requests a Play Integrity token. A failure is logged as SdkError.IntegrityError and returned.
 */
class ProvideIntegrityTokenUseCase(
    private val initIntegrityManagerUseCase: InitIntegrityManagerUseCase,
    private val errorLogger: ErrorLogger
) {
    /**
     * runCatching catches every Throwable thrown inside, including one from the await, so the
     * caller always gets a Result.
     */
    suspend operator fun invoke(request: StandardIntegrityTokenRequest): Result<String> = runCatching {
        CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_INTEGRITY_TOKEN)
        val provider = initIntegrityManagerUseCase()
        withContext(Dispatchers.IO) { Tasks.await(provider.request(request)) }.token()
    }.onSuccess {
        CurrentProxyServiceState.setState(ProxyServiceState.INTEGRITY_TOKEN_CREATED)
    }.onFailure {
        CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_INTEGRITY_TOKEN_ERROR)
        errorLogger.logError(SdkError.IntegrityError(it.message))
    }
}
