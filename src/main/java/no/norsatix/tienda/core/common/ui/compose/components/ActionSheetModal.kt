/*
 * Draws a bottom-sheet body as a single column: a close icon, an optional title and subtitle, one
 * button per action, and an optional footer. The sheet never closes or acts on its own; every tap,
 * including the close icon, is sent to the caller as a ScreenEvent through onEvent. With an empty
 * action list, only the header, spacer and footer appear.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.ScreenEvent
import com.belretec.messenger.support.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

@Composable
fun ActionSheetModal(
    isVisible: Boolean = true,
    resourceHelper: ResourceHelper = koinInject(),
    title: String? = null,
    subtitle: String? = null,
    footer: String? = null,
    actions: ImmutableList<ActionSheetAction> = emptyList<ActionSheetAction>().toImmutableList(),
    onEvent: (ScreenEvent) -> Unit,
) = with(TiendaTheme) {
    // Modifier order matters here. navigationBarsPadding comes before background, so the coloured,
    // top-rounded surface stops above the navigation bar. The paddings come after background, so
    // the content sits inside that surface. On the bottom edge, contentPadding and bottomInset add
    // together.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .background(
                color = semanticColors.background.elevated,
                shape = RoundedCornerShape(
                    topStart = TiendaDimensions.sheetCornerRadius,
                    topEnd = TiendaDimensions.sheetCornerRadius,
                ),
            )
            .fillMaxWidth()
            .padding(Spacing.contentPadding)
            .padding(bottom = Spacing.bottomInset),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width Row puts the close icon at the row's start. Without it, the icon would be
        // centred by the column's CenterHorizontally alignment.
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The close icon only emits CloseBottomSheet. Hiding the sheet is left to whoever
            // handles onEvent.
            Icon(
                painter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_cross)),
                contentDescription = resourceHelper.getString(R.string.close_modal_content_description),
                modifier = Modifier.clickableRipple { onEvent(CloseBottomSheet) },
                tint = semanticColors.content.primary,
            )
        }

        // A null title or subtitle emits nothing. Because spacedBy only places gaps between
        // emitted children, a skipped header leaves no empty gap.
        if (title != null) {
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = typography.title,
            )
        }

        if (subtitle != null) {
            Text(
                text = subtitle,
                textAlign = TextAlign.Center,
                style = typography.body,
            )
        }

        // This separation between header and actions adds sectionGap to the itemGap that spacedBy
        // puts on each side of the spacer.
        Spacer(Modifier.height(Spacing.sectionGap))

        // Each action draws its own button; the footer text follows the last one, once.
        actions.forEach { action ->
            if (action.isDestructive) {
                // Destructive actions use the danger button's content slot, styled with
                // dangerText. isVisible is forwarded only to these buttons. A click sends that
                // action's own event.
                TiendaDangerPrimaryButton(
                    { onEvent(action.event) },
                    Modifier.fillMaxWidth(),
                    isVisible,
                ) {
                    Text(
                        text = action.title,
                        textAlign = TextAlign.Center,
                        style = typography.button.copy(color = semanticColors.button.dangerText),
                    )
                }
            } else {
                // Non-destructive actions pass the title string straight to the tertiary button
                // and send the same per-action event.
                TiendaTertiaryButton(
                    action.title,
                    { onEvent(action.event) },
                    Modifier.fillMaxWidth(),
                )
            }
        }

        // The footer uses the secondary content colour so it reads as lower-emphasis than the
        // title and subtitle.
        if (footer != null) {
            Text(
                text = footer,
                color = semanticColors.content.secondary,
                textAlign = TextAlign.Center,
                style = typography.body,
            )
        }
    }
}
