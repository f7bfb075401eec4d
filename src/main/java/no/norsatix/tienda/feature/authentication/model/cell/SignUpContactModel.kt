/*
 * Holds the phone and email inputs with their errors and hints, plus the two subscription texts
 * and flags, of an authentication cell. Beyond the base-class check, equality and hashing look
 * only at the phone and email errors.
 */
package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

data class SignUpContactModel(
    override val title: String,
    override val index: Int,
    val phone: String? = null,
    val phoneError: String? = null,
    val phoneTopHint: String,
    val phoneTextHint: String,

    val email: String? = null,
    val emailError: String? = null,
    val emailTopHint: String,
    val emailTextHint: String,

    val subscribeNewsText: String? = null,
    val subscribeNews: Boolean = false,
    val subscribeMarketingText: String? = null,
    val subscribeMarketing: Boolean = false,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SignUpContactModel

        if (phoneError != other.phoneError) return false
        if (emailError != other.emailError) return false

        // The typed phone and email and both subscription flags are ignored, so toggling
        // subscribeNews alone yields an instance equal to the previous one.
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (phoneError?.hashCode() ?: 0)
        result = 31 * result + (emailError?.hashCode() ?: 0)
        return result
    }
}
