/*
 * Keeps composable lambdas for the design screen as singleton values. One draws the Kolibri
 * components heading with content padding and title typography. The other places the screen
 * content inside a Column.
 */
package no.norsatix.tienda.feature.debug.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader

internal object ComposableSingletonsDesignScreen {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Kolibri components",
            modifier = Modifier
                .padding(SpacingTokens.contentPadding),
            style = TiendaTheme.typography.title,
        )
    }

    private val lambda2: @Composable () -> Unit = {
        Column {
            // The empty callback is wrapped in remember so the same lambda instance survives
            // recomposition, and previewImageLoader supplies the image loader.
            DesignScreenContent(remember { {} }, previewImageLoader())
        }
    }
}
