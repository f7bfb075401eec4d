/*
 * Shows the dinners empty state as a full-width tip. The heading and summary are read from string
 * resources through ResourceHelper, and the image is a vector resource. The tip has no tap
 * behaviour.
 */
package no.norsatix.tienda.feature.shoplist.cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
fun DinnerEmptyCell(
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    KTip(
        item = BlockItemUi.TipItemUi(
            id = "",
            title = resourceHelper.getString(R.string.dinners_empty_state_no_products_heading),
            description = resourceHelper.getString(R.string.dinners_empty_state_no_products_summary),
            image = BlockImageUi.HasImage(ImageUi.VectorResource(2131231267)),
        ),
        events = remember { {} },
        imageLoader = imageLoader,
        modifier = modifier.fillMaxWidth()
    )
}
