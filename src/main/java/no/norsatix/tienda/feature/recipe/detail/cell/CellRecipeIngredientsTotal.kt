package no.norsatix.tienda.feature.recipe.detail.cell

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c

import com.belretec.messenger.support.AE
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.Ap1
import com.belretec.messenger.support.BV1
import com.belretec.messenger.support.Dh
import com.belretec.messenger.support.FV1
import com.belretec.messenger.support.G6
import com.belretec.messenger.support.Mn2
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.NN
import com.belretec.messenger.support.P21
import com.belretec.messenger.support.RN
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.Xh
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.aY1
import com.belretec.messenger.support.fL
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.j83
import com.belretec.messenger.support.k52
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.oY2
import com.belretec.messenger.support.y32
import com.belretec.messenger.support.zP1

import kotlin.jvm.functions.Function1

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.model.RecipeSummary

/**
 * A total-price row above the add/remove cart button. If helper is omitted (mask bit 0x10), it is
 * resolved from the dependency scope.
 */
fun CellRecipeIngredientsTotal(
    summary: RecipeSummary,
    isInCart: Boolean,
    isAddingRecipeLoading: Boolean,
    onEvent: Function1<in P21, Unit>,
    helper: ResourceHelper?,
    tn: TN,
    changed: Int,
    mask: Int
) {
    var resolvedHelper: ResourceHelper? = helper
    val xn = tn as XN
    xn.X(1794817763)
    var bits: Int
    if ((mask and 1) != 0) {
        bits = changed or 6
    } else if ((changed and 6) == 0) {
        bits = (if (xn.g(summary)) 4 else 2) or changed
    } else {
        bits = changed
    }
    if ((mask and 2) != 0) {
        bits = bits or 0x30
    } else if ((changed and 0x30) == 0) {
        bits = bits or (if (xn.h(isInCart)) 32 else 16)
    }
    if ((mask and 4) != 0) {
        bits = bits or 0x180
    } else if ((changed and 0x180) == 0) {
        bits = bits or (if (xn.h(isAddingRecipeLoading)) 256 else 128)
    }
    if ((mask and 8) != 0) {
        bits = bits or 0xc00
    } else if ((changed and 0xc00) == 0) {
        bits = bits or (if (xn.i(onEvent)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The helper counts as changed only if it was supplied, since an omitted helper is filled
        // in below. Bit 0x8000 of changed picks the comparison.
        bits = bits or (if ((mask and 0x10) == 0 && (if ((0x8000 and changed) == 0) xn.g(helper) else xn.i(helper))) 16384 else 8192)
    }
    if ((bits and 0x2493) == 9362 && xn.z()) {
        xn.O()
    } else {
        xn.Q()
        // On a forced restart that does not reuse defaults, the defaulting is skipped and the
        // helper bits are cleared. An omitted helper is then treated as stable.
        if ((changed and 1) != 0 && !xn.y()) {
            xn.O()
            if ((mask and 0x10) != 0) {
                bits = bits and 0xe000.inv()
            }
        } else if ((mask and 0x10) != 0) {
            // Default helper: resolved from the dependency scope and remembered
            val koinScope = Mz.i(xn, 414512006, xn, -505490445)
            val argHolder = k52.r(null, xn)
            xn.W(511388516)
            // The lookup runs again only when the scope changes. Otherwise the remembered
            // ResourceHelper is reused.
            val keyChanged = xn.g(null) or xn.g(koinScope)
            var value: Any? = xn.K()
            if (keyChanged || value == RN.a) {
                val factory = argHolder.a
                value = koinScope.a(zP1.a.b(ResourceHelper::class.java), null, factory)
                xn.f0(value)
            }
            Ap1.E(xn, false, false, false)
            resolvedHelper = value as ResourceHelper
            bits = bits and 0xe000.inv()
        }
        xn.s()
        val scopeKey = aO.a
        val modifierCompanion: Ag1 = Ag1.d
        val modifier = a.p(modifierCompanion, 0.0f, kT0.f, 1)
        val boxAlignment = Xh.c
        val boxPolicy = fL.a(boxAlignment, G6.n, xn, 0)
        val nodeIndex = xn.P
        val compositionContext = xn.n()
        val modifierResolved = j83.N(xn, modifier)
        val nodeFactory = NN.b
        // Layout nodes can only be emitted through the expected applier. Any other applier fails
        // immediately.
        val isApplier = xn.a is Dh
        if (!isApplier) {
            oY2.B()
            throw NullPointerException()
        }
        xn.Z()
        if (xn.O) {
            xn.m(nodeFactory)
        } else {
            xn.i0()
        }
        val setNode = NN.g
        aY1.t(xn, boxPolicy, setNode)
        val setCompositionContext = NN.f
        aY1.t(xn, compositionContext, setCompositionContext)
        val setNodeCount = NN.j
        // The node count is stored again only on insert or when the remembered index differs.
        if (xn.O || xn.K() != nodeIndex) {
            Mz.y(nodeIndex, xn, nodeIndex, setNodeCount)
        }
        val setModifier = NN.d
        aY1.t(xn, modifierResolved, setModifier)
        val e = kT0.e
        val rowModifier = a.p(modifierCompanion, e, 0.0f, 2)
        val rowAlignment = G6.m
        val rowPolicy = BV1.a(Xh.a, rowAlignment, xn, 48)
        val rowNodeIndex = xn.P
        val rowContext = xn.n()
        val rowModifierResolved = j83.N(xn, rowModifier)
        if (!isApplier) {
            oY2.B()
            throw NullPointerException()
        }
        xn.Z()
        if (xn.O) {
            xn.m(nodeFactory)
        } else {
            xn.i0()
        }
        aY1.t(xn, rowPolicy, setNode)
        aY1.t(xn, rowContext, setCompositionContext)
        if (xn.O || xn.K() != rowNodeIndex) {
            Mz.y(rowNodeIndex, xn, rowNodeIndex, setNodeCount)
        }
        aY1.t(xn, rowModifierResolved, setModifier)
        val rowScope = FV1.a
        // By this point resolvedHelper holds either the caller's helper or the resolved one, so
        // the !! holds on every path.
        val priceTotalLabel = resolvedHelper!!.getString(R.string.recipe_info_price_total)
        val theme = TiendaTheme
        val labelStyle = Mn2.a(theme.getTypography(xn, 6).r, theme.getSemanticColors(xn, 6).d.b, 0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214)
        // The label takes weight 1 and fills the row, which pushes the total price to the end.
        Tm2.b(priceTotalLabel, rowScope.a(modifierCompanion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, xn, 0, 0, 65532)
        Tm2.b(summary.totalPrice, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, Mn2.a(theme.getTypography(xn, 6).f, theme.getSemanticColors(xn, 6).d.a, 0L, null, null, 0L, null, null, 0, 0L, null, null, 16777214), xn, 0, 0, 65534)
        xn.r(true)
        y32.a(xn, c.e(modifierCompanion, e))
        val buttonPadding = a.c(2, e, 0.0f)
        val shifted = bits shr 3
        // The bit groups are moved from this function's layout to the button's: isInCart and
        // loading shift down by 3, the helper by 6, and onEvent up by 3. 0xc00 marks the padding
        // as static.
        AddRecipeToCartButton(isInCart, isAddingRecipeLoading, resolvedHelper, buttonPadding, onEvent, xn, ((shifted and 0x70) or ((shifted and 0xe) or 0xc00) or ((bits shr 6) and 0x380) or (0xe000 and (bits shl 3))), 0)
        xn.r(true)
    }
    val scope = xn.t()
    if (scope != null) {
        // The original helper argument, changed and mask are kept, so a restart repeats the same
        // lookup rules.
        scope.d = AE(summary, isInCart, isAddingRecipeLoading, onEvent, resolvedHelper, changed, mask)
    }
}

// Restarts CellRecipeIngredientsTotal when its scope recomposes.
fun cellRecipeIngredientsTotalUpdate(summary: RecipeSummary, isInCart: Boolean, isAddingRecipeLoading: Boolean, onEvent: Function1<in P21, Unit>, helper: ResourceHelper?, changed: Int, mask: Int, tn: TN, changed2: Int): Unit {
    // Forcing bit 1 makes the restarted call recompute its state instead of skipping.
    CellRecipeIngredientsTotal(summary, isInCart, isAddingRecipeLoading, onEvent, helper, tn, fw0.N(changed or 1), mask)
    return Unit
}
