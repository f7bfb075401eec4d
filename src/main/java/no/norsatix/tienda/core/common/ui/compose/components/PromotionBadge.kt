/*
 * Draws text centered inside a circular badge whose diameter and text style come from type.size
 * and whose background and text colors come from type.variant.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PromotionBadge(
    text: String,
    type: PromotionBadgeType,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(type.size.badgeSize)
            .clip(CircleShape)
            .background(type.variant.getBackgroundColor()),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = type.size.getTextStyle(),
            color = type.variant.getTextColor(),
            textAlign = TextAlign.Center,
        )
    }
}
