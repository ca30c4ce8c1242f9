/*
 * Status code and message from a response's meta block, both empty by default.
 */
package com.telriro.proxysdk.data.model

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("message")
    val message: String = ""
)
