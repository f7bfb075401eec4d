package no.norsatix.tienda.feature.developer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.belretec.messenger.support.ButtonContentScope

/**
 * Fixed label text for a login button rendered inside ButtonContentScope.
 */
@Composable
internal fun ButtonContentScope.OktaScreenLoginLabel() {
    Text(text = "Login")
}
