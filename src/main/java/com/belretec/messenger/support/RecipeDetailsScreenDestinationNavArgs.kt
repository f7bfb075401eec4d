package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.RecipeDetail

/**
 * The navigation arguments for the recipe details screen destination.
 */
public data class RecipeDetailsScreenDestinationNavArgs(
    public val args: RecipeDetail,
    public val screenName: Int = R.string.analytics_screen_recipe_detail,
)
