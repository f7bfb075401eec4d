/*
 * Navigation arguments for the recipe list screen. The screen-name string resource defaults to the
 * recipe-list analytics name.
 */
package com.belretec.messenger.support

import androidx.annotation.StringRes
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.RecipeList

data class RecipeListScreenDestinationNavArgs(
    val param: RecipeList,
    @StringRes val screenName: Int = R.string.analytics_screen_recipe_list,
)
