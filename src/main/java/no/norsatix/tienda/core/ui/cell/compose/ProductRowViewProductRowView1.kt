/*
 * Draws a product row as the image part followed by the content part, giving both the same
 * attributes and resource helper.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.runtime.Composable

import no.norsatix.tienda.core.helper.ResourceHelper

internal class ProductRowViewProductRowView1(
    private val attributes: Attributes,
    private val resourceHelper: ResourceHelper
) {

    @Composable
    operator fun invoke() {
       ImagePart(attributes,resourceHelper)
        Content(attributes,resourceHelper)
    }


}
