/*
 * Shows an onboarding tip as a speech balloon over a dimmed screen. FullScreenOnboardingBalloon
 * paints a scrim with a hole cut over data.destRect, places the balloon below or above that hole
 * according to data.tailPosition, and scales OnboardingBalloon in with a spring. The balloon's
 * tail triangle comes from getBubbleTailPath and is drawn behind the balloon in the balloon's
 * color. The 170dp balloon height and the 12dp tail depth appear in the offset, the Surface height
 * and the tail path, so these values must change together.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant
import no.norsatix.tienda.core.common.ui.compose.theme.LocalWindowSizeClass
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

/**
 * Hosts the balloon full screen. onCloseClicked is reached from the system back press, the close
 * icon and an accessibility action, so it may be called from any of them.
 */
@Composable
fun FullScreenOnboardingBalloon(
    data: OnboardingBalloonData,
    resourceHelper: ResourceHelper,
    onButtonClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    FullScreen {
        // While this is composed, the back press is consumed and treated as a close instead of
        // leaving the screen.
        BackHandler { onCloseClicked() }

        val scrimColor = Color(0xB32C2C2C)
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        val screenWidth = with(density) { configuration.screenWidthDp.dp.roundToPx() }
        // destRect is in pixels, so it is converted to dp first. At density 2 with destRect.bottom
        // = 300px, TopRight gives 150dp + 12dp = 162dp. BottomCenter lifts the box by the balloon
        // height, the tail depth and both vertical paddings, so the balloon ends above
        // destRect.top.
        val offsetY = with(density) {
            when (data.tailPosition) {
                TailPosition.TopRight -> 12.dp + data.destRect.bottom.toDp()
                TailPosition.BottomCenter -> data.destRect.top.toDp() - 170.dp - 12.dp - SpacingTokens.medium * 2
            }
        }
        // Keyed on data, so each new tip gets a fresh state that starts hidden and targets
        // visible, which makes the enter animation run on first composition.
        val visibleState = remember(data) {
            MutableTransitionState(false).apply { targetState = true }
        }

        val cornerRadius = TiendaTheme.components.card.cornerRadius

        // Dims the screen and cuts out the highlighted area
        Box(
            modifier = Modifier.drawBehind {
                drawRect(color = scrimColor)
                // BlendMode.Clear erases the scrim inside destRect, leaving the target visible.
                // With showCornerRadius the hole is rounded with the card corner radius, otherwise
                // it is square.
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset(data.destRect.left, data.destRect.top),
                    size = data.destRect.size,
                    cornerRadius = if (data.showCornerRadius) {
                        CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
                    } else {
                        CornerRadius.Zero
                    },
                    blendMode = BlendMode.Clear,
                )
            },
        ) {
            // The vertical padding shifts the balloon down by medium. For BottomCenter the
            // balloon's top sits at destRect.top - 182dp - medium and its bottom at destRect.top -
            // 12dp - medium. The tail tip then lands at destRect.top - medium. For TopRight the
            // tip lands at destRect.bottom + medium.
            Box(
                modifier = Modifier.offset(y = offsetY)
                    .padding(vertical = SpacingTokens.medium),
            ) {
                val bubbleColor = TiendaTheme.semanticColors.inverse.background
                // The path is in the balloon's own drawing coordinates, with x measured as
                // fractions of the full screen width.
                val path = data.tailPosition.getBubbleTailPath()

                // The low damping ratio makes the balloon overshoot and settle when it appears.
                // The exit spring is softer and has no bounce setting.
                AnimatedVisibility(
                    visibleState = visibleState,
                    enter = scaleIn(animationSpec = spring(dampingRatio = 0.4f, stiffness = 2000f)),
                    exit = scaleOut(animationSpec = spring(stiffness = 400f)),
                ) {
                    // drawBehind sits outside the Surface's height and padding, so the tail is
                    // drawn outside the rounded shape, above or below it, before the Surface
                    // paints.
                    OnboardingBalloon(
                        modifier = Modifier.drawBehind {
                            drawPath(path, bubbleColor)
                        },
                        data = data,
                        resourceHelper = resourceHelper,
                        onButtonClicked = onButtonClicked,
                        onCloseClicked = onCloseClicked,
                    )
                }
            }
        }
    }
}

@Composable
fun OnboardingBalloon(
    data: OnboardingBalloonData,
    resourceHelper: ResourceHelper,
    onButtonClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 170dp height is what the tail path and the vertical offset assume. Text beyond it
    // is cut by the maxLines limits below.
    Surface(
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
        color = TiendaTheme.semanticColors.inverse.background,
        modifier = modifier
            .height(170.dp)
            .padding(horizontal = getHorizontalPaddingBalloon())
            .semantics(mergeDescendants = true) {
                // Merged into one accessibility node announced as a pop-up pane, and given
                // traversal index 1 within its own traversal group.
                popup()
                paneTitle = "Pop-up"
                isTraversalGroup = true
                traversalIndex = 1f
                // Close is always offered. The button action is added only when buttonText is
                // non-null, since listOfNotNull drops the null. Each action returns true to report
                // it was handled.
                customActions = listOfNotNull(
                    CustomAccessibilityAction(resourceHelper.getString(R.string.accessibility_close)) {
                        onCloseClicked()
                        true
                    },
                    data.buttonText?.let { buttonText ->
                        CustomAccessibilityAction(buttonText) {
                            onButtonClicked()
                            true
                        }
                    },
                )
            },
    ) {
        // The weighted Spacer takes the leftover height, pinning the sequence and button row to
        // the bottom of the balloon.
        Column(
            modifier = Modifier.padding(SpacingTokens.medium),
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            text = data.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TiendaTheme.typography.title.copy(
                                color = TiendaTheme.semanticColors.text.inverse,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        KIconButtonVariant(
                            // close icon
                            iconResId = 2131231033,
                            buttonVariant = KIconButtonVariant.Default,
                            contentDescription = resourceHelper.getString(R.string.accessibility_close),
                            onEvent = { onCloseClicked() },
                        )
                    },
                )
                CellSpacer(height = SpacingTokens.small)
                Text(
                    text = data.description,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = TiendaTheme.typography.body.copy(
                        color = TiendaTheme.semanticColors.text.inverse,
                    ),
                )
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        if (data.sequenceText != null) {
                            Text(
                                text = data.sequenceText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TiendaTheme.typography.body.copy(
                                    color = TiendaTheme.semanticColors.text.inverse,
                                ),
                            )
                        } else {
                            // With SpaceBetween, a lone child would sit at the start, so this
                            // empty spacer keeps the button pushed to the end when there is no
                            // sequence text.
                            Spacer(modifier = Modifier)
                        }
                        if (data.buttonText != null) {
                            TiendaSecondaryButton(
                                text = data.buttonText,
                                size = KButtonSize.SMALL,
                                onClick = { onButtonClicked() },
                            )
                        }
                    },
                )
            },
        )
    }
}

/**
 * Composable only because it reads density and screen width. It returns a closed-looking triangle
 * whose base lies on an edge of the balloon and whose tip points away from it by 12dp.
 */
@Composable
fun TailPosition.getBubbleTailPath(): Path {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }
    val bubbleTailWidth = with(density) { 26.dp.toPx() }
    val bubbleTailHallow = with(density) { 12.dp.toPx() }
    val bubbleHeight = with(density) { 170.dp.toPx() }

    val path = Path()
    when (this) {
        // The tail is placed three quarters across the screen, with its base on y = 0 and its tip
        // 12dp above. At width 360dp and density 1, the base spans x 257 to 283 and the tip is at
        // (270, -12).
        TailPosition.TopRight -> path.apply {
            val x = screenWidth - screenWidth / 4
            val midPointY = -bubbleTailHallow
            val halfTailWidth = bubbleTailWidth / 2
            val midPointX = x - halfTailWidth
            val topY = bubbleTailHallow + midPointY
            moveTo(x = midPointX, y = topY)
            lineTo(x = x, y = midPointY)
            lineTo(x = halfTailWidth + x, y = topY)
            lineTo(x = midPointX, y = topY)
        }

        // The tail is centred horizontally, with its base on the balloon's bottom edge at y =
        // 170dp and its tip at 182dp. At width 360dp and density 1, the base spans x 167 to 193 at
        // y 170 and the tip is at (180, 182).
        TailPosition.BottomCenter -> path.apply {
            val x = screenWidth / 2
            val midPointY = bubbleHeight + bubbleTailHallow
            val halfTailWidth = bubbleTailWidth / 2
            val midPointX = x - halfTailWidth
            val topY = midPointY - bubbleTailHallow
            moveTo(x = midPointX, y = topY)
            lineTo(x = x, y = midPointY)
            lineTo(x = halfTailWidth + x, y = topY)
            lineTo(x = midPointX, y = topY)
        }
    }
    return path
}

/**
 * Compact width classes get large padding. Medium and expanded width classes get extraLarge
 * padding.
 */
@Composable
private fun getHorizontalPaddingBalloon(): Dp {
    val windowSizeClass = LocalWindowSizeClass.current
    return if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        SpacingTokens.large
    } else {
        SpacingTokens.extraLarge
    }
}
