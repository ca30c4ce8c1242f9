package app.recipe.ui

import app.bridge.readUrlBytes
import java.io.IOException
import java.net.URL

/**
 * Coroutine for fetching URL content
 * Gets the text of a remote URL as UTF-8, or Unit when reading fails
 */
suspend fun fetchUrlContent(url: URL?): Any? {
    // A null url yields null. Only IOException is turned into Unit.
    return try {
        url?.let {
            readUrlBytes(it).toString(Charsets.UTF_8)
        }
    } catch (e: IOException) {
        Unit
    }
}
