/*
 * Draws a heading for a recipe inspiration section. It shows a title row and, below it, an
 * optional subtitle. When a navigation target is given, the row gains a trailing chevron and
 * becomes clickable. Both pieces go straight into the caller's Column, so they stack vertically.
 */
package no.norsatix.tienda.feature.recipe.inspiration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.layout.ColumnScope
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition

/**
 * This is an extension on ColumnScope, so the row and subtitle become sibling children of the
 * calling Column instead of sitting in their own container.
 */
@Composable
internal fun ColumnScope.RecipeInspirationSectionHeader(
    title: String,
    subtitle: String?,
    navigation: Navigation?,
    onEvent: (AssortmentEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .underCondition(navigation != null) {
                // The !! relies on this block being applied only under the navigation != null
                // condition. remember, keyed on onEvent and navigation, reuses the same click
                // lambda across recompositions until either one changes. The navigation value
                // itself is sent as the event.
                clickable(
                    onClick = remember(onEvent, navigation) { { onEvent(navigation!!) } },
                )
            }
            .padding(
                start = SpacingTokens.horizontal,
                top = SpacingTokens.sectionTop,
                end = SpacingTokens.horizontal,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = TiendaTheme.typography.headlineSmall,
        )

        // The chevron and the click handler are both tied to navigation being non-null.
        if (navigation != null) {
            // A null contentDescription marks the icon as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right_monostatic),
                contentDescription = null,
                tint = TiendaTheme.semanticColors.text.primary,
                modifier = Modifier.size(TiendaDimensions.iconToolbar),
            )
        }
    }

    // A null subtitle emits nothing, leaving only the title row.
    if (subtitle != null) {
        // The start and end padding match the row's, so subtitle and title line up.
        Text(
            text = subtitle,
            color = TiendaTheme.semanticColors.text.secondary,
            style = TiendaTheme.typography.bodyMedium,
            modifier = Modifier.padding(
                start = SpacingTokens.horizontal,
                top = SpacingTokens.subtitleTop,
                end = SpacingTokens.horizontal,
            ),
        )
    }
}
