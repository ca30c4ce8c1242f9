package token

import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import java.security.MessageDigest

/**
 * Builds the integrity request for a token issue. Its request hash (SHA-256, hex) binds the
 * integrity token to the correlation id the API token is issued for.
 */
class TokenRequestFactory {
    fun create(correlationId: String): StandardIntegrityTokenRequest {
        val hash = MessageDigest.getInstance("SHA-256").digest(correlationId.toByteArray())
        return StandardIntegrityTokenRequest.builder()
            .setRequestHash(hash.joinToString("") { "%02x".format(it) })
            .build()
    }
}
