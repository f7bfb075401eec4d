/*
 * The name step of sign-up, holding the values the user has typed so far.
 */
package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

/**
 * Both name fields carry their own top hint, hint and error. A null error means the field is shown
 * as valid, and a null value means nothing has been entered yet.
 */
data class SignUpNameModel(
    override val title: String,
    val description: String,
    override val index: Int,
    val firstNameValue: String? = null,
    val lastNameValue: String? = null,
    val firstNameTopHint: String,
    val firstNameHint: String,
    val firstNameError: String? = null,
    val lastNameTopHint: String,
    val lastNameHint: String,
    val lastNameError: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index)
