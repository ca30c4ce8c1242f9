package com.dalnetra.library

import java.io.IOException
import java.net.URL

/**
 * Returns the body as UTF-8 text, or null for a null URL. Only IOException is caught, so other
 * exceptions propagate.
 */
fun fetchGridText(url: URL?): Any? {
    var response: String? = null
    return try {
        response = if (url != null) {
            val bytes = url.readBytes()
            String(bytes, Charsets.UTF_8)
        } else {
            null
        }
        response
    } catch (e: IOException) {
        // A failed read yields Unit instead of the content
        Unit
    }
}
