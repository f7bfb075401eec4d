package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KFilterChip
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.FilterChipUiItem
import no.norsatix.tienda.feature.recipe.model.KChipVariant
import no.norsatix.tienda.feature.recipe.model.KFilterChipTrailingType

/**
 * Function that renders animated filter chips for each dinner name
 *
 * Chips slide up into place with staggered delay (50ms between each) and fade in
 * Clicking a chip passes its dinner name to onClick
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DinnerNameChips(dinnerNames:ImmutableList<String>, resourceHelper:ResourceHelper, onClick:(String) -> Unit) {
    val density=LocalDensity.current
    // Value for how far below its final position a chip begins its slide-in animation
    val offsetHeight=with(density) { 100.dp.toPx() }
    FlowRow(modifier=Modifier.fillMaxWidth(), horizontalArrangement=Arrangement.Start, verticalArrangement=Arrangement.spacedBy(SpacingScale.b)) {
        dinnerNames.forEachIndexed { index, title ->
            // Staggered enter animation: each chip starts 50 ms later than the previous
            val anim=remember {
                TargetBasedAnimation(tween(300, (index + 1) * 50, FastOutSlowInEasing), Float.VectorConverter, offsetHeight, 0f)
            }
            val playTime=remember { mutableLongStateOf(0L) }
            // The state is seeded from anim before the effect runs, so the first composition
            // already uses an animated value.
            val animationValue=remember { mutableFloatStateOf(anim.initialValue) }
            // Keyed on anim, which is remembered without keys, so the effect runs once per chip
            // slot and is not restarted by recomposition.
            LaunchedEffect(anim) {
                // The first frame's timestamp is the zero point, so play time counts from when the
                // effect starts and not from an earlier clock value.
                val startTime=withFrameNanos { frameTimeNanos: Long -> frameTimeNanos }
                // This is a do-while, so at least one frame is always read and applied before the
                // exit check.
                do {
                    val frameTime=withFrameNanos { frameTimeNanos: Long -> frameTimeNanos }
                    playTime.longValue=frameTime - startTime
                    animationValue.floatValue=anim.getValueFromNanos(playTime.longValue)
                } while(animationValue.floatValue>0f) //stop loop when animation is complete
            }
            val chipUiItem=FilterChipUiItem(
                chipVariant=KChipVariant.Default,
                id=title,
                chipTrailingType=KFilterChipTrailingType.None,
                name=title,
            )
            // Slide the chip up into place and fade it in: alpha goes from 0 to 1 as the offset shrinks to 0
            val modifier=Modifier.padding(SpacingScale.b).offset { IntOffset(0, animationValue.floatValue.toInt()) }.alpha((offsetHeight - animationValue.floatValue) / offsetHeight)
            KFilterChip(item=chipUiItem, resourceHelper=resourceHelper, { onClick(title) }, modifier=modifier)
        }
    }
}
