package no.norsatix.tienda.feature.recipe.detail.cell

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c

import com.belretec.messenger.support.AE
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.EV1
import com.belretec.messenger.support.LN1
import com.belretec.messenger.support.M70
import com.belretec.messenger.support.P21
import com.belretec.messenger.support.RN
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XD
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.cv1
import com.belretec.messenger.support.eI0
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.n3
import com.belretec.messenger.support.qH1
import com.belretec.messenger.support.qt0

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CircularProgressLoading_aM_cp0Q
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.ButtonText_ZfJ5j_A
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.getButtonColors
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recipe.detail.RecipeBuyAction

// Click handler of the secondary button: asks to take the recipe out of the cart.
fun emitRemoveFromCartAction(function: Function1<in RecipeBuyAction, Unit>): Unit {
    function.invoke(RecipeBuyAction(false))
    return Unit
}

/**
 * Shows a primary "add to cart" button when the recipe is not in the cart, and a secondary "remove
 * from cart" button when it is. Bit i of mask marks parameter i as left out by the caller; only
 * padding gets a substitute value.
 */
fun AddRecipeToCartButton(
    isInCart: Boolean,
    isAddingRecipeLoading: Boolean,
    resourceHelper: ResourceHelper,
    padding: cv1?,
    onEvent: Function1<in P21, Unit>,
    tn: TN,
    changed: Int,
    mask: Int
) {
    val xn = tn as XN
    xn.X(-370955392)
    val one = 1
    var bits: Int
    // Each parameter owns a group of bits in changed: bits 1–2 for isInCart, 0x30 for loading,
    // 0x180 for the helper, 0xc00 for padding, 0x6000 for onEvent. A group is filled in by asking
    // the composer only when the caller sent no state for it.
    if ((mask and 1) != 0) {
        bits = changed or 6
    } else if ((changed and 6) == 0) {
        bits = (if (xn.h(isInCart)) 4 else 2) or changed
    } else {
        bits = changed
    }
    if ((mask and 2) != 0) {
        bits = bits or 0x30
    } else if ((changed and 0x30) == 0) {
        bits = bits or (if (xn.h(isAddingRecipeLoading)) 32 else 16)
    }
    if ((mask and 4) != 0) {
        bits = bits or 0x180
    } else if ((changed and 0x180) == 0) {
        // Bit 0x200 of changed picks which of the two composer checks compares the helper.
        bits = bits or (if (if ((changed and 0x200) == 0) xn.g(resourceHelper) else xn.i(resourceHelper)) 256 else 128)
    }
    val paddingBit = mask and 8
    var paddingValues: cv1?
    if (paddingBit != 0) {
        bits = bits or 0xc00
        paddingValues = padding
    } else if ((changed and 0xc00) == 0) {
        paddingValues = padding
        bits = bits or (if (xn.g(padding)) 2048 else 1024)
    } else {
        paddingValues = padding
    }
    if ((mask and 0x10) != 0) {
        bits = bits or 0x6000
    } else if ((changed and 0x6000) == 0) {
        bits = bits or (if (xn.i(onEvent)) 16384 else 8192)
    }
    // 0x2493 equals 9362, so this holds only when every parameter's group reports "unchanged". The
    // whole body can then be skipped if the composer allows it.
    if ((bits and 0x2493) == 9362 && xn.z()) {
        xn.O()
    } else {
        // Default padding when the caller leaves it out
        if (paddingBit != 0) {
            paddingValues = a.a(kT0.e)
        }
        val scopeKey = aO.a
        val emptyKey = RN.a
        if (!isInCart) {
            xn.V(-25814100)
            xn.V(-25813168)
            // A new click lambda is built only when onEvent changed (its bits are 16384) or
            // nothing is remembered yet. Otherwise the cached lambda is reused.
            val keyChanged = if ((0xe000 and bits) != 16384) 0 else one
            var value: Any? = xn.K()
            if (keyChanged != 0 || value == emptyKey) {
                value = n3(11, onEvent)
                xn.f0(value)
            }
            val onClick = value as Function0<Unit>
            xn.r(false)
            // 3072 and 4 are the state and defaults flags passed to the button, and 4 leaves its
            // fourth argument at the default.
            TiendaPrimaryButton(onClick, a.m(c.a, paddingValues), false, eI0.E(530358046, object : qt0 {
                override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
                    invoke(first as EV1, second as TN, (third as Number).toInt())
                    return Unit
                }

                fun invoke(scope: EV1, composer: TN, changedScope: Int) {
                    // The content lambda may skip only when its changed bits read 16, meaning
                    // "unchanged", and the composer allows skipping.
                    if ((changedScope and 0x11) == 16) {
                        val composerImpl = composer as XN
                        if (composerImpl.z()) {
                            composerImpl.O()
                            return
                        }
                    }
                    val scopeKey2 = aO.a
                    ButtonContent(resourceHelper.getString(R.string.recipe_info_add_to_cart),
                        isAddingRecipeLoading, KButtonType.PRIMARY, composer, 384)
                }
            }, xn), xn, 3072, 4)
            xn.r(false)
        } else {
            xn.V(-799746244)
            val buttonModifier = a.m(c.a, paddingValues)
            xn.V(-25793615)
            // Same cache rule as the primary branch, but under a different group key, so each
            // branch keeps its own remembered lambda.
            val keyChanged = if ((0xe000 and bits) != 16384) 0 else one
            var value: Any? = xn.K()
            if (keyChanged != 0 || value == emptyKey) {
                value = n3(12, onEvent)
                xn.f0(value)
            }
            val onClick = value as Function0<Unit>
            xn.r(false)
            TiendaSecondaryButton(onClick, buttonModifier, false, eI0.E(1304191897, object : qt0 {
                override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
                    invoke(first as EV1, second as TN, (third as Number).toInt())
                    return Unit
                }

                fun invoke(scope: EV1, composer: TN, changedScope: Int) {
                    if ((changedScope and 0x11) == 16) {
                        val composerImpl = composer as XN
                        if (composerImpl.z()) {
                            composerImpl.O()
                            return
                        }
                    }
                    val scopeKey3 = aO.a
                    ButtonContent(resourceHelper.getString(R.string.recipe_info_remove_from_cart),
                        isAddingRecipeLoading, KButtonType.SECONDARY, composer, 384)
                }
            }, xn), xn, 3072, 4)
            xn.r(false)
        }
    }
    val scope: LN1? = xn.t()
    if (scope != null) {
        // The scope keeps the original changed and mask, not the computed bits. This way a restart
        // repeats the same defaulting, including the padding fallback.
        scope.d = AE(isInCart, isAddingRecipeLoading, resourceHelper, paddingValues, onEvent, changed, mask)
    }
}

// Restarts AddRecipeToCartButton when its scope recomposes.
fun addRecipeToCartButtonUpdate(isInCart: Boolean, isAddingRecipeLoading: Boolean, resourceHelper: ResourceHelper, padding: cv1?, onEvent: Function1<in P21, Unit>, changed: Int, mask: Int, tn: TN, changed2: Int): Unit {
    // Setting bit 1 of changed forces the restarted call to recheck its state instead of trusting
    // the caller.
    AddRecipeToCartButton(isInCart, isAddingRecipeLoading, resourceHelper, padding, onEvent, tn, fw0.N(changed or 1), mask)
    return Unit
}

// Click handler of the primary button: asks to put the recipe in the cart.
fun emitAddToCartAction(function: Function1<in RecipeBuyAction, Unit>): Unit {
    function.invoke(RecipeBuyAction(true))
    return Unit
}

// Restarts ButtonContent when its scope recomposes.
fun buttonContentUpdate(text: String, isAddingRecipeLoading: Boolean, type: KButtonType, changed: Int, tn: TN, changed2: Int): Unit {
    ButtonContent(text, isAddingRecipeLoading, type, tn, fw0.N(changed or 1))
    return Unit
}

/**
 * Content shared by both cart buttons. It draws either the label or a spinner, with colours taken
 * from the button type.
 */
private fun ButtonContent(text: String, isAddingRecipeLoading: Boolean, type: KButtonType, tn: TN, changed: Int) {
    val xn = tn as XN
    xn.X(-1755090901)
    var bits: Int
    if ((changed and 6) == 0) {
        bits = (if (xn.g(text)) 4 else 2) or changed
    } else {
        bits = changed
    }
    if ((changed and 0x30) == 0) {
        bits = bits or (if (xn.h(isAddingRecipeLoading)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        bits = bits or (if (xn.g(type)) 256 else 128)
    }
    // 0x93 equals 146 only when text, loading and type all report "unchanged".
    if ((bits and 0x93) == 146 && xn.z()) {
        xn.O()
    } else {
        val scopeKey = aO.a
        // While loading, a progress indicator replaces the label
        if (isAddingRecipeLoading) {
            xn.V(-1196411037)
            val modifierCompanion: Ag1 = Ag1.d
            val textMetrics = M70.e
            // The spinner is 32 in size and uses half of qH1.a as its stroke. It takes the
            // button's colour set, so it matches the button it replaces.
            val progressModifier = c.m(modifierCompanion, 32)
            val progressSize = qH1.a / 2
            // (bits shr 6) and 0xe moves the type's change bits into the first parameter slot that
            // getButtonColors expects.
            CircularProgressLoading_aM_cp0Q(progressModifier, getButtonColors(type, xn, (bits shr 6) and 0xe).b, progressSize, xn, 6, 0)
            xn.r(false)
        } else {
            xn.V(-1196167098)
            // The text's own bits are passed through unchanged. 0xdb0 marks the three fixed
            // arguments that follow as static.
            ButtonText_ZfJ5j_A(text, null, true, KButtonSize.FLEXIBLE, getButtonColors(type, xn, (bits shr 6) and 0xe), xn, (bits and 0xe) or 0xdb0)
            xn.r(false)
        }
    }
    val scope: LN1? = xn.t()
    if (scope != null) {
        scope.d = XD(text, isAddingRecipeLoading, type, changed, 1)
    }
}
