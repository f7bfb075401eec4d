/*
 * Shows a bottom sheet of the cart's grouping options from CartGroupViewModel and, when the user
 * picks one, hands its group type back to that model to change the grouping.
 */
package no.norsatix.tienda.feature.cart.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.SortBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CartGroupBottomSheet(
    model: CartGroupViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject(),
    onDismiss: () -> Unit
) {
    // Starts as an empty list until the model's flow emits, so the sheet can first render with no
    // options.
    val listItems by model.listItems.collectAsState(initial = emptyList())

    SortBottomSheet(
        sortOptions = listItems.toImmutableList(),
        onDismiss = onDismiss,
        onSortOptionSelected = { id ->
            listItems.firstOrNull { it.id == id }?.type?.let(model::changeGroupMode)
        },
        resourceHelper = helper,
        title = helper.getString(R.string.cart_sort_group_by)
    )
}
