package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.user.UserPreferencesDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup

/**
 * Builds two switches whose keys must match the map keys above, or the switch never shows as
 * checked.
 */
internal fun UserPreferencesDto.mapToUI(
    resourceHelper: ResourceHelper
): ToggleGroup {
    // A switch is on when the user is not exempt from the matching preference
    val affectedPreferences = mapOf(
        "exemptFromProductSampling" to (this.exemptFromProductSampling == false),
        "exemptFromProductSubstitution" to (this.exemptFromProductSubstitution == false)
    )

    // Only the true entries survive, so selectedIds lists exactly the preferences whose exemption
    // flag is explicitly false; a null flag counts as unchecked.
    val affectedPreferencesList = affectedPreferences
        .entries
        .filter { it.value }
        .map { (k, _) -> k }

    return ToggleGroup(
        items = listOf(
            ToggleGroup.Switch(
                id = "exemptFromProductSampling",
                title = resourceHelper.getString(R.string.account_preferences_product_sampling_title),
                description = resourceHelper.getString(R.string.account_preferences_product_sampling_description)
            ),
            ToggleGroup.Switch(
                id = "exemptFromProductSubstitution",
                title = resourceHelper.getString(R.string.account_preferences_product_substitution_title),
                description = resourceHelper.getString(R.string.account_preferences_product_substitution_description)
            )
        ),
        selectedIds = affectedPreferencesList
    )
}
