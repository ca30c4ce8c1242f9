/*
 * Sealed set of SDK failures. Each subtype stores a cause string, built either from an integer
 * code or from a message with a fixed fallback, and formats that cause in its own toString.
 */
package com.telriro.proxysdk.domain.datamodel

sealed class SdkError(val cause: String) {

    data class ProxyError(val code: Int) : SdkError(code.toString()) {
        override fun toString(): String {
            return "Proxy error with code $cause"
        }
    }

    data class AuthError(val code: Int) : SdkError(code.toString()) {
        override fun toString(): String {
            return "Auth error with code $cause"
        }
    }

    /**
     * A null message falls back to a fixed text, so cause is never null; IntegrityError does the
     * same.
     */
    data class DataStoreError(val errorMessage: String?) : SdkError(
        cause = errorMessage ?: "Failed to provide data store"
    ) {
        override fun toString(): String {
            return "Data store error. $cause"
        }
    }

    data class IntegrityError(val errorMessage: String?) : SdkError(
        cause = errorMessage ?: "Failed to request integrity token"
    ) {
        override fun toString(): String {
            return "Integrity token creation error. $cause"
        }
    }

    /**
     * Unlike the other subtypes, this toString prints the raw message in data-class style.
     */
    data class ParsingError(val errorMessage: String) : SdkError(errorMessage) {
        override fun toString(): String {
            return "ParsingError(errorMessage=$errorMessage)"
        }
    }
}
