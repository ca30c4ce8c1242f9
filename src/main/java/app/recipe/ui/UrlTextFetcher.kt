package app.recipe.ui

import java.io.IOException
import java.net.URL

class UrlTextFetcher(private val url: URL?) {
    /**
     * Gives null for a null url, Unit on IOException, otherwise UTF-8 text.
     */
    suspend fun fetchText(): Any? {
        return try {
            url?.let {
                it.readBytes().toString(Charsets.UTF_8)
            }
        } catch (e: IOException) {
            Unit
        }
    }
}
