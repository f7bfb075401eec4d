/*
 * Holds one shared two-argument lambda, created by SM with a fixed integer key, whose body ends
 * after the skip check, so it emits no content.
 */
package no.norsatix.tienda.feature.shoplist

import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN

internal object ComposableSingletonsShoplistDetailScreen {
    internal val `lambda-1`: Function2<TN, Int, Unit> =
        SM(-1169739759, false) { composer: TN, changed: Int ->
            // Skips the group when nothing changed since the last composition.
            if ((changed and 3) == 2) {
                // Every composer passed in is cast to XN, so any other type throws a
                // ClassCastException.
                val composerImpl = composer as XN
                if (composerImpl.z()) {
                    composerImpl.O()
                    return@SM
                }
            }
        }
}
