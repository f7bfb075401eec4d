package no.norsatix.tienda.feature.recipe.cell

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.c

import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.BV1
import com.belretec.messenger.support.Dg1
import com.belretec.messenger.support.Dh
import com.belretec.messenger.support.G6
import com.belretec.messenger.support.IK
import com.belretec.messenger.support.Mz
import com.belretec.messenger.support.NN
import com.belretec.messenger.support.RN
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.Tm2
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.Xh
import com.belretec.messenger.support.aO
import com.belretec.messenger.support.aY1
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.hl0
import com.belretec.messenger.support.j83
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.kj
import com.belretec.messenger.support.oY2

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.ModifierExtensionKt
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.recipe.model.RecipeTagUiItem

fun RecipeTagListItem(
    item: RecipeTagUiItem,
    imageLoader: ImageLoader,
    onClick: () -> Unit,
    modifier: Dg1?,
    composer: TN?,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer as XN
    composerImpl.X(274349843)
    // Change flags for each parameter, used to decide whether the group can be skipped
    var dirty: Int
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.i(imageLoader)) 32 else 16
    }
    if ((default and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.i(onClick)) 256 else 128
    }
    val modifierDefault = default and 8
    var modifierValue: Dg1? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.g(modifier)) 2048 else 1024
    }
    // Same skip rule as elsewhere: when none of the four parameters changed and skipping is
    // allowed, the body is not re-run.
    if ((dirty and 0x493) == 1170 && composerImpl.z()) {
        composerImpl.O()
    } else {
        val emptyModifier = Ag1.d
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        aO.a
        val widthModifier = modifierValue!!.l(c.a)
        val theme = TiendaTheme.INSTANCE
        // Background is applied before the clickable ripple, so the ripple draws above the filled
        // shape.
        val backgroundModifier = a.b(widthModifier, theme.getSemanticColors(composerImpl, 6).a.a, hl0.d)
        composerImpl.V(-1470287197)
        // Rebuild the remembered click only when onClick itself changed (its dirty bits equal
        // 256); otherwise the cached wrapper is reused.
        val invalid = (dirty and 0x380) == 256
        var rememberedClick = composerImpl.K()
        if (invalid || rememberedClick == RN.a) {
            // Wrapping onClick in a remembered lambda keeps the same instance across
            // recompositions, so the clickable modifier is not replaced each time.
            rememberedClick = { onClick() }
            composerImpl.f0(rememberedClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onItemClick = rememberedClick as () -> Unit
        composerImpl.r(false)
        // Default-argument variant; the mask 15 leaves the first four options at their defaults
        // and only the click handler is set.
        val clickableModifier = ModifierExtensionKt.`clickableRipple_gwO9Abs$default`(
            backgroundModifier, false, false, 0.0f, null, onItemClick, 15, null,
        )
        val spacing = kT0.e
        val paddedModifier = androidx.compose.foundation.layout.a.o(clickableModifier, spacing, kT0.d)
        val verticalAlignment = G6.l
        val measurePolicy = BV1.a(Xh.a, verticalAlignment, composerImpl, 48)
        val compositeHash = composerImpl.P
        val locals = composerImpl.n()
        val rowModifier = j83.N(composerImpl, paddedModifier)
        val createNode = NN.b
        if (composerImpl.a !is Dh) {
            oY2.B()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(createNode)
        } else {
            composerImpl.i0()
        }
        aY1.t(composerImpl, measurePolicy, NN.g)
        aY1.t(composerImpl, locals, NN.f)
        val setCompositeHash = NN.j
        if (composerImpl.O || composerImpl.K() != compositeHash) {
            Mz.y(compositeHash, composerImpl, compositeHash, setCompositeHash)
        }
        aY1.t(composerImpl, rowModifier, NN.d)
        val iconUrl = item.iconUrl
        composerImpl.V(255073031)
        // The icon and its trailing spacing are drawn only when an icon URL exists; without one
        // the title starts at the padded edge.
        if (iconUrl != null) {
            val iconModifier = c.m(
                androidx.compose.foundation.layout.a.r(emptyModifier, 0.0f, 0.0f, spacing, 0.0f, 11),
                TiendaDimensions.INSTANCE.getIconSmall_D9Ej5fM(),
            )
            val coilImageLoader = imageLoader.coilImageLoader
            kj.c(
                item.iconUrl, "", coilImageLoader, iconModifier, null, null, null, null, 0.0f,
                IK.a.a(IK.b, theme.getSemanticColors(composerImpl, 6).d.a),
                0, false, null, composerImpl, 3120, 0, 7664,
            )
        }
        composerImpl.r(false)

        val title = item.title
        val titleStyle = theme.getTypography(composerImpl, 6).p
        Tm2.b(
            title, null, theme.getSemanticColors(composerImpl, 6).d.a, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65530,
        )
        composerImpl.r(true)
    }
    // Registers the restart lambda with the current arguments so this item can recompose on its
    // own.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { nextComposer: TN, _: Int ->
            RecipeTagListItem(item, imageLoader, onClick, modifierValue, nextComposer, fw0.N(changed or 1), default)
        }
    }
}
