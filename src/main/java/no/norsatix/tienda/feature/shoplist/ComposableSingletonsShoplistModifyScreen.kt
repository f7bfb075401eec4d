/*
 * Keeps five lambdas, each built once by SM with its own fixed integer key and a LazyItemScope
 * receiver that is ignored. The first emits a layout node whose box modifier, measure policy,
 * local map and key hash are written in turn. It then draws the ic_person_with_phone drawable,
 * sized by TiendaDimensions.bannerXSmall and tinted from the theme's icon colors. The other four
 * each pass a SpacingScale.e-sized modifier to y32.a. Each lambda can return early before emitting
 * anything, through the shared change-flag check.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Dh
import com.belretec.messenger.support.G6
import com.belretec.messenger.support.IK
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.NN
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aY1
import com.belretec.messenger.support.j83
import com.belretec.messenger.support.jB2
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.lB2
import com.belretec.messenger.support.oY2
import com.belretec.messenger.support.qt0
import com.belretec.messenger.support.tu
import com.belretec.messenger.support.y32
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Shares composable lambdas across recompositions; each takes a LazyItemScope receiver scope plus the
 * composer and change flags.
 */
internal object ComposableSingletonsShoplistModifyScreen {
    /**
     * The skip path needs bit 0x10 set and bit 0x01 clear: changed = 16 gives 16 and 0x11 = 16, so
     * z() is asked, while changed = 17 gives 17 and the body runs.
     */
    internal val `lambda-1`: qt0 = SM(-1401208116, false) { _: LazyItemScope, composer: TN, changed: Int ->
        // Skips the group when nothing changed since the last composition.
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return@SM
            }
        }
        // Ag1.d is only used later, as the start of the icon's modifier chain.
        val baseModifier = Ag1.d
        // The box modifier uses SpacingScale.h; the trailing 1 is a default-argument mask.
        val boxModifier = a.p(c.a, 0.0f, SpacingScale.h, 1)
        // The measure policy, local map and materialized modifier are all computed before the node
        // is emitted, then written onto it afterwards.
        val measurePolicy = tu.e(G6.b, false)
        // The key hash is read before the node starts so it can be compared with K() once the node
        // is entered.
        val compositeKeyHash = oY2.w(composer)
        val composerImpl = composer as XN
        val localMap = composerImpl.n()
        val materializedModifier = j83.N(composer, boxModifier)
        val nodeFactory = NN.b
        // Emits the layout node that holds the centered icon.
        if (composerImpl.a !is Dh) {
            // Emission goes on only when composerImpl.a is a Dh; otherwise oY2.B() runs and a
            // NullPointerException ends the lambda.
            oY2.B()
            throw NullPointerException()
        }
        composerImpl.Z()
        // When O is true the node is built through nodeFactory; otherwise i0() is called instead.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        // Each value is paired with its own NN member in the aY1.t calls.
        aY1.t(composer, measurePolicy, NN.g)
        aY1.t(composer, localMap, NN.f)
        val setKeyHash = NN.j
        // For a node that is not new and whose K() still equals compositeKeyHash, Mz.y is skipped.
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            Mz.y(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        aY1.t(composer, materializedModifier, NN.d)
        // c.e sizes baseModifier to bannerXSmall, and the result goes to b.a.a together with G6.f.
        val iconModifier = b.a.a(c.e(baseModifier, TiendaDimensions.bannerXSmall), G6.f)
        // j83.h gets the drawable loaded through lB2.b and jB2.b, a null second argument, the icon
        // modifier, and a tint built by IK.a.a from the theme's iconColors.tint.
        j83.h(
            jB2.b(lB2.b(R.drawable.ic_person_with_phone, composer, 6), composer),
            null,
            iconModifier,
            null,
            null,
            0.0f,
            IK.a.a(
                IK.b,
                TiendaTheme.getSemanticColors(composer, 6).iconColors.tint
            ),
            composer,
            56,
            56
        )
        // r(true) runs last, after the icon and every property write, matching the Z() call made
        // before the node.
        composerImpl.r(true)
    }
    /**
     * Renders y32.a with a SpacingScale.e-sized modifier; the next three lambdas are identical but stay
     * separate instances.
     */
    internal val `lambda-2`: qt0 =
        SM(-610171388, false) { _: LazyItemScope, composer: TN, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
            // c.e sizes Ag1.d with SpacingScale.e before y32.a receives it with the composer.
            y32.a(composer, c.e(Ag1.d, SpacingScale.e))
        }
    internal val `lambda-3`: qt0 =
        SM(1055689734, false) { _: LazyItemScope, composer: TN, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
            y32.a(composer, c.e(Ag1.d, SpacingScale.e))
        }
    internal val `lambda-4`: qt0 =
        SM(-1573416440, false) { _: LazyItemScope, composer: TN, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
            y32.a(composer, c.e(Ag1.d, SpacingScale.e))
        }
    /**
     * With changed = 0x10 and z() true, nothing is drawn; with changed = 0x11, y32.a always runs.
     */
    internal val `lambda-5`: qt0 =
        SM(2007810206, false) { _: LazyItemScope, composer: TN, changed: Int ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
            y32.a(composer, c.e(Ag1.d, SpacingScale.e))
        }
}
