package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.feature.authentication.model.base.AuthenticationModel

/**
 * An information step (lead signup, too young, confirmation, delivery instructions): image, title,
 * text, an optional input and up to two buttons. type goes back with the button clicks, so the view
 * model knows which information was answered.
 */
data class AuthInformationModel(
    override val title: String = "",
    val description: String = "",
    val type: Any,
    val imageResource: Int? = null,
    val tiendaInput: TiendaInput? = null,
    val primaryButton: String? = null,
    val secondaryButton: String? = null,
    val buttonsReverse: Boolean = false,
    val clipDecoration: Boolean = false,
    override val index: Int = 0,
    override val requestAccessibilityFocus: Boolean = false,
) : AuthenticationModel(title, index)
