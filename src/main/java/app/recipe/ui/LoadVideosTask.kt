/*
 * Keeps a per-query cache of the video search JSON in the activity database. The fetched result is
 * parsed into the screen only when the query has no cached entry yet.
 */
package app.recipe.ui

import com.dalnetra.library.SearchActivity
import kotlinx.coroutines.Deferred

class LoadVideosTask(
    private val activity: SearchActivity,
    private val query: String,
    private val deferredJson: Deferred<*>,
) {
    suspend fun run() {
        val cachedCount = activity.database.count(query)
        // With a cached entry, the fresh JSON replaces it only when the text differs. This branch
        // never calls parseVideoJson.
        if (cachedCount > 0) {
            val saved = activity.database.load(query)
            if (deferredJson.await().toString() != saved) {
                // Once completed, await returns the same value each time, so repeated calls here
                // re-read one result.
                activity.database.update(query, deferredJson.await().toString())
            }
        } else if (cachedCount == 0) {
            // On the first fetch for a query the JSON is parsed before it is saved.
            activity.parseVideoJson(deferredJson.await().toString())
            activity.database.save(query, deferredJson.await().toString())
        }
    }
}
