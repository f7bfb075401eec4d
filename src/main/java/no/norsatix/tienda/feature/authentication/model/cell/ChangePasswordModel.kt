package no.norsatix.tienda.feature.authentication.model.cell

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * The change-password form: the current and the new password with their errors, placeholders and
 * the new password's hint, and the save button's title.
 */
data class ChangePasswordModel(
    val oldPasswordValue: String,
    val oldPasswordError: String?,
    val newPasswordValue: String,
    val newPasswordError: String?,
    val actionButtonTitle: String,
    val oldPasswordPlaceholder: String,
    val newPasswordPlaceholder: String,
    val newPasswordHint: String,
    override val title: String?,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
