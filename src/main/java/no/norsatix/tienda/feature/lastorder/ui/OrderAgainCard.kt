/*
 * Renders a filled card for ordering a past order again. It shows a centered title and, only when
 * the model's button is an ActionButton, a full-width button that sends AddOrderToCart with the
 * order number through onEvent. The card merges its children's semantics and registers the same
 * action as its own accessibility click, while the visible button is hidden from TalkBack, so a
 * screen reader meets one element with one action. Both click lambdas are remembered and keyed on
 * the model and the callback, so they are rebuilt only when either changes.
 */
package no.norsatix.tienda.feature.lastorder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.common.ui.extensions.hideFromTalkBack
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.feature.lastorder.AddOrderToCart
import no.norsatix.tienda.feature.lastorder.model.LastOrderUiModel

@Composable
internal fun OrderAgainCard(
    orderAgain: LastOrderUiModel.OrderAgain,
    onEvent: (AssortmentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Exposes the card's action to accessibility services, since the button itself is hidden from TalkBack
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(orderAgain, onEvent) {
        {
            val actionButton = orderAgain.button
            // For any other button kind no accessibility action is registered, which matches the
            // visible branch below, so the card never offers an action it does not show.
            if (actionButton is BlockButtonUi.ActionButton) {
                onClick(label = actionButton.title) {
                    onEvent(AddOrderToCart(orderAgain.orderNumber))
                    // Returning true tells the accessibility framework the click was handled.
                    true
                }
            }
        }
    }

    KCard(
        modifier = modifier.semantics(mergeDescendants = true, properties = semanticsProperties),
        type = CardType.FILLED,
    ) {
        // A single width modifier is shared: padded for the column, bare for the title and button.
        val fullWidth = Modifier.fillMaxWidth()
        val contentModifier = fullWidth
            .padding(horizontal = SpacingTokens.cardSpacing, vertical = SpacingTokens.cardVerticalPadding)

        val button = orderAgain.button
        Column(modifier = contentModifier) {
            Text(
                text = orderAgain.title,
                modifier = fullWidth,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.cardTitle,
            )

            if (button is BlockButtonUi.ActionButton) {
                Spacer(SpacingTokens.cardSpacing)

                // The Navigation argument from TiendaButton is ignored, so a tap only adds the
                // order to the cart.
                val buttonOnClick = remember(onEvent, orderAgain) {
                    { _: Navigation ->
                        onEvent(AddOrderToCart(orderAgain.orderNumber))
                    }
                }
                TiendaButton(
                    item = button,
                    modifier = fullWidth.hideFromTalkBack(),
                    click = buttonOnClick,
                )
            }
        }
    }
}
