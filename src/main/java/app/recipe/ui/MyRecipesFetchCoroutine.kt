/*
 * Reads the full response at the URL into memory and decodes it as UTF-8. The suspend run still
 * blocks its thread during the read, and a null URL yields null.
 */
package app.recipe.ui

import java.io.IOException
import java.net.URL

class MyRecipesFetchCoroutine(private val url: URL?) {
    suspend fun run(): Any? {
        return try {
            if (url == null) {
                return null
            } else {
                val bytes = url.readBytes()
                return String(bytes, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            // a failed download yields Unit instead of the body
            Unit
        }
    }
}
