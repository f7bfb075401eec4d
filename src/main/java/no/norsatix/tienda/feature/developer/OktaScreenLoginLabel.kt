package no.norsatix.tienda.feature.developer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as ButtonContentScope

/**
 * Fixed label text for a login button rendered inside ButtonContentScope.
 */
@Composable
internal fun ButtonContentScope.OktaScreenLoginLabel() {
    Text(text = "Login")
}
