package com.telriro.proxysdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current state of the Proxy Service.
 * This allows tracking the progress of background operations like token creation.
 */
internal object CurrentProxyServiceState {

    /**
     * Starts as UNINITIALIZED. StateFlow keeps only the latest value, and setting the current
     * value again emits nothing to collectors.
     */
    private val _state = MutableStateFlow(ProxyServiceState.UNINITIALIZED)
    val state: StateFlow<ProxyServiceState> = _state.asStateFlow()

    var correlationId: String = ""

    /**
     * Sets the current state of the Proxy SDK service.
     */
    fun setState(newState: ProxyServiceState) {
        _state.update { newState }
    }
}
