package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.p
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Nt2
import com.belretec.messenger.support.TA2
import com.belretec.messenger.support.X63
import com.belretec.messenger.support.Xh
import com.belretec.messenger.support.by1
import com.belretec.messenger.support.fE0
import com.belretec.messenger.support.g71
import com.belretec.messenger.support.hk2
import com.belretec.messenger.support.k
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.lb0
import com.belretec.messenger.support.zO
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
@Composable
internal fun DinnerNameChips(dinnerNames:fE0<String>, resourceHelper:ResourceHelper, onClick:(String) -> Unit) {
    val density=zO.f.current
    // Value for how far below its final position a chip begins its slide-in animation
    val offsetHeight=density.K(100)
    FlowRow(modifier=c.a, horizontalArrangement=Xh.e, verticalArrangement=Xh.g(kT0.b)) {
        dinnerNames.forEachIndexed { index, title ->
            // Staggered enter animation: each chip starts 50 ms later than the previous
            val anim=remember {
                hk2(Nt2(300, (index + 1) * 50, lb0.b), TA2.a, offsetHeight, 0f)
            }
            val playTime=remember { by1(0L) }
            // The state is seeded from anim before the effect runs, so the first composition
            // already uses an animated value.
            val animationValue=remember { mutableFloatStateOf(anim.d) }
            // Keyed on anim, which is remembered without keys, so the effect runs once per chip
            // slot and is not restarted by recomposition.
            LaunchedEffect(anim) {
                // The first frame's timestamp is the zero point, so play time counts from when the
                // effect starts and not from an earlier clock value.
                val startTime=X63.y(coroutineContext).l { frameTimeNanos: Long -> frameTimeNanos }
                // This is a do-while, so at least one frame is always read and applied before the
                // exit check.
                do {
                    val frameTime=X63.y(coroutineContext).l { frameTimeNanos: Long -> frameTimeNanos }
                    playTime.g(frameTime - startTime)
                    animationValue.g(anim.f(playTime.f()))
                } while(animationValue.f()>0f) //stop loop when animation is complete
            }
            val chipUiItem=FilterChipUiItem(
                variant=KChipVariant.Default,
                value=title,
                trailingType=KFilterChipTrailingType.None,
                name=title,
            )
            // Slide the chip up into place and fade it in: alpha goes from 0 to 1 as the offset shrinks to 0
            val modifier=Ag1.d.p(kT0.b).j { g71.d(0, animationValue.f().toInt()) }.k((offsetHeight - animationValue.f()) / offsetHeight)
            KFilterChip(item=chipUiItem, resourceHelper=resourceHelper, { onClick(title) }, modifier=modifier)
        }
    }
}
