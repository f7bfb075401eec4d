/*
 * Closed set of profile outcomes: list content with a debug-menu flag, or a logout result with an
 * optional restart action.
 */
package no.norsatix.tienda.feature.profile.model

import no.norsatix.tienda.core.ui.model.GenericListUi

sealed class ProfileDisplayModel {

    data class Ui(
        val ui: GenericListUi,
        val hasDebugMenu: Boolean
    ) : ProfileDisplayModel()

    data class Logout(
        val isAppStartRequired: Boolean,
        val restartAction: String? = null
    ) : ProfileDisplayModel()
}
