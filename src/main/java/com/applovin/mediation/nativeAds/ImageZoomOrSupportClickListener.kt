package com.applovin.mediation.nativeAds

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ImageView
import app.util2.contactSupport
import com.bumptech.glide.Glide
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.dalnetra.library.SettingsActivity

/**
 * The app's own click listener, in an ad-SDK package. kind 2: the recipe
 * image of the detail screen opens full screen; kind 4: the support row of the settings screen
 * writes to support.
 */
class ImageZoomOrSupportClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val activity = target as DetailActivity
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.image_zoom)
                Glide.with(activity).load(activity.imageurl).fitCenter().into(dialog.findViewById<ImageView>(R.id.zoom_image))
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
            }
            else -> contactSupport(target as SettingsActivity)
        }
    }
}
