/*
 * Draws a read-only, dropdown-style chip: an outlined card with disabled colours around one line
 * of text that cannot be tapped. The click modifier is turned off and its handler is empty. It
 * still carries a click label, and the text gets a content description from a string resource.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun DisabledSpinner(text: String, resourceHelper: ResourceHelper) {
    // The text is a single line without soft wrap, so its minimum intrinsic width equals its full
    // line width. The card therefore hugs the text and only ellipsizes when the parent is
    // narrower. Because clickable is disabled, taps do nothing, but the click label stays attached
    // to the card's semantics.
    OutlinedCard(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Min)
            .padding(vertical = SpacingTokens.extraSmall)
            .clickable(
                enabled = false,
                onClickLabel = resourceHelper.getString(R.string.recipe_info_ingredient_change),
                onClick = {},
            ),
        shape = RoundedCornerShape(SpacingTokens.c),
        colors = CardDefaults.outlinedCardColors(
            containerColor = TiendaTheme.semanticColors.input.disabled,
        ),
        border = BorderStroke(
            width = TiendaDimensions.stroke,
            color = TiendaTheme.semanticColors.border.standard,
        ),
    ) {
        // The string is resolved once per composition outside the semantics block and set as the
        // text's content description, so accessibility services are given this description in
        // addition to the visible text.
        val selectedDescription = resourceHelper.getString(R.string.sort_accessibility_selected)
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = SpacingTokens.medium,
                    vertical = SpacingTokens.small,
                )
                .semantics { contentDescription = selectedDescription },
            color = TiendaTheme.semanticColors.text.disabled,
            style = TiendaTheme.typography.label,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
