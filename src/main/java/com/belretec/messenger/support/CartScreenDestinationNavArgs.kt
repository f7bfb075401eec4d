/*
 * Cart screen navigation arguments; screenName defaults to the cart analytics string resource.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

data class CartScreenDestinationNavArgs(
    val screenName: Int = R.string.analytics_screen_cart,
)
