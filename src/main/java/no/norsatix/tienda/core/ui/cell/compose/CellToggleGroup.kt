/*
 * Renders a column of checkbox or switch rows from a ToggleGroup model, optionally wraps each row
 * in a clickable card, and shows the model's error text beneath them. The outer composable owns
 * one remembered list of selected ids. It passes that same MutableState to every
 * ToggleGroupContent call, so a change in one row recomposes the checked state of all rows. Each
 * row's change handler asks the model for the new selection, writes it into that shared state,
 * then calls onSelected with the item.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.TiendaCheckBoxRow
import no.norsatix.tienda.core.common.ui.compose.components.TiendaClickableCard
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
public fun ToggleGroup(
    model: ToggleGroup,
    modifier: Modifier = Modifier,
    onSelected: (ToggleGroup.Item) -> Unit,
) {
    // Seeded once from model.selectedIds with no key, so a new model passed in later keeps the old
    // selection while this composable stays in the composition.
    val selectedIdsState = remember { mutableStateOf(model.selectedIds) }
    Column(modifier = modifier) {
        model.items.forEachIndexed { index, item ->
            // Keyed by id so each item keeps its own composition state.
            key(item.id) {
                // With cards, each item after the first gets a medium gap above, and every item
                // gets a gap below: medium, or extraLarge after the last. For three items that
                // gives card, medium, medium, card, medium, medium, card, extraLarge.
                if (index > 0 && model.hasCardBackground) {
                    Spacer(Modifier.height(SpacingTokens.medium))
                }
                if (model.hasCardBackground) {
                    TiendaClickableCard {
                        ToggleGroupContent(
                            item = item,
                            group = model,
                            onSelected = onSelected,
                            selectedIdsState = selectedIdsState,
                        )
                    }
                } else {
                    ToggleGroupContent(
                        item = item,
                        group = model,
                        onSelected = onSelected,
                        selectedIdsState = selectedIdsState,
                    )
                }
                if (model.hasCardBackground) {
                    Spacer(
                        Modifier.height(
                            if (index == model.items.lastIndex) SpacingTokens.extraLarge else SpacingTokens.medium,
                        ),
                    )
                }
            }
        }
        // Copied to a local so the null check smart-casts it to String for Text.
        val error = model.error
        if (!error.isNullOrBlank()) {
            Text(
                text = error,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.extraLarge, vertical = SpacingTokens.medium),
                style =
                    TiendaTheme.typography.caption.copy(
                        color = TiendaTheme.semanticColors.error.text,
                    ),
            )
        }
    }
}

@Composable
private fun ToggleGroupContent(
    item: ToggleGroup.Item,
    group: ToggleGroup,
    onSelected: (ToggleGroup.Item) -> Unit,
    selectedIdsState: MutableState<List<String>>,
) {
    when (item) {
        is ToggleGroup.CheckBox -> {
            // Rows outside cards get the non-compact layout, and rows inside a card are compact.
            val needsPadding = !group.hasCardBackground
            val selected = item.id in selectedIdsState.value
            // The boolean passed to onCheckedChange is ignored. The new selection comes from
            // group.changeSelection(item) and is written to the shared state before onSelected is
            // called.
            TiendaCheckBoxRow(
                checked = selected,
                onCheckedChange = {
                    selectedIdsState.value = group.changeSelection(item).selectedIds
                    onSelected(item)
                },
                label = item.title,
                compact = !needsPadding,
                modifier = Modifier.testTag(item.tag.orEmpty()),
                enabled = item.enabled,
                accessibilityText = item.accessibilityText,
            )
        }
        is ToggleGroup.Switch -> {
            // Switch rows use the same shared selection and update path as checkboxes, but no test
            // tag or enabled flag is passed to TiendaToggle.
            val selected = item.id in selectedIdsState.value
            TiendaToggle(
                checked = selected,
                text = item.title,
                description = item.description,
                textAlign = item.textAlign,
                onCheckedChange = {
                    selectedIdsState.value = group.changeSelection(item).selectedIds
                    onSelected(item)
                },
            )
        }
    }
}
