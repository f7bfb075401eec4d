/*
 * Holds a serializable error reply wrapping an ErrorResponseDto.
 */
package no.norsatix.tienda.api.model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the "errors" key, while status_code and message default to null.
 */
@Serializable
data class ErrorResponseWrapperDto(
    @SerialName("status_code") val statusCode: Int? = null,
    val message: String? = null,
    @SerialName("errors") val errorResponse: ErrorResponseDto,
)
