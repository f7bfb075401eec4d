/*
 * Holds two composable lambdas as single instances: a fixed "Blocks" heading for a lazy list, and
 * a preview of the block list screen content.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingScale

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader

internal object ComposableSingletonsBlockListPreviewScreenKt {

    /**
     * The LazyItemScope receiver means this runs as an item inside a lazy list.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Blocks",
            modifier = Modifier.padding(SpacingScale.e),
            style = TiendaTheme.typography.b
        )
    }

    /**
     * remember keeps one empty event callback across recompositions instead of building a new
     * lambda each time.
     */
    private val lambda2: @Composable () -> Unit = {
        Column(modifier = Modifier) {
            val previewImageLoader = previewImageLoader()
            // Events are ignored in the preview.
            BlockListScreenContent(remember { {} }, previewImageLoader)
        }
    }
}
