/*
 * Renders one gift card as an elevated card showing its brand logo, original amount, status pill,
 * code and expiry date. When the balance is untouched, a confetti image is drawn in the corner.
 * Otherwise a circular ring shows the remaining amount. A local float state starts at 1 and is set
 * once to the card's remaining share, and an animated copy of it drives the ring. Text comes from
 * ResourceHelper and the GiftCardUi model, and remote images load through the Coil loader held by
 * ImageLoader.
 */
package no.norsatix.tienda.feature.loyalty.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillShape
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.loyalty.model.GiftCardUi

/**
 * Lays out the card from a GiftCardUi that is already formatted, so no amounts or dates are
 * computed here. percentRemaining sets which branch is drawn: exactly 1f gives confetti and a
 * plain amount, while any value below 1f gives the ring and a struck-through original amount.
 */
@Composable
fun GiftCard(
    giftCard: GiftCardUi,
    imageLoader: ImageLoader,
    resourceHelper: ResourceHelper
) {
    // Seeded at 1f so the first frame shows a full ring. It is remembered, so the value survives
    // recomposition, but it is not keyed on giftCard.
    var progress by remember {
        mutableFloatStateOf(1f)
    }

    // Starts full and animates down to the remaining share once shown.
    LaunchedEffect(Unit) {
        // The key is Unit, so this runs only when the composable enters composition. A later
        // giftCard passed to the same call site will not move the ring.
        progress = giftCard.percentRemaining
    }

    // Tweens from the previous target to the new one. For example, with percentRemaining 0.25 the
    // ring shrinks from full to a quarter once after the first frame.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    ).value

    // IntrinsicSize.Min sizes the card to its content's minimum intrinsic height, which keeps the
    // overflowing confetti image from stretching the card.
    KCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(
                horizontal = SpacingTokens.large,
                vertical = SpacingTokens.small
            ),
        type = CardType.ELEVATED,
        content = {
            Box(
                modifier = Modifier
                    .padding(end = SpacingTokens.large)
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // This is an exact float equality test. A balance of 0.999f counts as used and
                // shows the ring instead of confetti.
                if (giftCard.percentRemaining == 1f) {
                    GiftCardConfettiImage(giftCard.confettiUrl, imageLoader)
                }

                // Drawn above the confetti and the progress indicator.
                Column(
                    modifier = Modifier
                        .padding(SpacingTokens.large)
                        .align(Alignment.CenterStart)
                        .zIndex(2f),
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.small),
                ) {
                    // Copied to a local val so the null check smart-casts. The property cannot be
                    // smart-cast directly.
                    val logoOverrideUrl = giftCard.logoOverrideUrl
                    if (logoOverrideUrl != null) {
                        // The same placeholder drawable covers the loading, null-model and
                        // failed-load states, so a broken URL still leaves a 20dp-high slot.
                        AsyncImage(
                            model = logoOverrideUrl,
                            contentDescription = "${giftCard.type} logo",
                            imageLoader = imageLoader.coilImageLoader,
                            modifier = Modifier.height(20.dp),
                            placeholder = painterResource(R.drawable.ic_product_placeholder),
                            fallback = painterResource(R.drawable.ic_product_placeholder),
                            error = painterResource(R.drawable.ic_product_placeholder),
                        )
                    } else {
                        // With no override URL, one of two bundled vector logos is picked by the
                        // brand flag. The content description follows the same flag.
                        val logoRes = if (giftCard.isMathemBrand) {
                            R.drawable.mathem_logo
                        } else {
                            R.drawable.oda_logo
                        }
                        Image(
                            imageVector = ImageVector.vectorResource(logoRes),
                            contentDescription = if (giftCard.isMathemBrand) "Brandwell logo" else "Grocerly logo",
                            modifier = Modifier.height(20.dp),
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
                    ) {
                        Text(
                            text = resourceHelper.getString(R.string.gift_card_card_information_heading),
                            color = TiendaTheme.semanticColors.text.primary,
                            style = TiendaTheme.typography.heading
                        )
                        Text(
                            text = giftCard.initialAmountFormatted,
                            color = TiendaTheme.semanticColors.text.primary,
                            style = TiendaTheme.typography.title.copy(
                                textDecoration = if (giftCard.percentRemaining == 1f) {
                                    null
                                } else {
                                    TextDecoration.LineThrough
                                }
                            )
                        )
                    }

                    // Label, variant and size all come from the status model. Only the capsule
                    // shape is fixed here.
                    KPill(
                        text = giftCard.status.label,
                        type = KPillType(
                            variant = giftCard.status.variant,
                            size = giftCard.status.size,
                            shape = KPillShape.CAPSULE
                        ),
                        modifier = Modifier.padding(vertical = SpacingTokens.small)
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.large),
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            Text(
                                text = resourceHelper.getString(R.string.gift_card_card_information_code_label),
                                color = TiendaTheme.semanticColors.text.primary,
                                style = TiendaTheme.typography.caption
                            )
                            // Lets the user long-press to select and copy the gift card number.
                            // The expiry text is outside this container and cannot be selected.
                            SelectionContainer {
                                Text(
                                    text = giftCard.giftCardNumber,
                                    color = TiendaTheme.semanticColors.text.primary,
                                    style = TiendaTheme.typography.bodyStrong
                                )
                            }
                        }

                        Column(
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            Text(
                                text = resourceHelper.getString(R.string.gift_card_card_information_expiration_date_label),
                                color = TiendaTheme.semanticColors.text.primary,
                                style = TiendaTheme.typography.caption
                            )
                            // A null expiry date is shown as a dash rather than an empty line, so
                            // the label keeps its value row.
                            Text(
                                text = giftCard.lastAllowedUseDateShort ?: "-",
                                color = TiendaTheme.semanticColors.text.primary,
                                style = TiendaTheme.typography.bodyStrong
                            )
                        }
                    }
                }

                // This branch is the complement of the confetti branch above, so exactly one of
                // the two is drawn for any percentRemaining below or equal to 1f.
                if (giftCard.percentRemaining < 1f) {
                    Box(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The lambda form reads animatedProgress at draw time. gapSize is the
                        // negative of strokeWidth and the cap is Butt, so these three values are
                        // tuned together and should be changed together.
                        CircularProgressIndicator(
                            progress = { animatedProgress },
                            modifier = Modifier
                                .size(140.dp)
                                .zIndex(1f),
                            color = TiendaTheme.semanticColors.fill.progressIndicator,
                            strokeWidth = 10.dp,
                            trackColor = TiendaTheme.semanticColors.fill.progressTrack,
                            strokeCap = StrokeCap.Butt,
                            gapSize = -10.dp,
                        )

                        // Centered inside the 140dp ring. Long formatted amounts share that fixed
                        // diameter with the label.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(SpacingTokens.extraSmall),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = resourceHelper.getString(R.string.gift_card_card_information_remaining_amount_label),
                                color = TiendaTheme.semanticColors.text.primary,
                                style = TiendaTheme.typography.caption
                            )
                            Text(
                                text = giftCard.grossAmountFormatted,
                                color = TiendaTheme.semanticColors.text.primary,
                                style = TiendaTheme.typography.heading
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Shows the decorative confetti in the card's bottom-end corner. A null url is passed straight to
 * Coil, which produces no image because no placeholder or error painter is set.
 */
@Composable
private fun GiftCardConfettiImage(url: String?, imageLoader: ImageLoader) {
    // The offset pushes the image 110dp to the right of its slot. wrapContentSize with unbounded =
    // true lets the 283 by 367dp image be measured larger than the 180dp height. The rounded
    // bottom-start clip then trims it to a curved edge.
    Box(
        modifier = Modifier
            .offset(x = 110.dp)
            .height(180.dp)
            .wrapContentSize(align = Alignment.BottomEnd, unbounded = true)
            .clip(RoundedCornerShape(bottomStart = 150.dp)),
        contentAlignment = Alignment.BottomEnd,
    ) {
        // FillHeight scales the image to the 367dp height and may crop it horizontally.
        // BottomStart keeps its lower-left part visible after cropping.
        AsyncImage(
            model = url,
            contentDescription = null,
            imageLoader = imageLoader.coilImageLoader,
            modifier = Modifier
                .width(283.dp)
                .height(367.dp),
            alignment = Alignment.BottomStart,
            contentScale = ContentScale.FillHeight,
        )
    }
}
