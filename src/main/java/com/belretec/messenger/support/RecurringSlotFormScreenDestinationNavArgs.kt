/*
 * Navigation arguments whose defaults give a full-screen, non-root, non-change entry tagged with
 * an analytics string resource.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class RecurringSlotFormScreenDestinationNavArgs(
    val isReservationChange: Boolean = false,
    val isFullScreen: Boolean = true,
    val screenName: Int = R.string.analytics_screen_regular_deliveries_setup_main,
    val isFlowRoot: Boolean = false,
)
