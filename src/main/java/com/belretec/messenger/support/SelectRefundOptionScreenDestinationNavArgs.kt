/*
 * Holds destination arguments: a full-screen flag and a string resource id, both defaulted.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

public data class SelectRefundOptionScreenDestinationNavArgs(
    val isFullScreen: Boolean = true,
    val screenName: Int = R.string.analytics_screen_order_complaint_success
)
