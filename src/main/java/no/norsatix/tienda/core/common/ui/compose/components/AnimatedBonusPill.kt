/*
 * Draws a pill whose background color fades to the current variant color and which bounces when
 * the threshold flag flips. A launched effect keyed on that flag skips the first composition, then
 * scales to 1.1 when reached or 0.9 when lost with overshoot easing, before settling at 1. The
 * scale and icon are read from the same animation value.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPill

@Composable
fun AnimatedBonusPill(bonus: BonusPillUi, modifier: Modifier = Modifier) {
    val isFirstRender = remember { mutableStateOf(true) }
    val scaleAnimation = remember { Animatable(1f) }

    val color by animateColorAsState(bonus.kPillType.variant.backgroundColor, label = "color")

    LaunchedEffect(bonus.bonusThresholdReached) {
        // The initial composition only records that it has happened; the bounce runs on later changes.
        if (isFirstRender.value) {
            isFirstRender.value = false
            return@LaunchedEffect
        }

        val scale = if (bonus.bonusThresholdReached) 1.1f else 0.9f

        scaleAnimation.animateTo(
            scale,
            animationSpec = tween(
                easing = { OvershootInterpolator().getInterpolation(it) },
            ),
        )
        // Settles back to normal size with the default spec, so every flip ends at scale 1.
        scaleAnimation.animateTo(1f)
        isFirstRender.value = false
    }

    val finalModifier = modifier.scale(scaleAnimation.value)

    // The checkmark stays visible while reached, and also while shrinking back to 0.9 after losing
    // it.
    val icon =
        if (bonus.bonusThresholdReached || scaleAnimation.value < 1f) {
            R.drawable.ic_checkmark
        } else {
            null
        }

    KPill(bonus.text, bonus.kPillType, finalModifier, color, icon, bonus.accessibilityText)
}
