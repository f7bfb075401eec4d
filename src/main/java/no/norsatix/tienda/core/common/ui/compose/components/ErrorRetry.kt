/*
 * Lays out an error state as a centred column: an optional title, an optional message, and a
 * secondary button that calls onRetry. The medium spacing token pads the whole column. A small gap
 * follows the title and a medium gap follows the message, and each gap is added only with its
 * text.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

/**
 * A failed state with its message above a retry button; an empty message shows the button alone.
 * The button reads buttonText, or the generic "try again" label.
 */
@Composable
fun ErrorRetry(
    message: String,
    resourceHelper: ResourceHelper,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    buttonText: String? = null,
    errorTitle: String? = null,
) {
    // Vertical centring only shows when the modifier gives the column more height than its content
    // needs.
    Column(
        modifier = modifier.padding(SpacingTokens.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An optional title sits above the message, in the title style.
        if (!errorTitle.isNullOrEmpty()) {
            // errorTitle is smart-cast to non-null here after the isNullOrEmpty check.
            Text(
                text = errorTitle,
                style = TiendaTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            // Small gap after the title; when there is no title, no gap is added either.
            Spacer(modifier = Modifier.size(SpacingTokens.small))
        }
        // An empty message adds neither text nor spacer, so the button sits right under the title,
        // or alone.
        if (message.isNotEmpty()) {
            Text(
                text = message,
                style = TiendaTheme.typography.body,
                textAlign = TextAlign.Center,
            )
            // Medium gap between the message and the button.
            Spacer(modifier = Modifier.size(SpacingTokens.medium))
        }
        // resourceHelper is only used here, for the fallback label when buttonText is null.
        TiendaSecondaryButton(
            text = buttonText ?: resourceHelper.getString(R.string.data_status_retry),
            onClick = onRetry,
        )
    }
}
