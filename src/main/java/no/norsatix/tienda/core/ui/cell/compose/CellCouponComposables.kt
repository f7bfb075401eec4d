/*
 * Defines three composable bodies as singleton function objects and wraps each in SM with its own
 * fixed integer key, exposing the coupon icon internally and keeping the two previews private.
 * Every body first checks the low two bits of changed and may return early through the composer.
 * Past that check, the icon body gets a painter and draws it with a theme colour as its tint. The
 * previews pass sample data to AddClaimableCoupon or AddedClaimableCoupon.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.a
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.RN
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.jB2
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.lB2
import com.belretec.messenger.support.oC0
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper

object CellCouponComposables {
    internal val couponIcon: Function2<TN, Int, Unit> = SM(-1229756348, false, CouponIconContent)
    private val addClaimableCouponPreview: Function2<TN, Int, Unit> =
        SM(-761188997, false, AddClaimableCouponPreviewContent)
    private val addedClaimableCouponPreview: Function2<TN, Int, Unit> =
        SM(-591517926, false, AddedClaimableCouponPreviewContent)
}

internal object CouponIconContent : Function2<TN, Int, Unit> {
    override fun invoke(composer: TN, changed: Int) {
        // Skip when the composer reports nothing has changed
        if ((changed and 3) == 2) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // lB2.b is called with the fixed id and the composer, and its result goes through jB2.b to
        // give the painter.
        val painter = jB2.b(lB2.b(2131230927, composer, 6), composer)
        val tint = TiendaTheme.INSTANCE.getSemanticColors(composer, 6).d.a
        oC0.b(painter, null, a.n(Ag1.d, SpacingScale.b), tint, composer, 440, 0)
    }
}

internal object AddClaimableCouponPreviewContent : Function2<TN, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: TN, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        val helper = previewResourceHelper()
        val composerImpl = composer as XN
        // The V call with this key and r(false) below bracket the cached-lambda lookup, so keep
        // the lookup between them and in this order.
        composerImpl.V(1972521657)
        // Remembered no-op claim handler
        var onClaimClicked = composerImpl.K()
        // When K() yields RN.a, a new empty lambda is built and handed to f0; any other value is
        // cast and reused as is.
        if (onClaimClicked == RN.a) {
            onClaimClicked = { }
            composerImpl.f0(onClaimClicked)
        }
        val function = onClaimClicked as () -> Unit
        composerImpl.r(false)
        AddClaimableCoupon(helper, function)
    }
}

internal object AddedClaimableCouponPreviewContent : Function2<TN, Int, Unit> {
    override fun invoke(composer: TN, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Only a fixed sample message is passed, so this body needs no cached lambdas and no V or
        // r calls.
        AddedClaimableCoupon("You have a discount of kr 200 on this order.")
    }
}
