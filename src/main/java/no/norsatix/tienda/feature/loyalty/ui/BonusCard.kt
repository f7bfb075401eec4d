/*
 * Renders a loyalty bonus as an elevated, full-width card with a title, an animated amount and a
 * decorative confetti image pinned to the top end. The amount is local state that starts at "kr 0"
 * and is set to bonusCard.amount 200 ms after composition, or after the amount changes.
 * AnimatedNumericText gets that state rather than the model value, so it sees the change. The
 * confetti loads through the Coil loader of the ImageLoader that is passed in.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.belretec.messenger.support.SpacingTokens
import kotlinx.coroutines.delay
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.loyalty.model.BonusCardUi

@Composable
internal fun BonusCard(
    bonusCard: BonusCardUi,
    imageLoader: ImageLoader
) {
    // This state is not keyed on bonusCard, so a later amount change goes from the amount already
    // shown to the new one, not back through "kr 0".
    var animatedAmount by remember { mutableStateOf("kr 0") }

    // Starts from "kr 0" and switches to the real amount after a short delay
    LaunchedEffect(bonusCard.amount) {
        // If the amount changes during this wait, LaunchedEffect cancels the pending update and
        // restarts with the new key.
        delay(200)
        animatedAmount = bonusCard.amount
    }

    // IntrinsicSize.Min sizes the card from its content's minimum intrinsic height instead of
    // letting it fill the available height.
    KCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = SpacingTokens.lg, vertical = SpacingTokens.md),
        type = CardType.ELEVATED
    ) {
        Box(
            modifier = Modifier
                .padding(end = SpacingTokens.lg)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            ConfettiImage(
                confettiUrl = bonusCard.confettiUrl,
                imageLoader = imageLoader
            )

            // This column is drawn after the confetti and raised with zIndex, so the text stays
            // above the image where they overlap.
            Column(
                modifier = Modifier
                    .padding(SpacingTokens.lg)
                    .align(Alignment.CenterStart)
                    .zIndex(2f),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.md),
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.sm),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = bonusCard.title,
                        color = TiendaTheme.semanticColors.text.primary,
                        style = TiendaTheme.typography.title
                    )

                    AnimatedNumericText(animatedAmount)
                }
            }
        }
    }
}

@Composable
private fun ConfettiImage(
    confettiUrl: String?,
    imageLoader: ImageLoader
) {
    // heightIn caps the reported height at 90 dp, while wrapContentSize with unbounded = true lets
    // the 283 by 367 dp image measure at full size, aligned to the top end. The clip rounds the
    // bottom-start corner of that measured content.
    Box(
        modifier = Modifier
            .padding(horizontal = 110.dp)
            .heightIn(min = 0.dp, max = 90.dp)
            .wrapContentSize(Alignment.TopEnd, unbounded = true)
            .clip(RoundedCornerShape(bottomStart = 150.dp)),
        contentAlignment = Alignment.TopEnd
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        AsyncImage(
            model = confettiUrl,
            contentDescription = null,
            imageLoader = imageLoader.coilImageLoader,
            modifier = Modifier
                .width(283.dp)
                .height(367.dp),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Fit
        )
    }
}
