/*
 * Draws a section intro as two stacked texts, a small headline over a small body description,
 * taking both strings from the caller and holding no state.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Intro block of a design catalogue section: the component's headline above a short description
 * (where its documentation lives).
 */
@Composable
internal fun DefaultScreen(headline: String, description: String) {
    // The medium padding wraps the whole Column, so both texts share one inset and sit directly on
    // top of each other with no spacing between them.
    Column(modifier = Modifier.padding(SpacingTokens.medium)) {
        Text(text = headline, style = TiendaTheme.typography.headlineSmall)
        Text(text = description, style = TiendaTheme.typography.bodySmall)
    }
}
