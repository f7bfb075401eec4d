/*
 * Merges the row and its children into one accessibility node and gives that node the
 * replaced-product hint as its description.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import androidx.compose.ui.semantics.contentDescription

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper

class ProductRowViewBackground3(private val resourceHelper: ResourceHelper) {
@Composable
operator fun invoke(underCondition: Modifier): Modifier
{
  return  underCondition
                .semantics(mergeDescendants = true) {
                    contentDescription = resourceHelper.getString(R.string.unavailable_products_change_sheet_replaced_product_accessibility_hint)
                }
}

}
