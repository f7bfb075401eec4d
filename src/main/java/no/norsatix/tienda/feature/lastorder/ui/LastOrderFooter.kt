/*
 * Draws a footer: a centred closing text above a filled card that shows the footer title and one
 * button for each entry in footer.actions. The visible buttons and the accessibility actions on
 * the outer column both send the same Navigate event through onEvent. That event is built from the
 * action's own navigation and clickEventData. TalkBack sees the whole footer as one merged
 * heading, and its actions are offered as custom actions on that heading.
 */
package no.norsatix.tienda.feature.lastorder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Arrangement
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens

@Composable
fun LastOrderFooter(
    footer: LastOrderUiModel.Footer,
    resourceHelper: ResourceHelper,
    onEvent: (AssortmentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // mergeDescendants folds the texts inside into this one node, so TalkBack announces the footer
    // as a single element that carries the custom actions.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { buildActionsSemantics(footer, onEvent, this) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = resourceHelper.getString(R.string.order_previous_order_modal_end),
            style = TiendaTheme.typography.bodyMedium,
            modifier = Modifier.padding(vertical = SpacingTokens.e),
        )
        // The card is placed inside the merged column, so its title text is read as part of the
        // footer heading.
        KCard(type = CardType.FILLED) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(SpacingTokens.e),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.e),
            ) {
                Text(
                    text = footer.title,
                    style = TiendaTheme.typography.titleMedium,
                )
                // Buttons appear in the order of footer.actions, and an empty list leaves the card
                // with just its title.
                footer.actions.forEach { button ->
                    TiendaButton(
                        item = button,
                        click = { navigation -> onButtonNavigate(onEvent, button, navigation) },
                        modifier = Modifier.hideFromTalkBack(),
                    )
                }
            }
        }
    }
}

// The buttons are hidden from TalkBack; their actions are exposed as custom accessibility actions instead.
private fun buildActionsSemantics(
    footer: LastOrderUiModel.Footer,
    onEvent: (AssortmentEvent) -> Unit,
    semantics: SemanticsPropertyReceiver,
) {
    // Marks the merged node as a heading, so screen reader users can jump to it with heading
    // navigation.
    semantics.heading()
    // Makes one custom action per button, named by its title and in the same order as the visible
    // buttons.
    semantics.customActions = footer.actions.map { button ->
        CustomAccessibilityAction(button.title) { handleActionClick(onEvent, button) }
    }
}

/**
 * Returning true tells the accessibility framework that the action was handled.
 */
private fun handleActionClick(onEvent: (AssortmentEvent) -> Unit, button: BlockButtonUi.ActionButton): Boolean {
    onEvent.invoke(Navigate(button.navigation, clickEventData = button.clickEventData))
    return true
}

/**
 * This runs from the visible button's click and builds its event from the button's stored
 * navigation and clickEventData, just like the accessibility path.
 */
private fun onButtonNavigate(
    onEvent: (AssortmentEvent) -> Unit,
    button: BlockButtonUi.ActionButton,
    navigation: Navigation,
) {
    onEvent.invoke(Navigate(button.navigation, clickEventData = button.clickEventData))
}
