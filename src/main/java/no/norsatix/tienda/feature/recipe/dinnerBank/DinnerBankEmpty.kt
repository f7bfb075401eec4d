package no.norsatix.tienda.feature.recipe.dinnerBank

import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Dh
import com.belretec.messenger.support.G6
import com.belretec.messenger.support.LX0
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.NN
import com.belretec.messenger.support.Nk2
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.Xh
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.aY1
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.fL
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.j83
import com.belretec.messenger.support.jL
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.oY2
import com.belretec.messenger.support.tu
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacerKt
import no.norsatix.tienda.feature.shoplist.cell.ShoplistEmptyCellKt

fun LX0.DinnerBankEmpty(
    suggestions: ImmutableList<String>,
    resourceHelper: ResourceHelper,
    imageLoader: ImageLoader,
    composer: TN?,
    changed: Int
) {
    val composerImpl = composer as XN
    composerImpl.X(-846969002)
    // Flags for suggestions are checked only when the caller left bits 0x30 clear. If
    // i(suggestions) is true they add 32, otherwise 16.
    var dirty = if ((changed and 0x30) == 0) {
        (if (composerImpl.i(suggestions)) 32 else 16) or changed
    } else {
        changed
    }
    if ((changed and 0x180) == 0) {
        // The 0x200 bit picks g() or i() for resourceHelper. The result adds 256 or 128.
        dirty = dirty or (if (if ((changed and 0x200) == 0) composerImpl.g(resourceHelper) else composerImpl.i(resourceHelper)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(imageLoader)) 2048 else 1024)
    }
    // 1168 is 1024 + 128 + 16. The body is skipped only when all three parameters took their lower
    // flag, bit 0x1 is clear and z() is true.
    if ((dirty and 0x491) == 1168 && composerImpl.z()) {
        composerImpl.O()
    } else {
        // unused static read
        aO.a
        // Outer box with vertical padding
        val boxAlignment = G6.f
        val baseModifier = Ag1.d
        val paddingSize = kT0.h
        val boxModifier = androidx.compose.foundation.layout.a.p(baseModifier, 0.0f, paddingSize, 1)
        val boxMeasurePolicy = tu.e(boxAlignment, false)
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.n()
        val boxMaterializedModifier = j83.N(composerImpl, boxModifier)
        val nodeConstructor = NN.b
        // Checked once and reused for both nodes. Without this applier the function stops with a
        // NullPointerException after oY2.B().
        val hasApplier = composerImpl.a is Dh
        if (!hasApplier) {
            oY2.B()
            throw NullPointerException()
        }
        composerImpl.Z()
        // When O is true a new node is built from nodeConstructor. Otherwise i0() is called on the
        // node that already exists.
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = NN.g
        aY1.t(composerImpl, boxMeasurePolicy, setMeasurePolicy)
        val setLocals = NN.f
        aY1.t(composerImpl, boxLocals, setLocals)
        val setKeyHash = NN.j
        // The key hash is written only when O is true or K() differs from the value read before.
        // This avoids a repeat write when nothing changed.
        if (composerImpl.O || composerImpl.K() != boxKeyHash) {
            Mz.y(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = NN.d
        aY1.t(composerImpl, boxMaterializedModifier, setModifier)
        // Inner full-width column with the collage and texts
        val fillWidth = androidx.compose.foundation.layout.c.a
        val spacing = kT0.e
        val columnModifier = androidx.compose.foundation.layout.a.n(fillWidth, spacing)
        val columnAlignment = G6.o
        val columnMeasurePolicy = fL.a(Xh.c, columnAlignment, composerImpl, 48)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnMaterializedModifier = j83.N(composerImpl, columnModifier)
        // Same guard as the box, so the column node is opened inside the box.
        if (!hasApplier) {
            oY2.B()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor)
        } else {
            composerImpl.i0()
        }
        aY1.t(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        aY1.t(composerImpl, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != columnKeyHash) {
            Mz.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        aY1.t(composerImpl, columnMaterializedModifier, setModifier)
        ShoplistEmptyCellKt.ListImageCollage_AGcomas(
            jL.a, suggestions, imageLoader, null, 0.0f,
            TiendaDimensions.INSTANCE.getIconDinnerEmpty_D9Ej5fM(), composerImpl,
            (dirty and 0x70) or 0x30006 or ((dirty shr 3) and 0x380), 12
        )
        CellSpacerKt.CellSpacer_kHDZbjc(spacing, composerImpl, 6, 0)
        // The heading and the summary use the same padding modifier and text alignment Nk2.e, so
        // the two blocks line up.
        val heading = resourceHelper.getString(R.string.dinners_your_dinners_create_dinner_card_heading)
        val theme = TiendaTheme.INSTANCE
        val headingStyle = theme.getTypography(composerImpl, 6).j
        val textAlign = Nk2.e
        Tm2.b(
            heading, androidx.compose.foundation.layout.a.p(baseModifier, paddingSize, 0.0f, 2), 0L, 0L, null, null, null, 0L, null,
            Nk2(textAlign), 0L, 0, false, 0, 0, null, headingStyle, composerImpl, 48, 0, 65020
        )
        CellSpacerKt.CellSpacer_kHDZbjc(spacing, composerImpl, 6, 0)
        val summary = resourceHelper.getString(R.string.dinners_your_dinners_create_dinner_card_summary)
        val summaryStyle = theme.getTypography(composerImpl, 6).r
        val summaryColor = theme.getSemanticColors(composerImpl, 6).d.b
        Tm2.b(
            summary, androidx.compose.foundation.layout.a.p(baseModifier, paddingSize, 0.0f, 2), summaryColor, 0L, null, null, null, 0L, null,
            Nk2(textAlign), 0L, 0, false, 0, 0, null, summaryStyle, composerImpl, 48, 0, 65016
        )
        // Each r(true) closes one node: first the column, then the box. This count must match the
        // two nodes opened above.
        composerImpl.r(true)
        composerImpl.r(true)
    }
    // When t() returns null no restart lambda is stored. When it exists, the lambda calls this
    // function again with the same arguments and changed or 1, passed through fw0.N.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { nextComposer: TN?, _: Int ->
            DinnerBankEmpty(suggestions, resourceHelper, imageLoader, nextComposer, fw0.N(changed or 1))
        }
    }
}
