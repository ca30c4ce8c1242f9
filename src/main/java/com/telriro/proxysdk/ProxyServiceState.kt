package com.telriro.proxysdk

/**
 * Represents the internal state of the Proxy Service during initialization and token management.
 */
internal enum class ProxyServiceState {
    /**
     * Each token step below has in-progress, error and created or success values.
     */
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    ERROR,
    ISSUE_INTEGRITY_TOKEN,
    ISSUE_INTEGRITY_TOKEN_ERROR,
    INTEGRITY_TOKEN_CREATED,
    ISSUE_API_TOKEN,
    ISSUE_API_TOKEN_ERROR,
    API_TOKEN_CREATED,
    USE_API,
    USE_API_ERROR,
    USE_API_SUCCESS
}
