/*
 * List item data: an optional title, an accessibility-focus flag defaulting to false, immutable
 * suggestion strings and an importer-button visibility flag.
 */
package no.norsatix.tienda.feature.recipe.model

import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class SavedDinnerEmptyUiItem(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val suggestions: ImmutableList<String>,
    val showImporterButton: Boolean,
) : GenericListItem
