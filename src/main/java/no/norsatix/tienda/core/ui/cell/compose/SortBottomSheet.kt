/*
 * Shows a modal bottom sheet where the user picks one sort option with radio buttons and confirms
 * it with an apply button. The public composable owns the sheet state and a coroutine scope. The
 * private content composable keeps a local pending choice, starting from the option marked active,
 * and reports it through onSortOptionSelected only when apply is pressed. Both apply and the close
 * icon go through a dismiss lambda that first hides the sheet and then calls the caller's
 * onDismiss.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.SortItemUi
import org.koin.compose.koinInject

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortBottomSheet(
    sortOptions: ImmutableList<SortItemUi>,
    onDismiss: () -> Unit,
    onSortOptionSelected: (sortOptionId: String) -> Unit,
    resourceHelper: ResourceHelper = koinInject(),
    title: String = resourceHelper.getString(
        R.string.sort_filter_sheet_sorting_group_title,
    ),
) {
    // With an empty list nothing is shown and the function returns before any sheet exists, so
    // onDismiss is never called from here.
    if (sortOptions.isEmpty()) return
    // Passing false lets the sheet rest in a partially expanded state as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = TiendaTheme.semanticColors.a.b,
        dragHandle = {},
    ) {
        SortBottomSheetContent(
            sortOptions = sortOptions,
            resourceHelper = resourceHelper,
            onSortOptionSelected = onSortOptionSelected,
            title = title,
            onDismiss = {
                coroutineScope.launch {
                    // hide() suspends until the hide animation ends, so the caller's onDismiss
                    // runs only after the sheet has left the screen.
                    sheetState.hide()
                    onDismiss()
                }
            },
        )
    }
}

@Composable
private fun SortBottomSheetContent(
    sortOptions: ImmutableList<SortItemUi>,
    resourceHelper: ResourceHelper,
    onSortOptionSelected: (String) -> Unit,
    title: String,
    onDismiss: () -> Unit,
) {
    // Because remember has no keys, the pending choice is set once for this composition. Later
    // changes to sortOptions or their isActive flags do not reset it. If no option is active, it
    // starts as null.
    val selectedSortOption = remember {
        mutableStateOf(
            sortOptions.find { it.isActive }
        )
    }
    // Only selection events change the choice, and an event with isSelected false is ignored. Once
    // an option is picked, it stays chosen until another one is selected.
    fun onSortItemChecked(sortItem: SortItemUi, isSelected: Boolean) {
        if (isSelected) {
            selectedSortOption.value = sortItem
        }
    }
    fun runDismissAction() {
        onDismiss()
    }
    // While nothing is selected, apply does nothing and the sheet stays open. Otherwise the id is
    // reported first and the sheet is dismissed after.
    fun applySelectedSort() {
        selectedSortOption.value?.let {
            onSortOptionSelected(it.id)
            runDismissAction()
        }
    }
    Box(
        modifier = Modifier.padding(top = SpacingScale.e),
    ) {
        Column(
            modifier = Modifier.padding(SpacingScale.e).fillMaxWidth(),
        ) {
            Text(
                text = title,
                style = TiendaTheme.typography.d,
            )
            CellSpacer()
            for (item in sortOptions) {
                // The checked state comes from == against the pending item, so a radio shows as
                // selected only when its item equals that value.
                KRadioButton(
                    selected = item == selectedSortOption.value,
                    modifier = Modifier.padding(vertical = SpacingScale.c),
                    title = item.title,
                    onSelectionChange = { isSelected ->
                        onSortItemChecked(item, isSelected)
                    },
                )
            }
            CellSpacer()
            TiendaPrimaryButton(
                text = resourceHelper.getString(
                    R.string.cart_sort_apply_sort_preference,
                ),
                onClick = { applySelectedSort() },
                modifier = Modifier.fillMaxWidth(),
            )
            CellSpacer(SpacingScale.h)
        }
        // Closing reports nothing, so a choice that has not been applied is dropped.
        IconButton(
            onClick = { runDismissAction() },
            modifier = Modifier.align(Alignment.TopEnd).padding(SpacingScale.c),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = resourceHelper.getString(R.string.common_close),
                tint = TiendaTheme.semanticColors.d.a,
            )
        }
    }
}
