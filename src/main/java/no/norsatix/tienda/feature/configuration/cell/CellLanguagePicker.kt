/*
 * Draws a radio group of clickable cards, one per language item, and keeps the chosen index in
 * local Compose state. A tap moves that index to the tapped row and passes the item to onSelected.
 * Rows are keyed by item code. Spacers put a gap between cards and a separate gap after the last
 * one.
 */
package no.norsatix.tienda.feature.configuration.cell

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.components.TiendaClickableCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.feature.configuration.model.LanguagePickerItem
import no.norsatix.tienda.feature.configuration.model.LanguagePickerToggleGroupItem

@Composable
fun CellLanguagePickerToggleGroup(
    model: LanguagePickerToggleGroupItem,
    modifier: Modifier = Modifier,
    onSelected: (LanguagePickerItem) -> Unit,
) {
    // The state is seeded once from model.selectedIdx. Since remember has no key, a later model
    // value is not applied, and a null seed leaves every button unselected.
    var selectedIdx by remember { mutableStateOf(model.selectedIdx) }
    Column(
        modifier = modifier.selectableGroup(),
    ) {
        model.items.forEachIndexed { index, languagePickerItem ->
            key(languagePickerItem.code) {
                // For three items the layout is card, gap, gap, card, gap, gap, card, last gap,
                // because each row adds a gap after itself and every row but the first adds one
                // before.
                if (index > 0) {
                    Spacer(Modifier.height(SpacingTokens.itemSpacing))
                }
                TiendaClickableCard {
                    KRadioButton(
                        selected = selectedIdx == index,
                        title = languagePickerItem.title,
                        subtitle = languagePickerItem.subTitle,
                        caption = languagePickerItem.flag,
                        onSelectionChange = { _ ->
                            selectedIdx = index
                            onSelected(languagePickerItem)
                        },
                    )
                }
                Spacer(
                    Modifier.height(
                        if (index == model.items.lastIndex) SpacingTokens.lastItemSpacing else SpacingTokens.itemSpacing,
                    ),
                )
            }
        }
    }
}
