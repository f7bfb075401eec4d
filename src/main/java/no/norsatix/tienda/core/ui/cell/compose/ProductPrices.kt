/*
 * Renders a product price as two single-line, ellipsized texts: first the price paid in bold, then
 * a second line that shows the unit price for regular prices or the struck-through undiscounted
 * price for discounts. The `when` picks the strings, the screen-reader descriptions
 * (`talkBackText`) and the discount flag. Both texts then read these values.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.product.ProductPriceUi

@Composable
fun ProductPrices(
    productPrice: ProductPriceUi,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = TextAlign.Start
) {
    val grossPrice: String
    val grossUnitPrice: String
    val grossPriceDescription: String
    val grossUnitPriceDescription: String
    val isDiscounted: Boolean
    val grossPriceColor: Color
    // All six vals must be assigned on every path, so any new `ProductPriceUi` subtype needs its
    // own branch here or the code will not compile.
    when (productPrice) {
        is ProductPriceUi.RegularPriceUi -> {
            grossPriceColor = TiendaTheme.semanticColors.d.a
            grossPrice = productPrice.grossPrice.text
            grossUnitPrice = productPrice.grossUnitPrice.text
            grossPriceDescription = productPrice.grossPrice.talkBackText
            grossUnitPriceDescription = productPrice.grossUnitPrice.talkBackText
            isDiscounted = false
        }

        is ProductPriceUi.DiscountPriceUi -> {
            // A silent discount keeps the regular price colour, so only a non-silent discount gets
            // the highlight colour `d.q`.
            grossPriceColor = if (productPrice.isSilent) TiendaTheme.semanticColors.d.a else TiendaTheme.semanticColors.d.q
            grossPrice = productPrice.grossPrice.text
            // For discounts the second text slot holds the undiscounted price, not a unit price,
            // so the unit price is not shown at all.
            grossUnitPrice = productPrice.unDiscountedGrossPrice.text
            grossPriceDescription = productPrice.grossPrice.talkBackText
            grossUnitPriceDescription = productPrice.unDiscountedGrossPrice.talkBackText
            isDiscounted = true
        }
    }
    // The second line has the same colour in both cases. Only the strike-through tells the two
    // cases apart.
    val unDiscountedGrossPriceColor = TiendaTheme.semanticColors.d.b
    Text(
        text = grossPrice,
        modifier = modifier
            .semantics { contentDescription = grossPriceDescription },
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TiendaTheme.typography.q.copy(
            color = grossPriceColor,
            fontWeight = FontWeight.Bold
        )
    )
    // The caller's modifier is passed to both texts as well as the first, so any size, padding or
    // click it carries applies to each text on its own.
    Text(
        text = grossUnitPrice,
        modifier = modifier.semantics { contentDescription = grossUnitPriceDescription },
        color = unDiscountedGrossPriceColor,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TiendaTheme.typography.r.copy(
            // The un-discounted price is struck through
            textDecoration = if (isDiscounted) TextDecoration.LineThrough else TextDecoration.None
        )
    )
}
