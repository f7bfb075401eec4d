/*
 * Carries a ShopListParam and an analytics screen-name resource id; toString prints the name
 * ShopListDetailScreenDestinationNavArgs.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam

data class ShopListDetailNavArgs(
    val param: ShopListParam,
    val screenName: Int = R.string.analytics_screen_shop_list_detail,
) {
    override fun toString(): String {
        return "ShopListDetailScreenDestinationNavArgs(param=$param, screenName=$screenName)"
    }
}
