/*
 * Holds a single two-argument lambda, made by SM with its own fixed key, whose body has nothing
 * past the skip check and so draws nothing.
 */
package no.norsatix.tienda.feature.shoplist

import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN

internal object ComposableSingletonsShoplistProductDetailScreen {
    internal val `lambda-1`: Function2<TN, Int, Unit> =
        SM(-1428108036, false) { composer: TN, changed: Int ->
            // Skips the group when nothing changed since the last composition.
            if ((changed and 3) == 2) {
                // With changed = 2, the value 2 and 3 is 2, so z() is asked; with changed = 0 the
                // lambda just ends.
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
        }
}
