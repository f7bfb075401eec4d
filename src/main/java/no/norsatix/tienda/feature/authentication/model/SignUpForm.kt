/*
 * Holds the sign-up inputs as one immutable value; fields default to empty or false, except
 * isSubscribedMarketing, which starts true, and the nullable birthDate and referralCode.
 */
package no.norsatix.tienda.feature.authentication.model

data class SignUpForm(
    val address: String = "",
    val isAddressValid: Boolean = false,
    val addressId: String = "",
    val addressTitle: String = "",
    val doorInfo: String = "",
    val isAddressSupported: Boolean = false,
    val isAddressGeo: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String = "",
    val password: String = "",
    val birthDate: String? = null,
    val isSubscribedNews: Boolean = false,
    val isSubscribedMarketing: Boolean = true,
    val isEmailVerified: Boolean = false,
    val waitForDeliverySupport: Boolean = false,
    val referralCode: String? = null
) {
    /**
     * Copies the form with address set to query and addressId, addressTitle and isAddressSupported
     * reset; isAddressValid, isAddressGeo and doorInfo keep their values.
     */
    fun clearAddress(query: String = "") = copy(
        address = query,
        addressId = "",
        addressTitle = "",
        isAddressSupported = false
    )
}
