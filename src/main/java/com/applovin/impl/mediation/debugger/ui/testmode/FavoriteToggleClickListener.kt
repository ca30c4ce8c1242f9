package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.dispatch2.ActionClickListener
import app.util2.showHappyMoment
import com.dalnetra.library.DetailActivity
import com.dalnetra.library.R
import com.google.android.material.snackbar.Snackbar

/**
 * The app's own click listener, filed under an ad-SDK package by the shrinker: the heart of the
 * recipe detail screen adds the recipe to the favourites or removes it, as the favourite button of
 * the my-recipe detail screen does. Ingredients and directions are stored as the server sent them
 * (they already start with the "<br> " that the my-recipe button adds).
 */
class FavoriteToggleClickListener(val activity: DetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val a = activity
        val favoriteUrl = a.contentServer + a.getString(R.string.pqaro) + "/commoncodes/favorite"
        if (a.db.countFavorite(a.id.toInt()) > 0) {
            a.favoriteImageview.setImageResource(R.drawable.heart1)
            a.db.removeFavorite(a.id.toInt())
            a.requestServer(favoriteUrl + "minus.php?recipeid=" + a.id)
            Snackbar.make(a.parentLayout, a.getString(R.string.done), Snackbar.LENGTH_SHORT).show()
        } else {
            showHappyMoment(a, 750)
            a.favoriteImageview.setImageResource(R.drawable.heart2)
            a.db.addFavorite(
                a.id.toInt(), a.recipename, a.imageurl, a.duration, a.ingredients, a.directions,
                a.servings, a.calories, a.nutritionalfacts
            )
            a.requestServer(favoriteUrl + "add.php?recipeid=" + a.id)
            val snackBar = Snackbar.make(a.parentLayout, a.getString(R.string.added), Snackbar.LENGTH_SHORT)
            snackBar.setAction(a.getString(R.string.undo), ActionClickListener(a, 3))
            snackBar.show()
        }
    }
}
