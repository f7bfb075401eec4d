/*
 * Shows the app's snackbars, styled by the type of the visuals object each one carries. Callers
 * pass a TiendaSnackBarUiModel to showTiendaSnackBar on a SnackbarHostState. It wraps the model in
 * the matching visuals class, or a plain message for Regular, and suspends until the snackbar
 * ends. TiendaSnackBarHost observes that same host state and draws each queued snackbar through
 * TiendaSnackBar. TiendaSnackBar picks the container color, content and action from the visuals'
 * runtime type; only deleted snackbars get an action button.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import org.koin.compose.koinInject

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.kolibri.KolibriColors
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun TiendaSnackBarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // The Box fills the space it is given so the host can be pinned to bottom center wherever the
    // caller places it.
    Box(modifier = modifier.fillMaxSize()) {
        SnackbarHost(
            hostState = hostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) { snackBarData -> TiendaSnackBar(snackBarData = snackBarData) }
    }
}

/**
 * Draws one snackbar. resourceHelper comes from Koin by default but can be passed explicitly.
 */
@Composable
fun TiendaSnackBar(
    snackBarData: SnackbarData,
    resourceHelper: ResourceHelper = koinInject(),
) {
    // Visuals is read once into a local val so the type checks below smart-cast it inside each
    // lambda.
    val visuals = snackBarData.visuals
    // Regular snackbars reach the else branch and share the grapefruit background with deleted
    // ones.
    val containerColor = when (visuals) {
        is TiendaSuccessSnackBarVisuals -> TiendaTheme.semanticColors.background.success
        is TiendaDeletedSnackBarVisuals -> KolibriColors.colorPalettePrimaryGrapefruit070
        is TiendaRewardsSnackBarVisuals -> TiendaTheme.semanticColors.background.rewards
        else -> KolibriColors.colorPalettePrimaryGrapefruit070
    }

    Snackbar(
        modifier = Modifier.padding(horizontal = TiendaDimensions.spacing400),
        containerColor = containerColor,
        contentColor = Color.White,
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusNormal),
        content = {
            when (visuals) {
                is TiendaSuccessSnackBarVisuals -> {
                    // The icon is optional; when it is null the text starts at the row's edge.
                    // weight(1f) makes the text take the width the icon leaves.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        visuals.icon?.let {
                            Icon(
                                painter = painterResource(it),
                                contentDescription = null,
                                modifier = Modifier.size(TiendaDimensions.iconToolbar),
                                tint = TiendaTheme.semanticColors.text.onSuccess,
                            )
                        }
                        Text(
                            text = snackBarData.visuals.message,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = TiendaDimensions.spacing400),
                            color = TiendaTheme.semanticColors.text.onSuccess,
                            style = TiendaTheme.typography.bodyStrong,
                        )
                    }
                }

                is TiendaDeletedSnackBarVisuals -> {
                    // This shows the formatted text from the Deleted model rather than the plain
                    // message, so its styling is kept.
                    Text(
                        text = visuals.formattedMessage,
                        color = Color.White,
                        style = TiendaTheme.typography.bodyStrong,
                    )
                }

                is TiendaRewardsSnackBarVisuals -> {
                    Text(
                        text = visuals.message,
                        color = TiendaTheme.semanticColors.text.inverse,
                        style = TiendaTheme.typography.body,
                    )
                }

                else -> Text(
                    text = snackBarData.visuals.message,
                    color = Color.White,
                    style = TiendaTheme.typography.bodyStrong,
                )
            }
        },
        action = {
            if (visuals is TiendaDeletedSnackBarVisuals) {
                // performAction ends the suspended show call with SnackbarResult.ActionPerformed,
                // so the caller of showTiendaSnackBar can react to the tap.
                TextButton(
                    onClick = snackBarData::performAction,
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
                ) {
                    Text(
                        text = resourceHelper.getString(R.string.cart_removed_product_regret_action),
                        color = Color.White,
                        style = TiendaTheme.typography.bodyStrong,
                    )
                }
            }
        },
        dismissAction = {
            if (snackBarData.visuals.withDismissAction) {
                // The close button appears only when the visuals ask for it; the Regular path
                // below sets this to false. dismiss ends the suspended call with
                // SnackbarResult.Dismissed.
                IconButton(
                    onClick = snackBarData::dismiss,
                    modifier = Modifier.padding(TiendaDimensions.spacing400),
                ) {
                    // Close icon
                    Icon(
                        painter = painterResource(2131231033),
                        contentDescription = resourceHelper.getString(R.string.common_close),
                        tint = TiendaTheme.semanticColors.text.inverse,
                    )
                }
            }
        },
    )
}

/**
 * Suspends until the snackbar is dismissed, times out or has its action tapped. This when has no
 * else branch, so every new model subtype needs a branch here.
 */
suspend fun SnackbarHostState.showTiendaSnackBar(uiModel: TiendaSnackBarUiModel): SnackbarResult =
    when (uiModel) {
        is TiendaSnackBarUiModel.Regular -> {
            // This uses the plain-string overload, so TiendaSnackBar draws it through its else
            // branches: white text and no action button.
            showSnackbar(
                message = uiModel.message,
                actionLabel = null,
                withDismissAction = false,
                duration = SnackbarDuration.Short,
            )
        }

        is TiendaSnackBarUiModel.Deleted -> {
            // Duration and dismiss settings are not set here; they come from the visuals object
            // itself.
            showSnackbar(
                TiendaDeletedSnackBarVisuals(formattedMessage = uiModel.annotatedString),
            )
        }

        is TiendaSnackBarUiModel.Success -> {
            // The icon may be null; TiendaSnackBar then shows the message alone.
            showSnackbar(
                TiendaSuccessSnackBarVisuals(
                    message = uiModel.message,
                    icon = uiModel.icon,
                ),
            )
        }

        is TiendaSnackBarUiModel.Rewards -> {
            // TiendaSnackBar renders this on the rewards background with inverse-colored body text
            // and no action button.
            showSnackbar(
                TiendaRewardsSnackBarVisuals(
                    message = uiModel.message,
                ),
            )
        }
    }
