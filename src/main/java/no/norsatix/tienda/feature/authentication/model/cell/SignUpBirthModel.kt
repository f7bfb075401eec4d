/*
 * Holds the texts, entered birth date and birth error of an authentication cell, with equality and
 * hashing limited to the base-class result, the title and the birth error.
 */
package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

data class SignUpBirthModel(
    override val title: String,
    val description: String,
    override val index: Int,
    val birthDay: String? = null,
    val birthError: String? = null,
    val topHint: String,
    val fieldHint: String,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SignUpBirthModel

        if (title != other.title) return false
        if (birthError != other.birthError) return false

        // birthDay and the hint texts are not compared, so typing a date without changing the
        // error leaves two instances equal.
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (birthError?.hashCode() ?: 0)
        return result
    }
}
