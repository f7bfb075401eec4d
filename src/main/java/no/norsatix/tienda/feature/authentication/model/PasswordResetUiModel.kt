/*
 * A title and list items for a password reset screen, with the items empty by default.
 */
package no.norsatix.tienda.feature.authentication.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class PasswordResetUiModel(
    val title: String,
    val items: List<GenericListItem> = emptyList()
)
