package app.recipe.ui

import java.io.IOException
import java.net.URL

class FetchUrlContentJob(
    private val url: URL?
) {
    // Yields the page text, null without a URL, or Unit when reading fails.
    suspend fun run(): Any? {
        return try {
            // readBytes loads the whole body into memory in one call, on whichever thread runs
            // this.
            url?.readBytes()?.toString(Charsets.UTF_8)
        } catch (e: IOException) {
            Unit
        }
    }
}
