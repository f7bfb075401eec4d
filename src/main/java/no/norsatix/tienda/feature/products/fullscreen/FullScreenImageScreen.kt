/*
 * Shows one zoomable image filling the screen over the theme's primary background, with a close
 * button placed below the status bar. Tapping the image or pressing the button pops the navigation
 * back stack, which closes the screen.
 */
package no.norsatix.tienda.feature.products.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.ZoomableImage
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.ParallaxHeaderButton
import org.koin.compose.koinInject

/**
 * The caller's modifier is applied to the image rather than the outer box, and the image loader
 * comes from Koin unless one is passed in.
 */
@Composable
fun FullScreenImageScreen(
    imageUrl: String,
    navigator: NavController,
    modifier: Modifier = Modifier,
    showControls: Boolean = true,
    imageLoader: ImageLoader = koinInject(),
) {
    // Makes the system bars transparent so the background shows behind them.
    SystemUiColors(Color.Transparent)
    // Read during composition and handed to the button as its accessibility label.
    val closeLabel = stringResource(R.string.accessibility_close)
    Box(
        modifier = Modifier
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        // Tapping anywhere on the image closes the screen, without a ripple
        ZoomableImage(
            imageUrl,
            modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = navigator::popBackStack,
                ),
            imageLoader,
        )
        // Drawn after the image in the Box, so it sits on top and receives its own taps; the
        // status-bar inset keeps it clear of the transparent bar.
        ParallaxHeaderButton(
            2131231031, // close icon drawable
            closeLabel,
            1f,
            Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(16.dp),
            navigator::popBackStack,
        )
    }
}
