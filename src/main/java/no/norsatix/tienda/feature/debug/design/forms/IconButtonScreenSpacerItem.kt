/*
 * Emits only a CellSpacer inside a lazy list item, adding no other content or modifiers.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

@Composable
internal fun LazyItemScope.IconButtonScreenSpacerItem() {
    CellSpacer()
}
