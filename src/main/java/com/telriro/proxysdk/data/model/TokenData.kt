/*
 * Holds the token string carried in a response's data field.
 */
package com.telriro.proxysdk.data.model

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("token")
    val token: String
)
