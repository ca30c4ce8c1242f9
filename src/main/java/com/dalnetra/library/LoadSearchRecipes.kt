package com.dalnetra.library

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.Deferred

/**
 * A null or Unit fetch result stringifies to "null" or "kotlin.Unit". Neither contains "data", so
 * both reach the toast branch.
 */
internal suspend fun loadSearchRecipes(source: Deferred<Any?>, searchActivity: SearchActivity, cacheKey: String, callerType: Int) {

    // Wait for the downloaded content
    val response = source.await()

    // Check if the response contains the expected JSON data
    if (response.toString().contains("\"data\"")) {
        searchActivity.progressBar.visibility = View.GONE

        // Count the number of records in the database with the given key
        val countRecords = searchActivity.database.count(cacheKey)

        // With a cached entry only the stored copy is refreshed, and the search list is left
        // unchanged. Repeated awaits return the already finished value.
        if (countRecords < 0) {
            // Nothing to do for a negative count
        } else if (countRecords > 0) {

            // Stored information exists in the database
            val cached = searchActivity.database.load(cacheKey)

            // Check if the retrieved data matches the stored data
            val downloaded = source.await()
            if (downloaded.toString() == cached) {
                // No action if the data from the server matches the stored data
            } else {
                // Response from the server is different from the stored information
                // Update the database
                val dbString = source.await()
                searchActivity.database.update(cacheKey, dbString.toString())
            }
        } else {
            // No records exist in the database
            // Parse the downloaded content
            val dbString = source.await()

            // Results are parsed only when nothing is stored under this key.
            searchActivity.parseSearchJson(dbString.toString())

            // Show the results and refresh the list view
            if (callerType == 0) {
                // Both callerType branches show and refresh the list. Only a non-zero caller also
                // clears isLoading.
                searchActivity.recyclerSearch.visibility = View.VISIBLE
                searchActivity.adapter.notifyDataSetChanged()
            } else {
                // Item has already been created so update the current list view
                searchActivity.recyclerSearch.visibility = View.VISIBLE
                searchActivity.adapter.notifyDataSetChanged()
                searchActivity.isLoading = false
            }

            // Save the downloaded content in the database
            val latestString = source.await()
            searchActivity.database.save(cacheKey, latestString.toString())
        }
    } else {
        // Count the number of records in the database with the given key
        val cachedCount: Int = searchActivity.database.count(cacheKey)

        // If there are no records in the database
        if (cachedCount == 0) {
            // The toast appears only when nothing is cached for this key.
            Toast.makeText(searchActivity, searchActivity.getString(R.string.error_message_nodata), Toast.LENGTH_SHORT).show()
        }
    }
}
