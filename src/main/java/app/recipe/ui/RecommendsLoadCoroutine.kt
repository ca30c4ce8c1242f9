/*
 * Handles a recommendations response for a VideosActivity, using its database as a cache keyed by
 * the recommendations URL. Without the data marker, a retry dialog appears only when nothing is
 * cached. With data, a first response is parsed and saved, while a later one replaces the stored
 * text only if it differs.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.app.AlertDialog
import android.view.View
import com.dalnetra.library.VideosActivity
import kotlinx.coroutines.Deferred

suspend fun loadRecommendsFromServer(
    request: Deferred<*>,
    videosActivity: VideosActivity,
    recommendsUrl: String
) {
    val raw = request.await().toString()
    if (!raw.contains("\"data\"")) {
        if (videosActivity.database.count(recommendsUrl) == 0) {
            val builder = AlertDialog.Builder(videosActivity)
            builder.setMessage(videosActivity.getString(R.string.recommends_error))
            builder.setPositiveButton(
                videosActivity.getString(R.string.recommends_retry),
                RestartActivityListener(videosActivity, 1)
            )
            builder.show()
        }
    } else {
        // The progress bar is hidden only on the path where data arrived.
        videosActivity.progressBar.visibility = View.GONE
        val count = videosActivity.database.count(recommendsUrl)
        if (count > 0) {
            // a cached copy exists: only overwrite it when the server data changed
            val previous = videosActivity.database.load(recommendsUrl)
            val fresh = request.await().toString()
            if (fresh == previous) {
                return
            }
            // The new text is stored, but parseVideos is not called on this path.
            videosActivity.database.update(
                recommendsUrl,
                request.await().toString()
            )
        } else if (count == 0) {
            videosActivity.parseVideos(
                1,
                request.await().toString()
            )
            videosActivity.database.save(
                recommendsUrl,
                request.await().toString()
            )
        }
    }
}
