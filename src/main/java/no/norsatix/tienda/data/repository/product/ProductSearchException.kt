package no.norsatix.tienda.data.repository.product

import no.norsatix.tienda.api.base.NetworkErrorResponse

/**
 * Product search exception
 */
class ProductSearchException(@Suppress("unused") private val response: NetworkErrorResponse<*>) : Throwable()
