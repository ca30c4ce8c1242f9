/*
 * Awaits the fetched response for a query and treats it as usable only if its text contains a
 * quoted data key. Usable text hides the progress bar. If the database has no entry for the query,
 * the text is parsed into the activity, the list adapter is created or refreshed, and the text is
 * stored. If there is an entry, it is overwritten only when the texts differ. Unusable text opens
 * a retry dialog, but only if there is no stored entry.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.view.View
import app.recipe.ui.RecommendationsAdapter
import app.recipe.ui.RestartVideosListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class VideosLoadCoroutine(
    private val server: Deferred<Any?>,
    private val videosActivity: VideosActivity,
    private val query: String,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responseContent: String
        var response: Any? = server.await()
        // toString turns a null result into "null" and a failed read's Unit into "kotlin.Unit", so
        // both fail the data check.
        responseContent = response.toString()
        if (responseContent.contains("\"data\"")) {

            /* Load videos in recycler view */
            videosActivity.progressBar.visibility = View.GONE
            val count = videosActivity.database.count(query)
            if (count > 0) {
                val savedResponse = videosActivity.database.load(query)
                // The Deferred has already completed, so this await yields the same response as
                // before.
                response = server.await()
                val newResponse = response.toString()
                if (newResponse != savedResponse) {
                    response = server.await()
                    videosActivity.database.update(query, response.toString())
                }

            } else if (count == 0) {

                response = server.await()
                videosActivity.parseVideos(0, response.toString())

                // The first page installs a new adapter; any later page notifies the existing one
                // and resets isLoading.
                if (page == 0) {
                    videosActivity.adapter = RecommendationsAdapter(videosActivity, videosActivity, videosActivity.videoList, videosActivity.moreVideoList)
                    videosActivity.recyclervideos.adapter = videosActivity.adapter
                } else {
                    videosActivity.adapter.notifyDataSetChanged()
                    videosActivity.isLoading = false /* New elements loaded */
                }

                response = server.await()
                videosActivity.database.save(query, response.toString())
            }

        } else {
            /* Error dialog. Do not save */
            if (videosActivity.database.count(query) == 0) {
                val errorDialog = AlertDialog.Builder(videosActivity)
                errorDialog.setMessage(videosActivity.getString(R.string.error_network))
                errorDialog.setPositiveButton(videosActivity.getString(R.string.retry), RestartVideosListener(videosActivity))
                errorDialog.show()
            }
        }
    }
}
