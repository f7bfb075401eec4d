/*
 * Navigation arguments pairing a filter context with a screen-name string resource, which defaults
 * to the sorting analytics name.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.feature.products.filter.FilterContext

data class FilterAndSortScreenDestinationNavArgs(
    val filterContext: FilterContext,
    val screenName: Int = R.string.analytics_screen_sorting
)
