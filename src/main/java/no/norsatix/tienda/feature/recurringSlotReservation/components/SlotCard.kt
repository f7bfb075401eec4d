/*
 * Renders one selectable time slot as a card, plus a small filled card for the slot's info text.
 * The card keeps no selection state of its own: it reads isSelected from the slot. Tapping the
 * card and changing the radio button both send the same Navigate event to the caller. The time and
 * price row is always shown. The pill, callouts and info text appear only while the slot is
 * selected, and the pill and info text are also skipped when null. A shimmer effect can be laid
 * over the card through the underCondition flag.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.simpleShimmerEffect
import org.koin.compose.koinInject

/**
 * resourceHelper comes from Koin by default and is used only to render callouts. underCondition
 * switches the shimmer modifier on and adds nothing else.
 */
@Composable
fun SlotCard(
    slot: SlotCardUiModel,
    resourceHelper: ResourceHelper = koinInject(),
    underCondition: Boolean = false,
    onClick: (UiEvent) -> Unit
) {
    KCard(
        modifier = Modifier
            .underCondition(underCondition) {
                // Applied only when underCondition is true; otherwise the modifier chain goes
                // straight on to the click handler.
                simpleShimmerEffect(TiendaTheme.semanticColors.background.secondary)
            }
            .clickableRipple {
                // Sends the same event as the radio button below, so tapping anywhere on the card
                // has one outcome.
                onClick(Navigate(slot.navigation))
            },
        highlighted = slot.isSelected
    ) {
        Column(
            modifier = Modifier.padding(SpacingTokens.large),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.large)
        ) {
            // A pill set on an unselected slot is never drawn.
            if (slot.isSelected && slot.pill != null) {
                KPill(
                    text = slot.pill.label,
                    type = KPillType(
                        variant = slot.pill.variant,
                        size = slot.pill.size
                    )
                )
            }

            // SpaceBetween pushes the price to the right edge, and the Spacer keeps at least a
            // large gap from the time text when space runs short.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.large),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The new selection value passed to onSelectionChange is ignored; a change
                    // only emits the Navigate event, and the shown state still comes from
                    // slot.isSelected.
                    KRadioButton(
                        selected = slot.isSelected,
                        modifier = Modifier.padding(0.dp),
                        onSelectionChange = {
                            onClick(Navigate(slot.navigation))
                        }
                    )

                    Text(
                        text = slot.timeSlot,
                        color = TiendaTheme.semanticColors.text.primary,
                        style = TiendaTheme.typography.body
                    )
                }

                Spacer(SpacingTokens.large)

                Text(
                    text = slot.price,
                    color = TiendaTheme.semanticColors.text.primary,
                    style = TiendaTheme.typography.body
                )
            }

            if (slot.isSelected) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.small)
                ) {
                    // Each callout gets an empty action lambda, so any action it offers does
                    // nothing here.
                    slot.callouts.forEach { alertItem ->
                        // Callout actions are not handled on this card
                        KCallOut(alertItem, resourceHelper, {})
                    }
                }
            }

            // Shows the info text only when it is present and the slot is selected.
            if (slot.infoText != null && slot.isSelected) {
                SlotInfoCard(slot.infoText)
            }
        }
    }
}

/**
 * Draws the text at full width inside a filled card with medium padding.
 */
@Composable
fun SlotInfoCard(text: String) {
    KCard(
        type = CardType.FILLED
    ) {
        Text(
            text = text,
            color = TiendaTheme.semanticColors.text.primary,
            style = TiendaTheme.typography.body,
            modifier = Modifier
                .padding(SpacingTokens.medium)
                .fillMaxWidth()
        )
    }
}
