/*
 * Holds the navigation arguments for a screen. By default they give an analytics screen-name
 * string resource, full-screen display and flow-root status.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class RecurringSlotReservationScreenDestinationNavArgs(
    val screenName: Int = R.string.analytics_screen_regular_deliveries_intro,
    val isFullScreen: Boolean = true,
    val isFlowRoot: Boolean = true,
)
