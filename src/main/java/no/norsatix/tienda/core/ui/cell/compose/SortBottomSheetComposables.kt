/*
 * Defines two composable bodies as singleton function objects, each wrapped by SM with its own
 * fixed integer key. The internal one does nothing past the early-return check, and the other is a
 * private preview. The preview builds two SortData options and a resource helper. It caches two
 * no-op lambdas through the composer between V and r(false), then passes all of these with a fixed
 * title to SortBottomSheetContent.
 */
package no.norsatix.tienda.core.ui.cell.compose

import com.belretec.messenger.support.RN
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.oi0
import com.belretec.messenger.support.wl2
import no.norsatix.tienda.core.common.ui.extensions.ComposableExtensionsKt
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData

object SortBottomSheetComposables {
    internal val emptyContent: Function2<TN, Int, Unit> = SM(-874205494, false, EmptySortBottomSheetContent)
    private val sortBottomSheetContentPreview: Function2<TN, Int, Unit> =
        SM(930835521, false, SortBottomSheetContentPreview)
}

/**
 * Draws nothing on either branch; the check only decides whether O() is called before returning.
 */
internal object EmptySortBottomSheetContent : Function2<TN, Int, Unit> {
    override fun invoke(composer: TN, changed: Int) {
        // Skip when the composer reports nothing has changed
        if ((changed and 3) == 2) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
    }
}

internal object SortBottomSheetContentPreview : Function2<TN, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: TN, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as XN
            if (composerImpl.z()) {
                composerImpl.O()
                return
            }
        }
        // Both sample options pass true and null for their last two fields; only the id and the
        // label differ.
        val sortOptions = oi0.a(
            SortData("last_used", "Last used", true, null),
            SortData("last_created", "Last created", true, null),
        )
        val helper = ComposableExtensionsKt.previewResourceHelper(composer, 0)
        val composerImpl = composer as XN
        composerImpl.V(-1608480883)
        var onSortClicked = composerImpl.K()
        // Read once and compared against both cached values below.
        val empty = RN.a
        if (onSortClicked == empty) {
            onSortClicked = { _: String -> }
            composerImpl.f0(onSortClicked)
        }
        val function = onSortClicked as (String) -> Unit
        // Ends the previous remembered group and starts the next one
        var onDismiss = wl2.z(-1608480115, composerImpl, false)
        // Same pattern as the sort callback: a result equal to RN.a gets a fresh empty lambda
        // stored through f0.
        if (onDismiss == empty) {
            onDismiss = { }
            composerImpl.f0(onDismiss)
        }
        val function1 = onDismiss as () -> Unit
        composerImpl.r(false)
        // Argument order matters: the String-taking callback goes before the title and the
        // no-argument callback after it.
        SortBottomSheetKt.SortBottomSheetContent(sortOptions, helper, function, "Sort by", function1, composerImpl, 28032)
    }
}
