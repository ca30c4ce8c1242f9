package app.recipe.ui

import android.view.View
import com.dalnetra.library.VideoSearchActivity
import kotlinx.coroutines.Deferred

/**
 * Shows the videos fetched from the server and keeps the cached copy for the query up to date.
 */
suspend fun VideoSearchActivity.loadVideosFromServer(query: String, fetcher: Deferred<Any?>) {
    progressBar.visibility = View.GONE

    // Check if we have content in DB
    val countResult = database.count(query)
    // A negative count skips both branches, so nothing is shown or stored; only zero takes the
    // first-time path.
    if (countResult <= 0) {
        if (countResult == 0) {
            // First time - fetch and store
            val newContent = fetcher.await()
            
            // Parse videos
            parseVideos(newContent.toString())
            
            // Setup adapter with newly parsed videos
            recyclervideos.adapter = RecommendationsAdapter(this, this, videoList, extraVideoList)
            
            // Store
            val latestContent = fetcher.await()
            // Awaiting the same Deferred again returns the result it already produced, so the
            // stored text is exactly what was parsed.
            database.save(query, latestContent.toString())
        }
    } else {
        // Cached content exists; replace it only when the server returned something else
        val existingContent = database.load(query)
        val newContent = fetcher.await()
        // Compared as text; a null result becomes the string "null".
        if (newContent.toString() != existingContent) {
            val latestContent = fetcher.await()
            database.update(query, latestContent.toString())
        }
    }
}
