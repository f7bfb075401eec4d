/*
 * Draws the dinner builder's bottom bar, which has a summary row and one full-width button for
 * each entry in buttons. The summary row shows a cart icon with the item count on one side and the
 * total price on the other. Every button click is sent through onEvent, so this composable keeps
 * no state of its own.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens.contentSpacing
import com.belretec.messenger.support.SpacingTokens.iconSpacing
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.model.ComposeShadow
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.verticalShadow
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.TiendaButton
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

/**
 * Text is resolved through resourceHelper on every recomposition. totalPrice is printed exactly as
 * the caller supplies it, and itemCount only picks the plural form, for example one item versus
 * three items.
 */
@Composable
internal fun DinnerBuilderBottomBar(
    buttons: ImmutableList<BlockItemUi.ButtonUi>,
    totalPrice: String,
    itemCount: Int,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit,
) {
    // Modifier order matters here. Shadow and background come before navigationBarsPadding, so the
    // background reaches under the system navigation bar while the content sits above it. The
    // horizontal padding comes last, so it insets only the content and not the background.
    Box(
        modifier = Modifier
            .verticalShadow(shadow = ComposeShadow.Top)
            .background(TiendaTheme.semanticColors.background.secondary)
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = contentSpacing),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(
            modifier = Modifier.align(Alignment.BottomEnd),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(contentSpacing))
            // SpaceBetween pushes the item count to the start edge and the price to the end edge.
            // Bottom alignment lines up their text baselines with the icon's lower edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                Row(verticalAlignment = Alignment.Bottom) {
                    Icon(
                        painter = painterResource(R.drawable.ic_dinner_cart),
                        contentDescription = null,
                        modifier = Modifier.padding(end = iconSpacing),
                        tint = TiendaTheme.semanticColors.icon.primary,
                    )
                    Text(
                        text = resourceHelper.getQuantityString(R.plurals.product_lists_items, itemCount),
                        style = TiendaTheme.typography.caption,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label prefix and totalPrice are joined with a single space. Any
                    // formatting of the price itself must already be done by the caller.
                    Text(
                        text = resourceHelper.getString(R.string.cart_total_gross_prefix) + " " + totalPrice,
                        style = TiendaTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
            // This spacer separates the summary row from the buttons. With an empty button list it
            // becomes the bar's bottom margin.
            Spacer(modifier = Modifier.height(contentSpacing))

            // Buttons appear in list order. Each one is followed by a spacer, so the last button
            // also gets bottom spacing.
            for (item in buttons) {
                TiendaButton(
                    item.button,
                    { navigation: Navigation ->
                        // Event actions carry their own event; anything else is forwarded as is
                        if (navigation is Navigation.Action.Event) {
                            onEvent(
                                navigation.event
                            )
                        } else {
                            // Anything other than an event action is passed to onEvent as the
                            // Navigation value itself, so the receiver must handle Navigation
                            // values as well as plain events.
                            onEvent(
                                navigation
                            )
                        }
                    },
                    Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(contentSpacing))
            }
        }
    }
}
