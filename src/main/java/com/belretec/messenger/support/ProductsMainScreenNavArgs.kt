/*
 * Navigation arguments for the products main screen: only a screen-name string resource, which
 * defaults to the categories analytics name.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class ProductsMainScreenNavArgs(
    val screenName: Int = R.string.analytics_screen_categories
) {
    override fun toString(): String {
        return "ProductsMainScreenDestinationNavArgs(screenName=" + screenName + ")"
    }
}
