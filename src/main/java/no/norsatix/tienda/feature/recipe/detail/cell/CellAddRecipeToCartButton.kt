package no.norsatix.tienda.feature.recipe.detail.cell

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ButtonText
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.getButtonColors
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.detail.RecipeBuyAction

// Click handler of the secondary button: asks to take the recipe out of the cart.
fun emitRemoveFromCartAction(function: Function1<in RecipeBuyAction, Unit>): Unit {
    function.invoke(RecipeBuyAction(false))
    return Unit
}

/**
 * Shows a primary "add to cart" button when the recipe is not in the cart, and a secondary "remove
 * from cart" button when it is.
 */
@Composable
fun AddRecipeToCartButton(
    isInCart: Boolean,
    isAddingRecipeLoading: Boolean,
    resourceHelper: ResourceHelper,
    padding: PaddingValues = PaddingValues(0.dp),
    onEvent: (UiEvent) -> Unit,
) {
    val buttonModifier = Modifier.fillMaxWidth().padding(padding)
    if (!isInCart) {
        // A new click lambda is built only when onEvent changed; otherwise the cached one is reused.
        val onClick = remember(onEvent) { { emitAddToCartAction(onEvent) } }
        TiendaPrimaryButton(onClick, buttonModifier) {
            ButtonContent(resourceHelper.getString(R.string.recipe_info_add_to_cart), isAddingRecipeLoading, KButtonType.PRIMARY)
        }
    } else {
        val onClick = remember(onEvent) { { emitRemoveFromCartAction(onEvent) } }
        TiendaSecondaryButton(onClick, buttonModifier) {
            ButtonContent(resourceHelper.getString(R.string.recipe_info_remove_from_cart), isAddingRecipeLoading, KButtonType.SECONDARY)
        }
    }
}

// Click handler of the primary button: asks to put the recipe in the cart.
fun emitAddToCartAction(function: Function1<in RecipeBuyAction, Unit>): Unit {
    function.invoke(RecipeBuyAction(true))
    return Unit
}

@Composable
private fun ButtonContent(text: String, isAddingRecipeLoading: Boolean, type: KButtonType) {
    // While loading, a progress indicator replaces the label; it takes the button's colour set, so
    // it matches the button it replaces.
    if (isAddingRecipeLoading) {
        CircularProgressLoading(Modifier.size(32.dp), getButtonColors(type).contentColor)
    } else {
        ButtonText(text, null, true, KButtonSize.FLEXIBLE, getButtonColors(type))
    }
}
