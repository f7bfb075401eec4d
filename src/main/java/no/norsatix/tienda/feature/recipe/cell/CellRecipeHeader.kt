package no.norsatix.tienda.feature.recipe.cell

import androidx.compose.foundation.f
import androidx.compose.foundation.layout.c

import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.BV1
import com.belretec.messenger.support.Dg1
import com.belretec.messenger.support.Dh
import com.belretec.messenger.support.G6
import com.belretec.messenger.support.Hz
import com.belretec.messenger.support.Mi1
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
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.j83
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.oY2

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillKt
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.feature.recipe.model.RecipeHeaderUiItem

fun RecipeHeader(
    item: RecipeHeaderUiItem,
    resourceHelper: ResourceHelper,
    modifier: Dg1?,
    onEvent: (P21) -> Unit,
    composer: TN?,
    changed: Int,
    default: Int,
) {
    val composerImpl = composer as XN
    composerImpl.X(1755041921)
    // Change flags for each parameter, used to decide whether the group can be skipped
    var dirty: Int
    if ((default and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((default and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        // Bit 0x40 in changed means resourceHelper is known stable-by-instance, so it is compared
        // by identity; otherwise it is compared by equality.
        dirty = dirty or if (if ((changed and 0x40) == 0) composerImpl.g(resourceHelper) else composerImpl.i(resourceHelper)) 32 else 16
    }
    val modifierDefault = default and 4
    var modifierValue: Dg1? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.g(modifier)) 256 else 128
    }
    if ((default and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.i(onEvent)) 2048 else 1024
    }
    // 0x493 picks the lower flag bit of each of the four parameters; 1170 means all four are known
    // unchanged, so the whole body is skipped when the composer allows it.
    if ((dirty and 0x493) == 1170 && composerImpl.z()) {
        composerImpl.O()
    } else {
        val emptyModifier = Ag1.d
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        aO.a
        // The outer row fills the width given by the caller's modifier, with the title group on
        // one side and the action on the other.
        val rowModifier = modifierValue!!.l(c.a)
        val verticalAlignment = G6.l
        val outerMeasurePolicy = BV1.a(Xh.g, verticalAlignment, composerImpl, 54)
        val outerHash = composerImpl.P
        val outerLocals = composerImpl.n()
        val outerModifier = j83.N(composerImpl, rowModifier)
        val createNode = NN.b
        val hasApplier = composerImpl.a is Dh
        if (!hasApplier) {
            oY2.B()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(createNode)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = NN.g
        aY1.t(composerImpl, outerMeasurePolicy, setMeasurePolicy)
        val setLocals = NN.f
        aY1.t(composerImpl, outerLocals, setLocals)
        val setCompositeHash = NN.j
        // The composite hash is written on first insertion or when it differs from the stored one,
        // so unchanged nodes skip the update.
        if (composerImpl.O || composerImpl.K() != outerHash) {
            Mz.y(outerHash, composerImpl, outerHash, setCompositeHash)
        }
        val setModifier = NN.d
        aY1.t(composerImpl, outerModifier, setModifier)

        // Title and pill
        val innerMeasurePolicy = BV1.a(Xh.g(kT0.c), verticalAlignment, composerImpl, 54)
        val innerHash = composerImpl.P
        val innerLocals = composerImpl.n()
        val innerModifier = j83.N(composerImpl, emptyModifier)
        if (!hasApplier) {
            oY2.B()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(createNode)
        } else {
            composerImpl.i0()
        }
        aY1.t(composerImpl, innerMeasurePolicy, setMeasurePolicy)
        aY1.t(composerImpl, innerLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != innerHash) {
            Mz.y(innerHash, composerImpl, innerHash, setCompositeHash)
        }
        aY1.t(composerImpl, innerModifier, setModifier)
        val title = item.title
        val theme = TiendaTheme.INSTANCE
        Tm2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            theme.getTypography(composerImpl, 6).i, composerImpl, 0, 0, 65534,
        )
        composerImpl.V(-1363075510)
        // The pill is shown only when it has both non-empty text and a type; a type without text,
        // or text without a type, shows nothing.
        if (!item.pillText.isNullOrEmpty() && item.pillType != null) {
            KPillKt.KPill__trzp_w(item.pillText, item.pillType, null, null, null, null, composerImpl, 0, 60)
        }
        composerImpl.r(false)
        composerImpl.r(true)

        // "See all" action
        composerImpl.V(1149818234)
        if (item.seeAll != null) {
            val actionTitle = resourceHelper.getString(R.string.recipe_header_right_action_title)
            val actionStyle = theme.getTypography(composerImpl, 6).q
            val actionColor = theme.getSemanticColors(composerImpl, 6).f.a
            composerImpl.V(1149828932)
            val rememberedSource = composerImpl.K()
            val emptySlot = RN.a
            // The interaction source is created once and kept in the slot table, so it survives
            // recomposition instead of being rebuilt each time.
            val interactionSource = (if (rememberedSource == emptySlot) Hz.e(composerImpl) else rememberedSource) as Mi1
            composerImpl.r(false)
            composerImpl.V(1149832067)
            // The click lambda is rebuilt when onEvent changed (its dirty bits read 2048) or when
            // item differs from the last composition, so it never navigates with a stale item or
            // handler.
            val invalid = ((dirty and 0x1c00) == 2048) or composerImpl.i(item)
            var rememberedClick = composerImpl.K()
            if (invalid || rememberedClick == emptySlot) {
                // Wraps the navigation so the remembered lambda captures the current onEvent and
                // item; it is only created when seeAll is non-null.
                rememberedClick = { navigateToSeeAll(onEvent, item) }
                composerImpl.f0(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            composerImpl.r(false)
            Tm2.b(
                actionTitle, f.a(emptyModifier, interactionSource, null, false, null, null, onClick, 28), actionColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actionStyle, composerImpl, 0, 0, 65528,
            )
        }
        composerImpl.r(false)
        composerImpl.r(true)
    }
    // Registers a restart lambda so this header alone can recompose; changed or 1 marks that the
    // call comes from a restart.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { nextComposer: TN, _: Int ->
            RecipeHeader(item, resourceHelper, modifierValue, onEvent, nextComposer, fw0.N(changed or 1), default)
        }
    }
}

/**
 * Emits a Navigate event for the header's seeAll target; callers only reach it when seeAll is
 * non-null.
 */
private fun navigateToSeeAll(
    onEvent: (P21) -> Unit,
    item: RecipeHeaderUiItem,
) {
    onEvent(
        Navigate(item.seeAll),
    )
}
