/*
 * Common chip type, implemented by the choice and filter chip models.
 */
package no.norsatix.tienda.feature.recipe.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

interface ChipUiItem : GenericListItem
