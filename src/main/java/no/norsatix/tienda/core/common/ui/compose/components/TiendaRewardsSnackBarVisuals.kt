/*
 * Describes a Material3 snackbar for reward messages that, unless overridden, shows for a long
 * duration with a dismiss action and no action label.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class TiendaRewardsSnackBarVisuals(
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Long,
    override val message: String,
    override val withDismissAction: Boolean = true
) : SnackbarVisuals
