/*
 * Navigation arguments for the commercial list detail screen: its parameter and an analytics
 * screen-name string resource.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.CommercialListParam

data class CommercialListDetailScreenDestinationNavArgs(
    val param: CommercialListParam,
    val screenName: Int = R.string.analytics_screen_commercial_list_detail
)
