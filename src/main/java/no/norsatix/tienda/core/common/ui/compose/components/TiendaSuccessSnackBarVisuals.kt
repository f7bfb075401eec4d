package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Snackbar-visuals for suksessmeldinger, med valgfritt ikon.
 */
public data class TiendaSuccessSnackBarVisuals(
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val message: String,
    override val withDismissAction: Boolean = false,
    public val icon: Int?,
) : SnackbarVisuals
