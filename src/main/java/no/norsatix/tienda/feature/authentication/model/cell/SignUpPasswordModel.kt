/*
 * The password step of sign-up, with its single password input.
 */
package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

/**
 * Along with the field's hints, value and error, the model carries three terms strings for display
 * with the step.
 */
data class SignUpPasswordModel(
    override val title: String,
    val description: String,
    override val index: Int,
    val topHint: String,
    val textHint: String,
    val password: String? = null,
    val error: String? = null,
    val termsAndConditionsString: String,
    val termsString: String,
    val conditionsString: String,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index)
