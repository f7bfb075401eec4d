/*
 * Carries the all-recipes screen's optional initial filter and its analytics screen-name string
 * resource, which defaults to the all-recipes one.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class AllRecipesNavArgs(val initialFilter: String?, val screenName: Int = R.string.analytics_screen_recipes_all) {
    override fun toString(): String =
        "AllRecipesScreenDestinationNavArgs(initialFilter=" + initialFilter + ", screenName=" + screenName + ")"
}
