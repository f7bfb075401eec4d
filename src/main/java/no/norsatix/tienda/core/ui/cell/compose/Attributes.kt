/*
 * Holds everything one product cell needs: the product, an optional ingredient and selectable
 * item, image loading, resources, the event callback and shared selection state.
 */
package no.norsatix.tienda.core.ui.cell.compose

import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.runtime.MutableState

import no.norsatix.tienda.core.common.ui.extensions.toSelectedEvent
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.SelectableProductItem
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.recipe.model.IngredientUiItem

/**
 * checkBoxEvent defaults to the ingredient's selected event, or to null when there is no
 * ingredient. isSelected allows null beside true and false. selectableProductItem stays private
 * but still counts in equals and copy.
 */
internal data class Attributes(
    val productItem: ProductListItem,
    val ingredientUiItem: IngredientUiItem?,
    private val selectableProductItem: SelectableProductItem?,
    val imageLoader: ImageLoader,
    val resourceHelper: ResourceHelper,
    val onEvent: (AssortmentEvent) -> Unit,
    val isSelected: MutableState<Boolean?>,
    val checkBoxEvent: AssortmentEvent? = ingredientUiItem?.toSelectedEvent()
)
