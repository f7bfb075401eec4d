/*
 * A single shared NetworkException with no cause or response, thrown when there is no
 * connectivity.
 */
package no.norsatix.tienda.api.util

object NoInternetException : NetworkException(null, null)
