package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.EV1

// Empty content slot
@Composable
internal fun EV1.ToolBarWithBackButtonContent() {
}
