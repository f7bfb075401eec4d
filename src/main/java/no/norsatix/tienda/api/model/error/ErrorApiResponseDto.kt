/*
 * Models an error reply with optional general messages and per-field errors, each null when its
 * JSON key is absent.
 */
package no.norsatix.tienda.api.model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorApiResponseDto(
  @SerialName("errors")
  val errorList: List<String>? = null,
  @SerialName("field_errors")
  val fieldErrors: Map<String, AuthErrorResponseDto.ErrorDto>? = null,
)
