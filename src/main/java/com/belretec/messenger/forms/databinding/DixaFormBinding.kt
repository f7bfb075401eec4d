/*
 * Binds a chat form's title, body, inputs container and submit button under a LinearLayout root.
 * Each child is required and found by a local generic helper. ContactUsFormBinding also calls this
 * bind for its included form.
 */
package com.belretec.messenger.forms.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_form, a form inside the chat (FormRenderer fills it: title, body, one
 * view per field in formInputs, the submit button).
 */
class DixaFormBinding(
    private val rootView: LinearLayout,
    @JvmField val formTitle: TextView,
    @JvmField val formBody: TextView,
    @JvmField val formInputs: LinearLayout,
    @JvmField val submitFormButton: MaterialButton,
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
        fun bind(rootView: View): DixaFormBinding {
            // findChildViewById searches the root's descendants. An absent id throws a
            // NullPointerException naming it, so a form is never partly bound.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The lookups run after the root cast, in constructor order. formInputs must be a
            // LinearLayout, or this call throws a ClassCastException.
            return DixaFormBinding(
                rootView as LinearLayout,
                required(R.id.formTitle),
                required(R.id.formBody),
                required(R.id.formInputs),
                required(R.id.submitFormButton),
            )
        }
    }
}
