/*
 * Renders a radio-group model as a vertical list of selectable rows, each drawn by the composable
 * for its variant: a plain radio, a radio that reveals a text field, a radio that reveals a toggle
 * card, or an expandable group of sub-options. RadioGroup keeps the selected id in remembered
 * state seeded from model.selectedKey. RadioGroupContent dispatches on the item's type and wraps
 * each child's callback so that local selection is written before the outer onSelected runs. The
 * row composables only receive whether they are checked and report clicks upward. Only the
 * expandable row keeps extra state of its own, its open or closed flag. hasCardBackground switches
 * between card-wrapped rows with inner padding and flat rows without it.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaClickableCard
import no.norsatix.tienda.core.common.ui.compose.components.TiendaExpandableRadioGroup
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.underCondition

@Composable
private fun ExpandableItem(
    item: RadioGroup.Expandable,
    hasCardBackground: Boolean,
    selectedId: String,
    onSelected: (RadioGroup.Item) -> Unit,
) {
    // Expansion is local and starts collapsed whenever this row enters composition. It is not
    // derived from the selection, so a group that holds the selected child still opens collapsed.
    val isExpanded = remember { mutableStateOf(false) }
    val revealedHint = stringResource(R.string.sorting_group_revealed_accessibility_hint)
    val collapsedHint = stringResource(R.string.sorting_group_collapsed_accessibility_hint)
    val modifier = if (hasCardBackground) {
        Modifier.padding(SpacingTokens.contentPadding)
    } else {
        Modifier
    }

    // The group header shows as selected when either its own id or any child's id matches. For
    // example, with selectedId "b" and children "a" and "b", this is true.
    val isItemOrContainsSelected = selectedId == item.id || item.items.any { it.id == selectedId }

    Column {
        TiendaExpandableRadioGroup(
            title = item.title,
            isSelected = isItemOrContainsSelected,
            isExpanded = isExpanded.value,
            onDropDownChange = { isExpanded.value = it },
            onSelectionChange = { isChecked ->
                if (isChecked) {
                    // Checking the header selects the first child, or the group itself when it has
                    // no children. The next line opens the list on a check (true || …) and
                    // otherwise flips the current expansion.
                    onSelected(item.items.getOrNull(0) ?: item)
                }
                isExpanded.value = isChecked || !isExpanded.value
            },
            modifier = modifier.semantics(mergeDescendants = false) {
                // Accessibility services get the revealed or collapsed hint as the header's state.
                // mergeDescendants = false leaves the header's children as separate semantics
                // nodes.
                stateDescription =
                    if (isExpanded.value) {
                        revealedHint
                    } else {
                        collapsedHint
                    }
            },
        )

        AnimatedVisibility(visible = isExpanded.value) {
            Column {
                // The lambda parameter item shadows the group parameter, so inside this loop item
                // refers to the child.
                item.items.forEachIndexed { index, item ->
                    // Spacing between items
                    if (!hasCardBackground || index != 0) {
                        // With a card, the first child skips this spacer because the header above
                        // already carries contentPadding. Without a card, every child, including
                        // the first, gets one.
                        Spacer(SpacingTokens.itemSpacing)
                    }
                    KRadioButton(
                        selected = selectedId == item.id,
                        onSelectionChange = { onSelected(item) },
                        modifier = Modifier.padding(
                            start = SpacingTokens.indent + SpacingTokens.indentGap,
                            end = SpacingTokens.itemSpacing,
                        ),
                        title = item.title,
                        subtitle = item.subTitle,
                        enabled = true,
                    )
                }

                if (hasCardBackground) {
                    // Adds bottom padding inside the card after the last child.
                    Spacer(SpacingTokens.contentPadding)
                }
            }
        }
    }
}

/**
 * The radio row reports only clicks through onSelected. Text changes bypass it and go straight to
 * item.onInputChanged, so typing never changes the selection.
 */
@Composable
fun InputItem(
    item: RadioGroup.TextInput,
    hasCardBackground: Boolean,
    isChecked: Boolean,
    onSelected: (RadioGroup.Item) -> Unit,
) {
    val modifier = if (hasCardBackground) {
        Modifier.padding(SpacingTokens.contentPadding)
    } else {
        Modifier
    }
    Column {
        KRadioButton(
            selected = isChecked,
            onSelectionChange = { onSelected(item) },
            modifier = modifier,
            title = item.title,
            subtitle = item.subTitle,
            enabled = true,
        )
        AnimatedVisibility(visible = isChecked) {
            // The field is composed only while this row is checked, and the second argument of the
            // key/input callback is ignored. The two underCondition calls have opposite
            // conditions: without a card the field is padded on all sides, and with a card the top
            // padding is left off because the radio above already has contentPadding at its
            // bottom.
            KTextInput(
                input = item.input,
                onNextKeyAndInputChange = { input, _ ->
                    item.onInputChanged(input)
                },
                modifier = Modifier
                    .underCondition(!hasCardBackground) { padding(SpacingTokens.contentPadding) }
                    .underCondition(hasCardBackground) {
                        padding(
                            start = SpacingTokens.contentPadding,
                            end = SpacingTokens.contentPadding,
                            bottom = SpacingTokens.contentPadding,
                        )
                    },
            )
        }
    }
}

/**
 * Calls onClick on selection; the selection itself is recorded by the caller.
 */
@Composable
private fun NormalItem(
    item: RadioGroup.Item,
    hasCardBackground: Boolean,
    isChecked: Boolean,
    onClick: () -> Unit,
) {
    val modifier = if (hasCardBackground) {
        Modifier.padding(SpacingTokens.contentPadding)
    } else {
        Modifier
    }
    KRadioButton(
        selected = isChecked,
        onSelectionChange = { onClick() },
        modifier = modifier,
        title = item.title,
        subtitle = item.subTitle,
        enabled = true,
    )
}

@Composable
fun RadioGroup(
    model: RadioGroup,
    modifier: Modifier = Modifier,
    onSelected: (RadioGroup.Item) -> Unit,
) {
    // Remembered without a key, so later changes to model.selectedKey do not reset it while this
    // composable stays in composition. All rows share this one state object.
    val selectedKey = remember {
        mutableStateOf(model.selectedKey)
    }
    Column(modifier = modifier) {
        // key(item.id) ties each row's remembered state, such as an expandable row's isExpanded,
        // to its id rather than to its position in the list.
        model.items.forEachIndexed { index, item ->
            key(item.id) {
                // Every row after the first gets a leading gap: itemSpacing between cards,
                // contentPadding between flat rows.
                if (index > 0) {
                    Spacer(
                        if (model.hasCardBackground) SpacingTokens.itemSpacing else SpacingTokens.contentPadding,
                    )
                }
                val header = item.header
                // An optional label sits above the row, followed by the same gap used between
                // rows.
                if (header != null) {
                    Text(
                        text = header,
                        color = TiendaTheme.semanticColors.textColors.primary,
                        style = TiendaTheme.typography.labelText,
                    )

                    Spacer(
                        if (model.hasCardBackground) SpacingTokens.itemSpacing else SpacingTokens.contentPadding,
                    )
                }
                if (model.hasCardBackground) {
                    TiendaClickableCard {
                        RadioGroupContent(
                            item = item,
                            group = model,
                            onSelected = onSelected,
                            selectedKey = selectedKey,
                        )
                    }
                } else {
                    RadioGroupContent(
                        item = item,
                        group = model,
                        onSelected = onSelected,
                        selectedKey = selectedKey,
                    )
                }
            }
        }
    }
}

@Composable
private fun RadioGroupContent(
    item: RadioGroup.Item,
    group: RadioGroup,
    selectedKey: MutableState<String?>,
    onSelected: (RadioGroup.Item) -> Unit,
) {
    // Each branch stores the new selection in selectedKey before forwarding to onSelected. Normal
    // and Toggle store their own id. TextInput and Expandable store the id of the item they
    // report, which for Expandable is a child. For example, clicking child "b" of group "g" stores
    // "b", and the header of "g" then shows as selected through its any() check.
    when (item) {
        is RadioGroup.Normal -> {
            NormalItem(
                item = item,
                hasCardBackground = group.hasCardBackground,
                isChecked = selectedKey.value == item.id,
                onClick = {
                    selectedKey.value = item.id
                    onSelected(item)
                },
            )
        }
        is RadioGroup.TextInput -> {
            InputItem(
                item = item,
                hasCardBackground = group.hasCardBackground,
                isChecked = selectedKey.value == item.id,
                onSelected = {
                    selectedKey.value = it.id
                    onSelected(it)
                },
            )
        }
        is RadioGroup.Toggle -> {
            ToggleItem(
                item = item,
                hasCardBackground = group.hasCardBackground,
                isChecked = selectedKey.value == item.id,
                onSelected = {
                    selectedKey.value = item.id
                    onSelected(item)
                },
                onCheckedChange = { item.onCheckedChange(it) },
            )
        }
        is RadioGroup.Expandable -> {
            ExpandableItem(
                item = item,
                hasCardBackground = group.hasCardBackground,
                selectedId = selectedKey.value.orEmpty(),
                onSelected = {
                    selectedKey.value = it.id
                    onSelected(it)
                },
            )
        }
    }
}

/**
 * The toggle card is shown only while this row is checked. The radio reports selection through
 * onSelected, and the switch reports through onCheckedChange.
 */
@Composable
fun ToggleItem(
    item: RadioGroup.Toggle,
    hasCardBackground: Boolean,
    isChecked: Boolean,
    onSelected: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
) {
    // When checked, the bottom padding is dropped, whatever hasCardBackground is, because the
    // KCard below brings its own contentPadding. Unchecked rows get full padding with a card and
    // none without one.
    val modifier = if (isChecked) {
        Modifier.padding(
            start = SpacingTokens.contentPadding,
            top = SpacingTokens.contentPadding,
            end = SpacingTokens.contentPadding,
        )
    } else if (hasCardBackground) {
        Modifier.padding(SpacingTokens.contentPadding)
    } else {
        Modifier
    }

    Column {
        KRadioButton(
            selected = isChecked,
            onSelectionChange = { onSelected() },
            modifier = modifier,
            title = item.title,
            subtitle = item.subTitle,
            enabled = true,
        )

        AnimatedVisibility(visible = isChecked) {
            KCard(
                modifier = Modifier.padding(SpacingTokens.contentPadding),
                type = CardType.FILLED,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = SpacingTokens.contentPadding,
                            vertical = SpacingTokens.itemSpacing,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = item.toggleText,
                        style = TiendaTheme.typography.labelText,
                    )
                    // KToggle receives only a change callback here; no checked value is passed in.
                    KToggle(
                        onCheckedChange = {
                            onCheckedChange(it)
                        },
                    )
                }
            }
        }
    }
}
