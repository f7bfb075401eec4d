package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.qt0
import no.norsatix.tienda.core.ui.cell.compose.CellSpacerKt

internal object `ComposableSingletons$DinnerBankTabKt` {
    // List item that only renders a spacer
    internal val lambda_1: qt0 = SM(-619190667, false, object : qt0 {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invoke(scope as LazyItemScope, composer as TN?, (changed as Number).toInt())
            return Unit
        }

        fun invoke(itemScope: LazyItemScope, composer: TN?, changed: Int) {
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
            SpacingScale.a
            // The leading 6 and trailing 0 are fixed flags, so the spacer always gets the same
            // size SpacingScale.k and has no state of its own.
            CellSpacerKt.CellSpacer_kHDZbjc(SpacingScale.k, composer, 6, 0)
        }
    })
}
