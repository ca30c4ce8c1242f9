/*
 * Downloads the whole body at the given URL in one blocking readBytes call and decodes it as
 * UTF-8. A null URL returns null without any request.
 */
package app.recipe.ui

import java.io.IOException
import java.net.URL

class FetchUrlBodyCoroutine(private val url: URL?) {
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
