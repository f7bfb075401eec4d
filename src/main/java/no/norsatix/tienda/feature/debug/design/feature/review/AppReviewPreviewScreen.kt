/*
 * Debug screen for triggering the in-app review flow by hand. A full-size column holds one button
 * that hands the current Activity to the injected InAppReviewUtil, with a note about release
 * builds below it.
 */
package no.norsatix.tienda.feature.debug.design.feature.review

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.feature.survey.InAppReviewUtil
import org.koin.compose.koinInject

@Composable
internal fun AppReviewPreviewScreen(
    util: InAppReviewUtil = koinInject(),
) {
    // The review call needs an Activity, so the Compose context is cast to one. This assumes the
    // screen is hosted directly by an Activity.
    val activity = LocalContext.current as Activity

    Column(
        modifier = Modifier
            .background(TiendaTheme.semanticColors.background.primary)
            .fillMaxSize()
            .padding(SpacingTokens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding),
    ) {
        TiendaPrimaryButton(
            text = "Launch App Review",
            onClick = {
                activity?.let {
                    util.showInAppReviewDialog(activity, true)
                }
            },
        )
        // This is a static hint only; nothing here checks the build type before calling the util.
        Text(text = "Only works in release version of the app")
    }
}
