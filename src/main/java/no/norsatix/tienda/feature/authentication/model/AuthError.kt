package no.norsatix.tienda.feature.authentication.model

/**
 * The backend's complaints about a login, sign-up or password form: one message per field (several
 * joined with newlines) and the general messages that belong to no field. The fields' order is the
 * order the error mapper passes them in.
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
