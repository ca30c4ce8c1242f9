/*
 * Awaits a fetched response for a query and, when its text contains a quoted data key, hides the
 * progress bar and reconciles it with the activity's database copy for that query. Without a saved
 * copy, it parses the videos into the activity, sets up or refreshes the adapter and saves the
 * text. With a saved copy, it only rewrites the stored text when the new text differs. Other
 * responses show a retry dialog, but only when nothing is saved for the query.
 */
package com.dalnetra.library

import android.app.AlertDialog
import android.view.View
import app.recipe.ui.RecommendationsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import app.dispatch2.ErrorDialogRetryListener

internal class VideoGridLoadCoroutine(
    private val server: Deferred<Any?>,
    private val videoGridActivity: VideoGridActivity,
    private val query: String,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val responseContent: String
        var response: Any? = server.await()
        // A null result becomes "null" and the fetcher's Unit becomes "kotlin.Unit", so neither
        // passes the check below and both reach the error branch.
        responseContent = response.toString()
        if (responseContent.contains("\"data\"")) {

            /* Load videos in recycler view */
            videoGridActivity.progressBar.visibility = View.GONE

            val count = videoGridActivity.database.count(query)
            if  (count > 0) {
                val savedResponse = videoGridActivity.database.load(query)
                // Repeated awaits on a completed Deferred return the same value.
                response = server.await()
                val newResponse = response.toString()
                if (newResponse != savedResponse) {
                    response = server.await()
                    videoGridActivity.database.update(query, response.toString())
                }

            } else if (count == 0) {

                response = server.await()
                val newResponse = response.toString()
                videoGridActivity.parseVideos(newResponse)

                // Page zero starts a fresh adapter; later pages reuse it and clear isLoading so
                // paging can continue.
                if (page == 0) {
                    videoGridActivity.adapter =
                        RecommendationsAdapter(videoGridActivity, videoGridActivity, videoGridActivity.videoList, videoGridActivity.moreVideoList)
                    videoGridActivity.recyclervideos.adapter = videoGridActivity.adapter
                } else {
                    videoGridActivity.adapter.notifyDataSetChanged()

                    videoGridActivity.isLoading = false /* New elements loaded */
                }

                response = server.await()
                videoGridActivity.database.save(query, response.toString())
            }

        } else {
            /* Error dialog. Do not save */
            if (videoGridActivity.database.count(query) == 0) {
                val errorDialog = AlertDialog.Builder(videoGridActivity)
                errorDialog.setMessage(videoGridActivity.getString(R.string.error_network))
                errorDialog.setPositiveButton(videoGridActivity.getString(R.string.retry), ErrorDialogRetryListener(videoGridActivity, 1))
                errorDialog.show()
            }
        }
    }
}
