package no.norsatix.tienda.data.repository.recipe

import no.norsatix.tienda.api.base.NetworkErrorResponse

/**
 * Wraps recipe NetworkErrorResponse into a Throwable
 */
class RecipeException(@Suppress("unused") private val response: NetworkErrorResponse<*>) : Throwable()
