package com.applovin.impl

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.dalnetra.library.R

/**
 * The app's own click listener, in an ad-SDK package: the unit-chart row
 * of the my-recipe detail screen shows the unit chart, as on the recipe detail screen.
 */
class UnitChartClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(activity)
        builder.setView(LayoutInflater.from(activity).inflate(R.layout.detail_plus, null))
        builder.show()
    }
}
