package com.dalnetra.library

import java.io.IOException
import java.net.URL

/**
 * Returns the body as UTF-8 text, or null for a null URL. Exceptions other than IOException
 * propagate.
 */
fun fetchSearchText(url: URL?): Any? {
    var response: Any? = null
    response = try {
        if (url != null) {
            val bytes = url.readBytes()
            String(bytes, Charsets.UTF_8)
        } else {
            null
        }
    } catch (e: IOException) {
        // A failed read yields Unit instead of the content
        Unit
    }

    return response
}
