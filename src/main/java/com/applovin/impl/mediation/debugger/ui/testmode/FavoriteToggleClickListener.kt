package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.dispatch2.ActionClickListener
import app.util2.showHappyMoment
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.google.android.material.snackbar.Snackbar

/**
 * The app's own click listener, in an ad-SDK package: the heart of the
 * recipe detail screen adds the recipe to the favourites or removes it, as the favourite button of
 * the my-recipe detail screen does. Ingredients and directions are stored as the server sent them
 * (they already start with the "<br> " that the my-recipe button adds).
 */
class FavoriteToggleClickListener(val activity: DetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val favoriteUrl = activity.contentServer + activity.getString(R.string.pqaro) + "/commoncodes/favorite"
        if (activity.db.countFavorite(activity.id.toInt()) > 0) {
            activity.favoriteImageview.setImageResource(R.drawable.heart1)
            activity.db.removeFavorite(activity.id.toInt())
            activity.requestServer(favoriteUrl + "minus.php?recipeid=" + activity.id)
            Snackbar.make(activity.parentLayout, activity.getString(R.string.done), Snackbar.LENGTH_SHORT).show()
        } else {
            showHappyMoment(activity, 750)
            activity.favoriteImageview.setImageResource(R.drawable.heart2)
            activity.db.addFavorite(
                activity.id.toInt(), activity.recipename, activity.imageurl, activity.duration, activity.ingredients, activity.directions,
                activity.servings, activity.calories, activity.nutritionalfacts
            )
            activity.requestServer(favoriteUrl + "add.php?recipeid=" + activity.id)
            val snackBar = Snackbar.make(activity.parentLayout, activity.getString(R.string.added), Snackbar.LENGTH_SHORT)
            snackBar.setAction(activity.getString(R.string.undo), ActionClickListener(activity, 3))
            snackBar.show()
        }
    }
}
