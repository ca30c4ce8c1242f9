/*
 * Reads a URL's whole body as UTF-8 text for a coroutine, returning the string, null when no URL
 * was given, or Unit when the read throws an IOException.
 */
package com.dalnetra.library

import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.URL

internal class VideoGridUrlFetch(
    private val urlConnection: URL?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        var responseContent: Any?
        val responseByteArray: ByteArray

        try {
            if (urlConnection != null) {
                // readBytes opens the connection and buffers the full body in memory.
                responseByteArray = urlConnection.readBytes()
                responseContent = String(responseByteArray, Charsets.UTF_8)
            } else {
                responseContent = null
            }
        } catch (ex: IOException) {
            /* A failed read yields Unit */
            responseContent = Unit
        }
        return responseContent
    }
}
