/*
 * Reads the whole text at a URL.
 */
package app.recipe.ui

import java.io.IOException
import java.net.URL

class LoadUrlTextTask(private val url: URL?) {
    /**
     * Returns the text, null when the URL is null, or Unit on an IOException.
     */
    fun run(): Any? {
        return try {
            url?.readText()
        } catch (e: IOException) {
            Unit
        }
    }
}
