/*
 * Declares cached composable lambdas that draw shimmer placeholders for cell layouts. Each is
 * created through SM with a fixed integer key. lambda_1, lambda_3 and lambda_5 emit two or three
 * ShimmerText lines. lambda_6 pairs a shimmer block with a column of lambda_5, and lambda_7
 * repeats that row four times with dividers. lambda_2, lambda_4 and lambda_8 wrap lambda_1,
 * lambda_3 and lambda_7 in a ShimmerColumn. Because the wrappers read other properties while they
 * are being initialized, the declaration order of the properties matters.
 */
package no.norsatix.tienda.feature.base.shimmering

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.EV1
import com.belretec.messenger.support.M70
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.hl0
import com.belretec.messenger.support.iL
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.qt0
import com.belretec.messenger.support.tu
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.shimmerEffect

// Shared composable lambda instances used by the cell shimmer placeholders.
internal object `ComposableSingletons$CellShimmeringKt` {

    /**
     * Draws two text placeholders. The first gets a modifier built with SpacingScale.h. The second
     * passes a null modifier and 1 as its last argument, while the first passes 0.
     */
    internal val lambda_1: qt0 = SM(-616639567, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            scope as iL
            composer as TN
            // Skip when nothing changed and the composer allows skipping
            if (((changed as Number).toInt() and 0x11) == 16) {
                // With mask 0x11, the value 16 means bit 0x10 is set and bit 0x01 is clear. For
                // example, changed=16 gives 16 and enters this branch, while changed=17 gives 17,
                // skips it and draws.
                val currentComposer = composer as XN
                if (currentComposer.z()) {
                    currentComposer.O()
                    return Unit
                }
            }
            aO.a
            ShimmerText(a.r(c.a, 0.0f, 0.0f, SpacingScale.h, 0.0f, 11), composer, 6, 0)
            ShimmerText(null, composer, 0, 1)
            return Unit
        }
    })

    /**
     * This reads lambda_1 while it is being initialized. Kotlin object properties initialize in
     * declaration order, so placing this above lambda_1 would hand ShimmerColumn a null.
     */
    internal val lambda_2: Function2<TN, Int, Unit> = SM(-925967018, false, content@{ composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            // Two-argument lambdas test mask 3 instead. changed=2 enters the skip branch, while
            // changed=3 or changed=0 falls through to drawing.
            val currentComposer = composer as XN
            if (currentComposer.z()) {
                currentComposer.O()
                return@content
            }
        }
        aO.a
        ShimmerColumn(null, lambda_1, composer, 48, 1)
    })

    /**
     * Two text placeholders from one base modifier. Only the first passes 320f and SpacingScale.f,
     * with 9 as the final argument. The second passes SpacingScale.l with 11.
     */
    internal val lambda_3: qt0 = SM(613137754, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            scope as iL
            composer as TN
            if (((changed as Number).toInt() and 0x11) == 16) {
                val currentComposer = composer as XN
                if (currentComposer.z()) {
                    currentComposer.O()
                    return Unit
                }
            }
            aO.a
            val fillModifier = c.a
            M70.e
            ShimmerText(a.r(fillModifier, 0.0f, 320f, SpacingScale.f, 0.0f, 9), composer, 6, 0)
            ShimmerText(a.r(fillModifier, 0.0f, 0.0f, SpacingScale.l, 0.0f, 11), composer, 6, 0)
            return Unit
        }
    })

    internal val lambda_4: Function2<TN, Int, Unit> = SM(-297799233, false, content@{ composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val currentComposer = composer as XN
            if (currentComposer.z()) {
                currentComposer.O()
                return@content
            }
        }
        aO.a
        // This depends on lambda_3 already being initialized, which holds because lambda_3 is
        // declared above.
        ShimmerColumn(null, lambda_3, composer, 48, 1)
    })

    /**
     * Three lines of placeholder text that lambda_6 places next to its shimmer block.
     */
    internal val lambda_5: qt0 = SM(-287732771, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            scope as iL
            composer as TN
            if (((changed as Number).toInt() and 0x11) == 16) {
                val currentComposer = composer as XN
                if (currentComposer.z()) {
                    currentComposer.O()
                    return Unit
                }
            }
            aO.a
            val fillModifier = c.a
            // Three stacked placeholders share one fill modifier. Only the SpacingScale value differs
            // between them.
            ShimmerText(a.r(fillModifier, 0.0f, 0.0f, SpacingScale.f, 0.0f, 11), composer, 6, 0)
            ShimmerText(a.r(fillModifier, 0.0f, 0.0f, SpacingScale.l, 0.0f, 11), composer, 6, 0)
            ShimmerText(a.r(fillModifier, 0.0f, 0.0f, SpacingScale.j, 0.0f, 11), composer, 6, 0)
            return Unit
        }
    })

    /**
     * Unlike the other three-argument lambdas, this casts its scope to EV1, because it is the
     * content handed to ShimmerRow in lambda_7.
     */
    internal val lambda_6: qt0 = SM(840568920, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            scope as EV1
            composer as TN
            if (((changed as Number).toInt() and 0x11) == 16) {
                val currentComposer = composer as XN
                if (currentComposer.z()) {
                    currentComposer.O()
                    return Unit
                }
            }
            aO.a
            // The same Ag1.d modifier is reused for both the shimmer block and the text column.
            val modifier = Ag1.d
            M70.e
            // The block's modifier comes from c.m with 64f, and its shimmer colours come from
            // getColors with this composer.
            tu.a(c.m(modifier, 64f).shimmerEffect(getColors(composer, 0)), composer, 0)
            ShimmerColumn(modifier, lambda_5, composer, 54, 0)
            return Unit
        }
    })

    /**
     * Each pass adds a row followed by a divider, so four passes yield four rows and four
     * dividers, including one after the last row.
     */
    internal val lambda_7: qt0 = SM(480814009, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            scope as iL
            composer as TN
            if (((changed as Number).toInt() and 0x11) == 16) {
                val currentComposer = composer as XN
                if (currentComposer.z()) {
                    currentComposer.O()
                    return Unit
                }
            }
            aO.a
            // Four placeholder rows, each followed by a one-unit divider line
            for (row in 0 until 4) {
                ShimmerRow(Ag1.d, lambda_6, composer, 54, 0)
                val fillModifier = c.a
                M70.e
                // The divider is built from c.e(fillModifier, 1f) and a semantic colour read from
                // TiendaTheme on every iteration, with hl0.d as the third argument.
                tu.a(
                    androidx.compose.foundation.a.b(
                        c.e(fillModifier, 1f),
                        TiendaTheme.getSemanticColors(composer, 6).i.b,
                        hl0.d
                    ),
                    composer,
                    0
                )
            }
            aO.a
            return Unit
        }
    })

    /**
     * This is the outermost entry for the list placeholder. It must stay below lambda_7, which in
     * turn must stay below lambda_6 and lambda_5, for the same initialization-order reason.
     */
    internal val lambda_8: Function2<TN, Int, Unit> = SM(-430122978, false, content@{ composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val currentComposer = composer as XN
            if (currentComposer.z()) {
                currentComposer.O()
                return@content
            }
        }
        aO.a
        ShimmerColumn(null, lambda_7, composer, 48, 1)
    })
}
