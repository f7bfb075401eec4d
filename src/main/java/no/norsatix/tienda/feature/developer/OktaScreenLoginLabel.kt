package no.norsatix.tienda.feature.developer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * Fixed label text for a login button rendered inside RowScope.
 */
@Composable
internal fun RowScope.OktaScreenLoginLabel() {
    Text(text = "Login")
}
