package app.recipe.ui

import java.io.IOException
import java.net.URL

// Returns the page text, null without a URL, or Unit when the request fails.
suspend fun fetchUrlText(url: URL?): Any? {
    // Only IOException is turned into Unit; other exceptions reach the caller. The bytes are
    // always decoded as UTF-8.
    return try {
        url?.let {
            val bytes = it.readBytes()
            String(bytes, Charsets.UTF_8)
        }
    } catch (e: IOException) {
        Unit
    }
}
