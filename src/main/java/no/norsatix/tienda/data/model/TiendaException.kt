/*
 * A Throwable with a message and optional cause; mapFailure wraps its failures in it.
 */
package no.norsatix.tienda.data.model

class TiendaException(message: String?, cause: Throwable? = null) : Throwable(message, cause)
