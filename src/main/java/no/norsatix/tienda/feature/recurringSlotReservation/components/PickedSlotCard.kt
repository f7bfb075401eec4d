/*
 * Renders a card that shows either a picked slot's pill, title and price or a not-chosen label,
 * next to a small tertiary button. PickedSlotCard lays out the row and, when a model is present,
 * hands it to PickedSlotCardContent inside its weighted column. It passes the same shimmer flag
 * down so every text, the pill and the button shimmer together as a loading placeholder. Both the
 * card surface and the button call the same onClick, but only the button path goes through the
 * remembered hasTapped flag.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.simpleShimmerEffect

/**
 * A null uiModel means no slot is picked yet and selects both the placeholder text and the select
 * label, while shimmer only adds the loading effect and never hides content.
 */
@Composable
fun PickedSlotCard(
    uiModel: PickedSlotCardUIModel?,
    resourceHelper: ResourceHelper,
    shimmer: Boolean = false,
    onClick: () -> Unit,
) {
    // Guards the button so that onClick only fires on the first tap; a tap on the shimmering
    // placeholder, which opens nothing, doesn't count
    var hasTapped by remember { mutableStateOf(false) }
    // Card taps call onClick directly with no hasTapped check, so they fire on every tap.
    KCard(
        modifier = Modifier.clickableRipple(onClick = { onClick() }),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacingTokens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all width left after the spacer and button, so the
            // button keeps its own width at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
            ) {
                if (uiModel != null) {
                    PickedSlotCardContent(uiModel = uiModel, shimmer = shimmer)
                } else {
                    // Placeholder for the empty state; it takes the same shimmer as real content
                    // so loading looks alike whether or not a slot is picked.
                    Text(
                        text = resourceHelper.getString(R.string.product_accessibility_not_chosen),
                        modifier = Modifier.underCondition(shimmer) {
                            simpleShimmerEffect(TiendaTheme.semanticColors.surface.secondary)
                        },
                        color = TiendaTheme.semanticColors.text.primary,
                        style = TiendaTheme.typography.label,
                    )
                }
            }

            Spacer(SpacingTokens.contentPadding)

            // The label reads select when uiModel is null and change otherwise.
            KButton(
                onClick = {
                    if (!hasTapped) {
                        // Trace: a tap while shimmer is true runs onClick but leaves hasTapped
                        // false, and the first tap after shimmer turns false runs onClick and sets
                        // it true. After that the button ignores taps until the card leaves
                        // composition and remember starts the flag over at false.
                        hasTapped = !shimmer
                        onClick()
                    }
                },
                modifier = Modifier.underCondition(shimmer) {
                    simpleShimmerEffect(TiendaTheme.semanticColors.surface.secondary)
                },
                text = resourceHelper.getString(
                    if (uiModel == null) R.string.common_cta_select else R.string.common_cta_change
                ),
                type = KButtonType.TERTIARY,
                size = KButtonSize.SMALL,
            )
        }
    }
}

/**
 * Displays the pill, title and price of a picked slot, each with a shimmer effect when [shimmer] is true.
 *
 * @param uiModel The data model for the picked slot.
 * @param shimmer Whether to apply a shimmering effect.
 */
@Composable
fun ColumnScope.PickedSlotCardContent(uiModel: PickedSlotCardUIModel, shimmer: Boolean = false) {
    // The pill is optional; when it is null nothing is emitted and the Column's spacedBy adds no
    // gap for it, so the title comes first.
    uiModel.pill?.let { pill ->
        KPill(
            text = pill.label,
            type = KPillType(
                variant = pill.variant,
                size = pill.size,
            ),
            modifier = Modifier.underCondition(shimmer) {
                simpleShimmerEffect(TiendaTheme.semanticColors.surface.secondary)
            }
        )
    }
    Text(
        text = uiModel.title,
        modifier = Modifier.underCondition(shimmer) {
            simpleShimmerEffect(TiendaTheme.semanticColors.surface.secondary)
        },
        color = TiendaTheme.semanticColors.text.primary,
        style = TiendaTheme.typography.label,
    )
    // The price is shown as the model's string as is, with no formatting here.
    Text(
        text = uiModel.price,
        modifier = Modifier.underCondition(shimmer) {
            simpleShimmerEffect(TiendaTheme.semanticColors.surface.secondary)
        },
        color = TiendaTheme.semanticColors.text.primary,
        style = TiendaTheme.typography.detail,
    )
}
