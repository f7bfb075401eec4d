/*
 * Navigation arguments for the section listing screen; screenName defaults to an analytics string
 * resource id.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.SectionListingParam

data class SectionListingScreenDestinationNavArgs(
    val param: SectionListingParam,
    val screenName: Int = R.string.analytics_screen_section_listing,
)
