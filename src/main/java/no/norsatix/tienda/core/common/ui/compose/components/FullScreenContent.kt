package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable

// Empty content slot
@Composable
internal fun FullScreenContent() {
}
