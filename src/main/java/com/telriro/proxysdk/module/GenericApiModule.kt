package com.telriro.proxysdk.module

import com.telriro.proxysdk.data.api.GenericApiService

/**
 * Gives access to the generic request helper, whose client routes through the proxy.
 */
class GenericApiModule(val genericApiService: GenericApiService)
