/*
 * Carries the single ShopListParam used as this destination's navigation arguments.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.app.navigation.model.ShopListParam

data class ShopListSearchScreenDestinationNavArgs(
    val param: ShopListParam
)
