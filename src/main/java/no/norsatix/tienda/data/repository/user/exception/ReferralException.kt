/*
 * Throwable carrying a NetworkErrorResponse, kept private with no accessor.
 */
package no.norsatix.tienda.data.repository.user.exception

import no.norsatix.tienda.api.base.NetworkErrorResponse

class ReferralException(private val response: NetworkErrorResponse<*>) : Throwable()
