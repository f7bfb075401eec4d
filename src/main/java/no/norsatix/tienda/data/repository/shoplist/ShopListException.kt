/*
 * Wraps a network error response so it can be thrown.
 */
package no.norsatix.tienda.data.repository.shoplist

import no.norsatix.tienda.api.base.NetworkErrorResponse

/**
 * Accepts a response of any payload type.
 */
class ShopListException(private val response: NetworkErrorResponse<*>) : Throwable()
