/*
 * Navigation arguments for the category list: a CategoryListParam, a screen-name string resource
 * and a full-screen flag, the last two with defaults.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.CategoryListParam

data class CategoryListScreenNavArgs(
    val param: CategoryListParam,
    val screenName: Int = R.string.analytics_screen_product_category,
    val isFullScreen: Boolean = false
) {
    /**
     * The label reads CategoryListScreenDestinationNavArgs, not the class name.
     */
    override fun toString(): String {
        return "CategoryListScreenDestinationNavArgs(param=" + param + ", screenName=" + screenName + ", isFullScreen=" + isFullScreen + ")"
    }
}
