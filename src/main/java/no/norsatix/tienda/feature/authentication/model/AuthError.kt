package no.norsatix.tienda.feature.authentication.model

/**
 * Error messages from a failed login, sign-up or password request, one per input field (several
 * messages for one field joined with newlines) plus the general ones in [allError]. Every field is
 * null when the server gave no message for it. The order of the fields is the order the mappers
 * pass them positionally (UserMapper's JsonObject.toErrorList).
 */
data class AuthError(
    val passwordError: String? = null,
    val newPasswordError: String? = null,
    val userNameError: String? = null,
    val emailError: String? = null,
    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val zipCodeError: String? = null,
    val mobileNumbError: String? = null,
    val mobileNumbExtraError: String? = null,
    val deliveryInstructionsError: String? = null,
    val addressError: String? = null,
    val birthDateError: String? = null,
    val referralError: String? = null,
    val allError: List<String>? = null,
) {
    /** The general messages, as the login form shows them. */
    val otherError: List<String>? get() = allError
}
