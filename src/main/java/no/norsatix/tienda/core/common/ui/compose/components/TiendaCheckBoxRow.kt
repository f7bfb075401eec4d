/*
 * Draws a full-width row holding a labelled checkbox, with an optional extra-small neutral pill at
 * its end. The checked state comes from the caller, and changes are reported back through
 * onCheckedChange. The compact flag shrinks the padding, and a non-blank accessibilityText becomes
 * the row's content description.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillVariant
import no.norsatix.tienda.core.common.ui.extensions.underCondition

/**
 * The accessibilityText!! inside the semantics block relies on the isNullOrBlank check having
 * already excluded null. mergeDescendants = false means the checkbox's and pill's semantics are
 * not merged into the row's node.
 */
@Composable
fun TiendaCheckBoxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    pillText: String? = null,
    enabled: Boolean = true,
    accessibilityText: String? = null,
) {
    // Spacing tokens are SpacingScale.c when compact and SpacingScale.e otherwise, applied equally on all four
    // sides.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .underCondition(
                condition = !accessibilityText.isNullOrBlank(),
                modifier = { semantics(mergeDescendants = false) { contentDescription = accessibilityText!! } },
            )
            .fillMaxWidth()
            .padding(
                horizontal = if (compact) SpacingScale.c else SpacingScale.e,
                vertical = if (compact) SpacingScale.c else SpacingScale.e
            )
    ) {
        // weight(1f) gives the checkbox all the width left after the pill is measured, which
        // pushes the pill to the row's right edge. enabled reaches only the checkbox, not the
        // pill.
        KCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            label = label,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
        )
        // Only a null pillText hides the pill; unlike accessibilityText, an empty or blank string
        // still draws one.
        if (pillText != null) {
            KPill(text = pillText, type = KPillType(KPillVariant.Neutral, KPillSize.ExtraSmall))
        }
    }
}
