/*
 * Shows a promotion label as a Neutral KPill, defaulting to an extra-small capsule and to a string
 * resource read through resourceHelper. Callers can change only size, shape, text and modifier.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun PromotedChip(
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    size: KPillSize = KPillSize.ExtraSmall,
    shape: KPillShape = KPillShape.CAPSULE,
    text: String = resourceHelper.getString(R.string.promotion_label_title),
) {
    KPill(
        text = text,
        type = KPillType(
            variant = KPillVariant.Neutral,
            size = size,
            shape = shape,
        ),
        modifier = modifier,
    )
}
