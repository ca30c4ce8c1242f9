package com.melvonex.cookbook

import app.recipe.ui.BaseRecipeApplication

/** The app's Application (declared in the manifest): all of its start-up lives in [BaseRecipeApplication]. */
class RecipeApplication : BaseRecipeApplication()
