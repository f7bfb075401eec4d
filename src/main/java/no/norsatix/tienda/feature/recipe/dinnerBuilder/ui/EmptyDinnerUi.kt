/*
 * Shows a tip callout with a fixed icon and heading for a dinner that has nothing in it, choosing
 * only the description text by addToListEnabled. The callout passes an empty handler for its
 * events, so taps on it do nothing here. It always fills the available width, applied after any
 * modifier the caller supplies.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTip
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

@Composable
internal fun EmptyDinner(
    addToListEnabled: Boolean,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    KTip(
        item = BlockItemUi.TipItemUi(
            "",
            image = BlockImageUi.HasImage(
                value = ImageUi.VectorResource(
                    id = R.drawable.ic_dracula
                )
            ),
            title = resourceHelper.getString(R.string.dinners_create_dinner_callout_heading),
            description = resourceHelper.getString(
                if (addToListEnabled) {
                    // True picks the no-recommendations string and false the recommendations
                    // summary; the resource id is chosen first and only then resolved through
                    // resourceHelper.
                    R.string.dinners_create_dinner_callout_no_recommendations_heading
                } else {
                    R.string.dinners_create_dinner_callout_recommendations_summary
                }
            )
        ),
        events = {},
        imageLoader = imageLoader,
        modifier = modifier.fillMaxWidth()
    )
}
