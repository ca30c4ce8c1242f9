package app.recipe.ui

import java.io.IOException
import java.net.URL

// null when there is no URL, Unit when reading it failed
suspend fun fetchUrlContent(url: URL?): Any? {
    // Only IOException is caught; other failures reach the caller.
    return try {
        url?.let { String(L.q_2.f(it), ud.a_2.b) }
    } catch (e: IOException) {
    }
}
