/*
 * Decodes per-field error lists and turns them into display text. Every level has a default, so a
 * body with no errors key yields an ErrorsDto whose fields are all null. The display text of each
 * message comes from errorMessageOf, which returns the message unchanged.
 */
package no.norsatix.tienda.api.model.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Field errors of a sign-up or contact update: each field holds the list of its messages, as in
 * `{"errors": {"email": [{"message": "...", "code": "invalid"}]}}`. Absent fields decode to null.
 */
@Serializable
data class AuthErrorResponseDto(
    val errors: ErrorsDto = ErrorsDto(),
) {
    /**
     * Each property differs from its wire name by the mapping in its SerialName; for example,
     * mobile_number_extra maps to mobileNumbExtraError. A field with no key stays null.
     */
    @Serializable
    data class ErrorsDto(
        @SerialName("password") val passwordError: List<ErrorDto>? = null,
        @SerialName("email") val emailError: List<ErrorDto>? = null,
        @SerialName("first_name") val firstNameError: List<ErrorDto>? = null,
        @SerialName("last_name") val lastNameError: List<ErrorDto>? = null,
        @SerialName("mobile_number") val mobileNumbError: List<ErrorDto>? = null,
        @SerialName("mobile_number_extra") val mobileNumbExtraError: List<ErrorDto>? = null,
        @SerialName("address") val addressError: List<ErrorDto>? = null,
        @SerialName("birth_date") val birthDateError: List<ErrorDto>? = null,
        @SerialName("referral") val referralError: List<ErrorDto>? = null,
    )

    /**
     * One message for one field; [error] is the text shown to the user.
     */
    @Serializable
    data class ErrorDto(
        val message: String = "",
        val code: String? = null,
    ) {
        /**
         * Worked out on every read; it has no backing field, so it is not part of the serialized
         * form.
         */
        val error: String
            get() = errorMessageOf(this)
    }
}

/**
 * The text of one field error.
 */
fun errorMessageOf(errorDto: AuthErrorResponseDto.ErrorDto): String = errorDto.message

/**
 * All messages of one field joined line by line, or null when there are none.
 */
val List<AuthErrorResponseDto.ErrorDto>?.error: String?
    @JvmName("errorOf") get() = getError()

/**
 * Errors of the contact update (name, email, phone) come in the same per-field form as sign-up errors.
 */
typealias ContactUpdateError = AuthErrorResponseDto
