/*
 * IOException subtype holding a cause and an optional response string.
 */
package no.norsatix.tienda.api.util

import java.io.IOException

open class NetworkException(
    override val cause: Throwable?,
    private val response: String?
) : IOException(cause)
