/*
 * Shows a recipe's total price row with the add/remove cart button below it, inside one vertically
 * padded column. The label and price sit in a row, and the button decides between its add and
 * remove forms from isInCart. The helper and onEvent are passed straight through, so the button's
 * text and clicks go through the same helper and handler as this cell.
 */
package no.norsatix.tienda.feature.recipe.detail.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import org.koin.compose.koinInject

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.RecipeSummary

/**
 * A total-price row above the add/remove cart button. If helper is omitted, it is resolved from
 * the dependency scope.
 */
@Composable
fun CellRecipeIngredientsTotal(
    summary: RecipeSummary,
    isInCart: Boolean,
    isAddingRecipeLoading: Boolean,
    onEvent: (UiEvent) -> Unit,
    helper: ResourceHelper = koinInject(),
) {
    val theme = TiendaTheme
    Column(modifier = Modifier.padding(vertical = SpacingScale.f)) {
        Row(
            modifier = Modifier.padding(horizontal = SpacingScale.e),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight(1f) lets the label take all leftover width, pushing the price to the
            // row's end edge.
            Text(
                helper.getString(R.string.recipe_info_price_total),
                Modifier.weight(1f),
                style = theme.typography.r.copy(color = theme.semanticColors.d.b),
            )
            // The total is shown as given in summary, with no formatting here.
            Text(
                summary.totalPrice,
                style = theme.typography.amount.copy(color = theme.semanticColors.d.a),
            )
        }
        Spacer(Modifier.height(SpacingScale.e))
        // The button gets the same horizontal padding, SpacingScale.e, as the price row, so both
        // line up at the edges.
        AddRecipeToCartButton(isInCart, isAddingRecipeLoading, helper, PaddingValues(horizontal = SpacingScale.e), onEvent)
    }
}
