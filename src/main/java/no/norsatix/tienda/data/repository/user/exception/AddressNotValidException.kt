package no.norsatix.tienda.data.repository.user.exception

/**
 * An address the server refused, carrying the server's message for the address field.
 */
class AddressNotValidException(override val message: String) : Exception(message)
