/*
 * Retrofit call that fetches an API token from a full URL given per call.
 */
package com.telriro.proxysdk.data.api

import com.telriro.proxysdk.data.model.ApiResponse
import com.telriro.proxysdk.data.model.TokenData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface ProxyApiService {

    @GET
    fun issueApiToken(
        @Url issueTokenUrl: String,
        @Header("Authorization") integrityToken: String,
        @Header("X-Reviewer-Key") reviewerKey: String,
    ): Call<ApiResponse<TokenData>>

}
