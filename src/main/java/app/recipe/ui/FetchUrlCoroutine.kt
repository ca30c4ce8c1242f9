package app.recipe.ui

import java.io.IOException
import java.net.URL

// null when there is no URL, Unit when reading it failed
suspend fun fetchUrlContent(url: URL?): Any? {
    // Only IOException is caught; other failures reach the caller.
    return try {
        url?.let { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: IOException) {
    }
}
