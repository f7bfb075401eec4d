/*
 * Makes a row clickable with a ripple. A click sends the product-clicked event derived from
 * `productItem`, and the accessibility click label depends on selection state.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.extensions.toProductClicked
import no.norsatix.tienda.core.helper.ResourceHelper

internal class ProductRowViewBackground2(private val attributes: Attributes,private val resourceHelper: ResourceHelper) {
@Composable
operator fun invoke(underCondition: Modifier): Modifier
{

    return  underCondition
            .clickableRipple(
                onClickLabel = resourceHelper.takeUnless {
                    attributes.isSelected.value == true
                }?.getString(R.string.unavailable_products_change_sheet_alternative_accessibility_hint),
                onClick = { attributes.onEvent(attributes.productItem.toProductClicked()) }
            )

}

}
