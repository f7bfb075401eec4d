/*
 * Renders the price area of a product detail screen: a row whose weighted left column stacks the
 * current price, an optional struck-through earlier price, an optional bottle deposit line and the
 * unit price, with a buy section on the right. The price variant is first resolved into one colour
 * and up to three strings, so the layout code below does not branch on the variant again. Events
 * from the buy section are passed on to the caller's onEvent.
 */
package no.norsatix.tienda.feature.products.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ProductBuySection
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.toProdListItem
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi
import no.norsatix.tienda.R
import org.koin.compose.koinInject

@Composable
fun ProductDetailPrices(
    priceUi: ProductDetailUi.PriceAndQuantityUi,
    bottleReturnDepositUi: ProductDetailUi.ProductBottleDepositUi,
    modifier: Modifier = Modifier.fillMaxWidth(),
    helper: ResourceHelper = koinInject(),
    onEvent: (AssortmentEvent) -> Unit = {},
) {
    val productPrice = priceUi.productPrice
    val priceColor: Color
    val grossPrice: String
    val grossUnitPrice: String
    val undiscountedGrossPrice: String?
    when (productPrice) {
        is ProductDetailUi.ProductPriceUi.RegularPriceUi -> {
            priceColor = TiendaTheme.semanticColors.text.primary
            grossPrice = productPrice.grossPrice
            grossUnitPrice = productPrice.grossUnitPrice
            // A regular price never shows a struck-through price, so the layout below skips that
            // Text.
            undiscountedGrossPrice = null
        }

        is ProductDetailUi.ProductPriceUi.DiscountPriceUi -> {
            // A silent discount keeps the regular text colour but still shows the undiscounted
            // price struck through next to it.
            priceColor =
                if (productPrice.isSilent) TiendaTheme.semanticColors.text.primary else TiendaTheme.semanticColors.text.discount
            grossPrice = productPrice.grossPrice
            grossUnitPrice = productPrice.grossUnitPrice
            undiscountedGrossPrice = productPrice.undiscountedGrossPrice
        }
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets this column take all the width left over after the buy section is
        // measured, so long price texts cannot push the buy section out of the row.
        Column(
            modifier = Modifier.weight(1F),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = grossPrice,
                    style = TiendaTheme.typography.price.copy(color = priceColor),
                )
                // The price before discount is shown struck through next to the current price
                if (undiscountedGrossPrice != null) {
                    Text(
                        text = undiscountedGrossPrice,
                        modifier = Modifier.padding(start = SpacingTokens.inlineSpacing),
                        style =
                            TiendaTheme.typography.secondaryPrice.copy(
                                color = TiendaTheme.semanticColors.text.secondary,
                                textDecoration = TextDecoration.LineThrough,
                            ),
                    )
                }
            }
            // Only the BottleDepositUi variant adds a line here. Any other deposit variant shows
            // nothing and leaves the unit price directly under the price row.
            if (bottleReturnDepositUi is ProductDetailUi.ProductBottleDepositUi.BottleDepositUi) {
                // Both strings take the same localised fee and differ only in whether the fee is
                // already part of the shown price.
                val fullText =
                    if (bottleReturnDepositUi.isIncludedInPrice) {
                        helper.getString(
                            R.string.product_bottle_deposit_fee_included_description,
                            bottleReturnDepositUi.localisedFee,
                        )
                    } else {
                        helper.getString(
                            R.string.product_bottle_deposit_fee_not_included_description_copy,
                            bottleReturnDepositUi.localisedFee,
                        )
                    }
                Text(
                    text = fullText,
                    style = TiendaTheme.typography.description,
                )
            }

            // The unit price is shown for every price variant, always as the last line of the
            // column.
            Text(
                text = grossUnitPrice,
                style = TiendaTheme.typography.unitPrice,
                modifier = Modifier,
            )
        }

        // Converts the cart DTO together with the current quantity into a list item, so the buy
        // section can show and change that quantity.
        val item = priceUi.buyButton.cartItemToAddDto.toProdListItem(priceUi.buyButton.quantity)
        ProductBuySection(
            productItem = item,
            onEvent = { onEvent(it) },
            resourceHelper = helper,
        )
    }
}
