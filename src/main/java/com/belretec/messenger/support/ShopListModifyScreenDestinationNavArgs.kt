/*
 * Navigation arguments for the shop list modify screen: the list parameter and an analytics
 * screen-name string resource, which defaults to the new-list name.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.ShopListParam

data class ShopListModifyScreenDestinationNavArgs(
    val param: ShopListParam,
    val screenName: Int = R.string.analytics_screen_shop_new_list,
){}
