/*
 * Renders a full-width header column with an optional centred title, an action button that can
 * carry a tooltip balloon, and an optional centred secondary description. A saveable flag controls
 * the tooltip. A delayed effect turns it on when the item has recurring delivery set up and the
 * preference helper reports the tooltip as not yet shown. Touching outside the balloon clears the
 * flag and calls the preference helper.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import kotlinx.coroutines.delay
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.rememberKTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import org.koin.compose.koinInject

@Composable
fun HeaderBlock(
    item: BlockItemUi.HeaderBlockItemUi,
    onClick: (AssortmentEvent) -> Unit,
    modifier: Modifier = Modifier,
    resourceHelper: ResourceHelper = koinInject(),
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
) {
    // rememberSaveable keeps the flag across activity recreation; it starts false, so nothing
    // shows until the effect or a restored state sets it.
    var showTooltip by rememberSaveable { mutableStateOf(false) }
    val tooltipText = resourceHelper.getString(R.string.recurring_delivery_set_up_wizard_prompting_tool_tip)
    // The builder is remembered with the tooltip text and large spacing, and its outside-touch
    // listener is the only code that sets the flag back to false.
    val builder = rememberKTooltipBuilder(tooltipText, SpacingTokens.large) {
        setOnBalloonOutsideTouchListener { _, _ ->
            showTooltip = false
            // The helper's isRecurringDeliverySetupTooltipShown flag is what the delayed effect
            // below checks before showing the tooltip.
            sharedPreferenceHelper.showRecurringDeliverySetupTooltip()
        }
        setDismissWhenTouchOutside(true)
    }

    // The effect exists only while hasRecurringDeliverySetup is true, and its Unit key makes it
    // run once per entry into composition rather than on every recomposition.
    if (item.hasRecurringDeliverySetup) {
        // Show the tooltip a second after composition unless it was already shown
        LaunchedEffect(key1 = Unit, block = {
            if (!sharedPreferenceHelper.isRecurringDeliverySetupTooltipShown) {
                // If the block leaves composition within this 1000 ms wait, the coroutine is
                // cancelled and the flag stays false.
                delay(1000)
                showTooltip = true
            }
        })
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.medium),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        horizontalAlignment = Alignment.Start,
    ) {
        // Blank strings skip the Text entirely, so spacedBy adds no gap for an empty row.
        if (item.title.isNotBlank()) {
            Text(
                text = item.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title,
            )
        }
        // The tooltip anchor exists only for an ActionButton; with any other button type, setting
        // the flag has nothing to attach to.
        if (item.button is BlockButtonUi.ActionButton) {
            KTooltip(builder) { balloonWindow ->
                TiendaButton(
                    item = item.button as BlockButtonUi.ActionButton,
                    click = { onClick(Navigate(it)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                if (showTooltip) {
                    // Anchors the balloon below the button whenever this content composes with the
                    // flag set.
                    balloonWindow.showAlignBottom()
                }
            }
        }
        if (item.description.isNotBlank()) {
            Text(
                text = item.description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body.copy(
                    color = TiendaTheme.semanticColors.text.secondary,
                ),
            )
        }
    }
}
