package no.norsatix.tienda.feature.recipe.dinnerBank

import com.belretec.messenger.support.LX0
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.qt0
import no.norsatix.tienda.core.ui.cell.compose.CellSpacerKt

internal object `ComposableSingletons$DinnerBankTabKt` {
    // List item that only renders a spacer
    internal val lambda_1: qt0 = SM(-619190667, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as LX0, composer as TN?, (changed as Number).toInt())
            return Unit
        }

        fun invoke(itemScope: LX0, composer: TN?, changed: Int) {
            // Skips the spacer only when the bits under mask 0x11 equal exactly 16 and z() is
            // true. Otherwise it always draws again.
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return
                }
            }
            // unused static reads
            aO.a
            kT0.a
            // The leading 6 and trailing 0 are fixed flags, so the spacer always gets the same
            // size kT0.k and has no state of its own.
            CellSpacerKt.CellSpacer_kHDZbjc(kT0.k, composer, 6, 0)
        }
    })
}
