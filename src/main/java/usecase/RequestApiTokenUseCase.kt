/*
 * Supplies the proxy's API token, read from the DataStore and issued anew only when none is
 * stored. To issue one, it makes a random correlation id, hashes that id into a Play Integrity
 * request, trades the integrity token at proxyIssueUrl for an API token, and stores the token and
 * the id together. The current correlation id lives in CurrentProxyServiceState; it is set from
 * storage or from a new issue, and each issuing step reports its state there.
 */
package usecase

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telriro.proxysdk.CurrentProxyServiceState
import com.telriro.proxysdk.ProxyServiceState
import com.telriro.proxysdk.data.api.ProxyApiService
import com.telriro.proxysdk.data.model.TokenData
import com.telriro.proxysdk.domain.datamodel.SdkError
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import token.TokenRequestFactory

/**
 * The API token for the proxy: kept in the DataStore with the correlation id it was issued for,
 * else issued by the proxy for a Play Integrity token and stored.
 */
class RequestApiTokenUseCase(
    private val proxyIssueUrl: String,
    private val provideIntegrityTokenUseCase: ProvideIntegrityTokenUseCase,
    private val proxyApiService: ProxyApiService,
    private val dataStore: DataStore<Preferences>,
    private val tokenRequestFactory: TokenRequestFactory,
    private val errorLogger: ErrorLogger,
    private val proxyPassProvider: () -> String?
) {
    val correlationId: String get() = CurrentProxyServiceState.correlationId

    /**
     * The stored token, else a newly issued one.
     */
    suspend fun getApiToken(): Result<String> {
        // Only an IOException from reading the DataStore becomes a failure Result; any other
        // exception reaches the caller.
        val stored = try {
            dataStore.data.first()
        } catch (e: IOException) {
            errorLogger.logError(SdkError.DataStoreError(e.message))
            return Result.failure(e)
        }
        val token = stored[TOKEN_KEY]
        // A null token and an empty token both count as missing, so either one leads to a fresh
        // issue.
        if (token.isNullOrEmpty()) return issueToken()
        // The stored id is restored so that later requests carry the id the token was issued for;
        // a missing id becomes the empty string.
        CurrentProxyServiceState.correlationId = stored[CORRELATION_ID_KEY].orEmpty()
        return Result.success(token)
    }

    /**
     * Drops the stored token and issues a new one.
     */
    suspend operator fun invoke(): Result<String> {
        // Only the token key is removed; the old correlation id stays until issueToken overwrites
        // it.
        clearToken()
        return getApiToken()
    }

    suspend fun clearToken() {
        dataStore.edit { it.remove(TOKEN_KEY) }
    }

    private suspend fun issueToken(): Result<String> {
        val id = UUID.randomUUID().toString()
        // If the integrity token fails, the method returns early, before ISSUE_API_TOKEN is set,
        // so the state stays ISSUE_INTEGRITY_TOKEN_ERROR.
        val integrityToken = provideIntegrityTokenUseCase(tokenRequestFactory.create(id))
            .getOrElse { return Result.failure(it) }
        CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_API_TOKEN)
        return runCatching {
            val response = withContext(Dispatchers.IO) {
                // A null pass from proxyPassProvider is sent as an empty string. execute() blocks,
                // which is why the call runs on the IO dispatcher.
                proxyApiService.issueApiToken(proxyIssueUrl, integrityToken, proxyPassProvider() ?: "").execute()
            }
            val data: TokenData? = response.body()?.data
            val token = data?.token
            // A successful HTTP reply with no token is logged as ParsingError; any other reply is
            // logged as AuthError with its code. Both cases throw one IOException, so the Result
            // fails and the state becomes ISSUE_API_TOKEN_ERROR.
            if (token.isNullOrEmpty()) {
                errorLogger.logError(
                    if (response.isSuccessful) SdkError.ParsingError("No token in the issue response")
                    else SdkError.AuthError(response.code())
                )
                throw IOException("API token not issued (HTTP ${response.code()})")
            }
            // Token and id are written in one edit, so a token stored by this class is always
            // paired with the id it was issued for.
            dataStore.edit {
                it[TOKEN_KEY] = token
                it[CORRELATION_ID_KEY] = id
            }
            // The shared id changes only after the write succeeds; if the write fails, the
            // previous id stays.
            CurrentProxyServiceState.correlationId = id
            CurrentProxyServiceState.setState(ProxyServiceState.API_TOKEN_CREATED)
            token
        }.onFailure {
            CurrentProxyServiceState.setState(ProxyServiceState.ISSUE_API_TOKEN_ERROR)
        }
    }

    private companion object {
        val TOKEN_KEY = stringPreferencesKey("api_token")
        val CORRELATION_ID_KEY = stringPreferencesKey("correlation_id")
    }
}
