package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as EV1

// Empty content slot
@Composable
internal fun EV1.ToolBarWithBackButtonContent() {
}
