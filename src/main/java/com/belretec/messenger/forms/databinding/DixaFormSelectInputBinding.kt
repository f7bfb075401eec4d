/*
 * Binds a form select field's label, select frame, drop-down and error label under a LinearLayout
 * root. Each child is required and found by a local generic helper, so a missing view stops
 * binding with its resource name.
 */
package com.belretec.messenger.forms.databinding

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_form_select_input, a select field of a chat form (SelectInputView fills
 * it: its label, the drop-down of the options in its frame, the field's error).
 */
class DixaFormSelectInputBinding(
    private val rootView: LinearLayout,
    @JvmField val label: MaterialTextView,
    @JvmField val selectLayout: FrameLayout,
    @JvmField val select: AutoCompleteTextView,
    @JvmField val errorLabel: MaterialTextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout root cast inside bind.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): DixaFormSelectInputBinding {
            // Searches the root's descendants. The view type is inferred from the constructor
            // slot, and an absent id throws a NullPointerException naming it.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The layout ids are in snake case (select_layout, error_label) while the fields are
            // in camel case, so renaming a field does not rename its id. The select must be an
            // AutoCompleteTextView, or the call throws a ClassCastException.
            return DixaFormSelectInputBinding(rootView as LinearLayout, required(R.id.label), required(R.id.select_layout), required(R.id.select), required(R.id.error_label))
        }
    }
}
