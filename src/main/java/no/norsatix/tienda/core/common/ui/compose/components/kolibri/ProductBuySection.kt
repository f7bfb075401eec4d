/*
 * Renders a product's buy control: a plus button that is always composed, and a minus button with
 * a quantity count that appear once the quantity is above zero or forceShow is set. The quantity
 * is held in local Compose state seeded from the product, so taps change the shown count at once.
 * Each tap asks calculateDifference for a step, adds that step to the state and reports it through
 * onEvent as a ProductAmountChanged that carries the step, not the new total.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.expandWidth
import no.norsatix.tienda.core.common.ui.util.fade
import no.norsatix.tienda.core.common.ui.util.shrinkWidth
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.feature.products.events.ProductAmountChanged
import org.koin.androidx.compose.get

/**
 * resourceHelper defaults to a Koin lookup at composition, but callers can pass their own instance
 * instead.
 */
@Composable
fun ProductBuySection(
    productItem: ProductListItem,
    onEvent: (ProductAmountChanged) -> Unit,
    modifier: Modifier = Modifier,
    buttonSize: AddButtonSize = AddButtonSize.Small,
    forceShow: Boolean = false,
    resourceHelper: ResourceHelper = get<ResourceHelper>(),
) {
    // The plus button moves the quantity by this many units per tap, not by one.
    val increaseBy = productItem.stuck
    // Keyed on the upstream quantity, so local taps stay visible until the product arrives with a
    // different quantity. For example, upstream 2 plus a tap with stuck 1 shows 3 locally; when
    // upstream reports 3, the state is rebuilt from that value.
    val quantity = remember(productItem.quantity) { mutableIntStateOf(productItem.quantity) }
    // forceShow keeps the minus button and count visible even at quantity 0.
    val showRemoveButton = forceShow || quantity.intValue > 0

    Row(modifier = modifier) {
        AnimatedContent(
            targetState = showRemoveButton,
            transitionSpec = {
                if (targetState) {
                    // Appearing uses a longer fade (400) than disappearing (150); both pair it
                    // with a width change of 200, so the row grows or shrinks instead of jumping.
                    fade(400) using expandWidth(200)
                } else {
                    fade(150) using shrinkWidth(200)
                }
            },
            label = "",
        ) { isVisible ->
            Row {
                if (isVisible) {
                    KButton(
                        onClick = { onDecreaseClick(increaseBy, onEvent, productItem, quantity) },
                        type = KButtonType.TERTIARY,
                        size = buttonSize.size,
                        colors = ButtonDefaults.buttonColors(containerColor = TiendaTheme.getSemanticColors().buttonBackground.primary),
                        contentPadding = PaddingValues(all = 0.dp),
                        content = {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_minus),
                                contentDescription = resourceHelper.getString(R.string.cart_button_remove_accessibility),
                                modifier = Modifier.size(buttonSize.iconSize),
                                tint = TiendaTheme.getSemanticColors().icon.primary,
                            )
                        },
                    )

                    // Re-animates only the number when the quantity changes, and
                    // animateContentSize smooths width changes such as going from 9 to 10.
                    AnimatedContent(
                        modifier = Modifier
                            .animateContentSize()
                            .align(alignment = Alignment.CenterVertically)
                            .padding(horizontal = SpacingTokens.quantityPadding),
                        targetState = quantity.intValue,
                        transitionSpec = {
                            fadeIn() togetherWith fadeOut()
                        },
                        label = "",
                    ) { item ->
                        Text(text = item.toString())
                    }
                }
            }
        }

        // The add button is always present; only its expanded flag follows showRemoveButton,
        // crossfading over 200 ms.
        Crossfade(
            targetState = showRemoveButton,
            animationSpec = tween(durationMillis = 200),
            label = "",
        ) { isVisible ->
            AddButton(
                expanded = isVisible,
                size = buttonSize,
                helper = resourceHelper,
                onClick = { onIncreaseClick(increaseBy, onEvent, productItem, quantity) },
            )
        }
    }
}

/**
 * Increase steps by increaseBy. Decrease steps by -1 but gives 0 at quantity 0, so a decrease from
 * zero never goes negative.
 */
private fun calculateDifference(buttonType: AmountButtonType, increaseBy: Int, quantity: Int) = when (buttonType) {
    AmountButtonType.Increase -> increaseBy
    AmountButtonType.Decrease -> if (quantity == 0) 0 else -1
    AmountButtonType.Add -> if (quantity > 0) -1 else +1
}

/**
 * The event's quantity field receives the difference, e.g. -1 or increaseBy, rather than the
 * resulting count.
 */
private fun productAmountChangeEvent(
    buttonType: AmountButtonType,
    difference: Int,
    productItem: ProductListItem,
) = ProductAmountChanged(
    id = productItem.id,
    name = productItem.title,
    quantity = difference,
    amountButtonType = buttonType,
    trackingProduct = productItem.cartTrackingProduct,
    price = productItem.productPrice.price,
    currency = productItem.currency,
)

private fun onDecreaseClick(
    increaseBy: Int,
    onEvent: (ProductAmountChanged) -> Unit,
    productItem: ProductListItem,
    quantity: MutableIntState,
) {
    val buttonType = AmountButtonType.Decrease
    val difference = calculateDifference(
        buttonType = buttonType,
        increaseBy = increaseBy,
        quantity = quantity.intValue,
    )
    // The state is updated before the event is sent, so the count changes without waiting for the
    // receiver.
    quantity.intValue = quantity.intValue + difference
    // Sent on every tap, even when the difference is 0; with forceShow at quantity 0 this reports
    // a change of 0 while the count stays 0.
    onEvent(
        productAmountChangeEvent(
            buttonType = buttonType,
            difference = difference,
            productItem = productItem,
        ),
    )
}

private fun onIncreaseClick(
    increaseBy: Int,
    onEvent: (ProductAmountChanged) -> Unit,
    productItem: ProductListItem,
    quantity: MutableIntState,
) {
    val buttonType = AmountButtonType.Increase
    val difference = calculateDifference(
        buttonType = buttonType,
        increaseBy = increaseBy,
        quantity = quantity.intValue,
    )
    // For example, quantity 2 with stuck 3 becomes 5, and the event carries 3.
    quantity.intValue = quantity.intValue + difference
    // Only report the change when the quantity actually moved
    if (difference != 0) {
        onEvent(
            productAmountChangeEvent(
                buttonType = buttonType,
                difference = difference,
                productItem = productItem,
            ),
        )
    }
}
