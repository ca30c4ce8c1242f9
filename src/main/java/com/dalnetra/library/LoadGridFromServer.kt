package com.dalnetra.library

import android.app.AlertDialog
import android.view.View
import kotlinx.coroutines.Deferred
import app.recipe.ui.GridDialogClickListener

/**
 * A null or Unit fetch result stringifies to "null" or "kotlin.Unit". Neither contains "data", so
 * both take the fallback branch.
 */
internal suspend fun loadGridFromServer(source: Deferred<Any?>, gridActivity: GridActivity, cacheKey: String, callerType: Int) {

    // Wait for the downloaded content
    val response = source.await()

    // Check if the response contains the expected JSON data
    if(response.toString().contains("\"data\"")) {

        gridActivity.progressBar.visibility = View.GONE

        // Count entries in the database with the given key
        val countRecords = gridActivity.db.count(cacheKey)

        // When an entry is cached, only the stored copy is refreshed and the list is not
        // re-parsed. Later awaits on the finished Deferred return the same value at once.
        if (countRecords < 0) {
        } else if (countRecords > 0) {

            val cached = gridActivity.db.load(cacheKey)

            // Compare the downloaded content with the stored entry
            val downloaded = source.await()

            if (downloaded.toString() == cached) {
            } else {

                val dbString = source.await()

                // Update data table with new JSON result

                gridActivity.db.update(cacheKey, dbString.toString())
            }
        } else {

            // Parse the downloaded content into the list
            val dbString = source.await()

            // The download is parsed into the list only when no entry exists for this key.
            gridActivity.parseItems(dbString.toString())

            // callerType 0 builds the adapter. Any other value refreshes the existing one and
            // clears the loading flag.
            if (callerType == 0) {
                // First load, so set up the adapter
                gridActivity.setupAdapter()
            } else {
                // Item has already been created so update the current list view
                gridActivity.adapter.notifyDataSetChanged()
                gridActivity.loading = false
            }

            // Save the downloaded content in the database
            val latestString = source.await()

            gridActivity.db.save(cacheKey, latestString.toString())
        }
    } else {
        // The response does not contain the expected JSON data

        // Count the number of records in the database with the given key
        val cachedCount: Int = gridActivity.db.count(cacheKey)

        // If there are no records in the database
        if(cachedCount == 0) {
            // Create an alert dialog to inform the user about the lack of data
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(gridActivity)
            // The dialog appears only when nothing is cached, so a failed fetch with stored data
            // stays silent.
            alertDialog.setMessage(gridActivity.getString(R.string.error_message_nodata))

            // Handle the OK button click event in the alert dialog
            alertDialog.setPositiveButton(gridActivity.getString(R.string.ok_button_text), GridDialogClickListener(gridActivity, 0))
            alertDialog.show()
        }
    }
}
