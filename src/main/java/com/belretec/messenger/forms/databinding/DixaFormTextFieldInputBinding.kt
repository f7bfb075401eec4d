/*
 * Wraps a LinearLayout-rooted text field so its label, input and error label are fields; bind
 * looks each one up once under the root and fails straight away if one is missing.
 */
package com.belretec.messenger.forms.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_form_text_field_input, a text field of a chat form (FormTextFieldView
 * fills it: its label, the field, the field's error).
 */
class DixaFormTextFieldInputBinding(
    private val rootView: LinearLayout,
    @JvmField val label: MaterialTextView,
    @JvmField val textField: TextInputEditText,
    @JvmField val errorLabel: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DixaFormTextFieldInputBinding {
            // Generic, so each call takes its type from the constructor slot it fills; an absent
            // id throws with its resource name, and a wrong view type fails on the unchecked cast.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return DixaFormTextFieldInputBinding(rootView as LinearLayout, required(R.id.label), required(R.id.text_field), required(R.id.error_label))
        }
    }
}
