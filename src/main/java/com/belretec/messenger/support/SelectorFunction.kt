/*
 * Packs several small one-argument conversions into a single function type. The integer selector
 * is fixed at construction and chooses the conversion. The companion exposes shared instances for
 * view-tree lookups: reading the lifecycle, saved-state registry or ViewModel store owner from a
 * view's tags, or stepping to the view's parent view.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.selection.Selectable
import androidx.compose.runtime.ValueHolder
import androidx.compose.ui.semantics.SemanticsActions

import android.view.View
import android.view.ViewParent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.internal.Lambda
import no.norsatix.tienda.R

// One function object per selector; the selector picks which conversion invoke performs.
class SelectorFunction(arity: Int, val selector: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * This constructor ignores the formatter and fixes selector 9, which takes the else branch
     * that formats a NamedValue.
     */
    constructor(formatter: NamedValueFormatter) : this(1, 9)

    override fun invoke(input: Any?): Any? {
        // Each branch casts its input without a check, so a wrong input type throws
        // ClassCastException. The later safe casts return null when the tag or parent has another
        // type.
        return when (selector) {
            0 -> {
                val viewParent = input as View
                val tag = viewParent.getTag(R.id.view_tree_lifecycle_owner)
                tag as? LifecycleOwner
            }
            1 -> {
                val view = input as View
                val parent: ViewParent? = view.parent
                parent as? View
            }
            2 -> {
                val view = input as View
                val tag = view.getTag(R.id.view_tree_saved_state_registry_owner)
                tag as? SavedStateRegistryOwner
            }
            3 -> {
                val view = input as View
                val parent: ViewParent? = view.parent
                parent as? View
            }
            4 -> {
                val view = input as View
                val tag = view.getTag(R.id.view_tree_view_model_store_owner)
                tag as? ViewModelStoreOwner
            }
            // Returns the input unchanged apart from the cast.
            5 -> input as Selectable
            6 -> {
                input as ViewEvent
                Unit
            }
            7 -> {
                val semantics = input as SemanticsReceiver
                SemanticsRoles.applyTo(semantics)
                semantics.set(SemanticsActions.primaryAction, SemanticsAction(null, ActionFunction(0, 24)))
                Unit
            }
            // Yields true only when the holder's value is null.
            8 -> (input as ValueHolder).value == null
            else -> {
                // Any selector outside 0–8 lands here. For example, name "id" and description "x"
                // give 'id' x.
                val value = input as NamedValue
                "'" + value.name + "' " + value.description
            }
        }
    }

    companion object {
        @JvmField
        val lifecycleOwnerOfView = SelectorFunction(1, 0)

        @JvmField
        val lifecycleParentOfView = SelectorFunction(1, 1)

        @JvmField
        val savedStateRegistryOwnerOfView = SelectorFunction(1, 2)

        @JvmField
        val registryParentOfView = SelectorFunction(1, 3)

        @JvmField
        val viewModelStoreOwnerOfView = SelectorFunction(1, 4)

        @JvmField
        val identity = SelectorFunction(1, 5)
    }
}
