/*
 * Draws one tappable, full-width row for a search suggestion: a clock icon followed by the
 * suggestion's title. A tap anywhere on the row sends a SuggestionItemClick carrying the item to
 * the caller's onEvent. The row holds no state, so the parent decides what a tap does.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow

import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.feature.search.SuggestionItemClick
import no.norsatix.tienda.feature.search.model.SearchSuggestionUiItem

@Composable
fun SearchSuggestion(item: SearchSuggestionUiItem, onEvent: (UiEvent) -> Unit) {
    // The click modifier comes before padding, so the ripple and tap area also cover the padded
    // space, not only the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableRipple { onEvent(SuggestionItemClick(item)) }
            .padding(vertical = SpacingTokens.mediumLarge, horizontal = SpacingTokens.spacingLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so screen readers skip the icon and read only the title; its
        // size uses the same token as the horizontal padding.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_clock),
            contentDescription = null,
            modifier = Modifier.size(SpacingTokens.spacingLarge),
            tint = TiendaTheme.semanticColors.icon.primary
        )
        Spacer(Modifier.size(SpacingTokens.spacingSmall))
        // softWrap off plus maxLines 1 keeps a long title on one line and ends it with an ellipsis
        // instead of making the row taller.
        Text(
            text = item.title,
            style = TiendaTheme.typography.body,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
