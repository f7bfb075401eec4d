package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

// Empty content slot
@Composable
internal fun RowScope.ToolBarWithBackButtonContent() {
}
