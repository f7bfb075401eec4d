/*
 * Renders a page header through ParallaxHeader. It builds the header image URL with a height in
 * pixels derived from a fixed 550dp, and places a centered heading, an ingress and an optional
 * call-to-action button below the image. Scroll offset, transparency and the toolbar-alpha
 * callback are passed straight through to ParallaxHeader. A click on the call-to-action sends
 * EditorialLinkClicked with that link to onEvent.
 */
package no.norsatix.tienda.core.ui.cell.compose.sanity

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.core.ui.cell.compose.ParallaxHeader
import no.norsatix.tienda.core.ui.model.sanity.SanityHeaderUi
import no.norsatix.tienda.feature.campaign.SanityEvent

/**
 * topPadding is passed on as ParallaxHeader's scrollOffset, and transparent as
 * isPageHeaderInvisible. The heading is used both as the header title and as the large text in the
 * content.
 */
@Composable
public fun CellPageHeaderBlock(
    headerUi: SanityHeaderUi,
    topPadding: Int,
    imageLoader: ImageLoader,
    transparent: Boolean,
    updateToolbarAlpha: (Float) -> Unit,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Image height requested from the image service, in pixels
    val screenHeight = with(LocalDensity.current) {
        // The result depends on screen density. At density 2.0 this is 1100px, and at 2.625 it is
        // 1443.75, which toInt below truncates to 1443.
        550.dp.toPx()
    }

    // The parameters are appended with '?', so imageUrl is expected to have no query string of its
    // own. A null ingress still renders as an empty Text, so the spacing around it remains. The
    // button appears only when ctaLink is non-null.
    ParallaxHeader(
        image = "${headerUi.imageUrl}?h=${screenHeight.toInt()}&fit=max",
        updateToolbarAlpha = updateToolbarAlpha,
        imageLoader = imageLoader,
        scrollOffset = topPadding,
        isPageHeaderInvisible = transparent,
        title = headerUi.heading,
        content = {
            CellSpacer(SpacingTokens.small)
            Text(
                style = TiendaTheme.typography.heading.copy(color = TiendaTheme.semanticColors.contentStatic.primary),
                text = headerUi.heading,
                modifier = Modifier,
                textAlign = TextAlign.Center,
            )
            CellSpacer(SpacingTokens.medium)
            Text(
                text = headerUi.ingress.orEmpty(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.contentStatic.primary),
            )

            headerUi.ctaLink?.let { cta ->
                KButton(
                    text = cta.displayText,
                    onClick = { onEvent(SanityEvent.EditorialLinkClicked(cta.link)) },
                    modifier = Modifier
                        .padding(SpacingTokens.large),
                    size = KButtonSize.MEDIUM,
                    type = KButtonType.PRIMARY
                )
            }
        }
    )
}
