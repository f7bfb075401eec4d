/*
 * Builds the binding for a contact-form item by finding its child views by ID, one after another,
 * and fails on the first one that is missing. Each lookup runs only if the one before it found its
 * view. Just before each lookup the id variable is set to that view's ID, so after a failure it
 * still names the view that was not found. The class also serves as a function reference from View
 * to the binding, and the companion holds one instance of it.
 */
package com.belretec.messenger.support

import com.belretec.messenger.chat.databinding.DixaItemContactFormBinding
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import no.norsatix.tienda.R

/**
 * The constructor arguments go straight to FunctionReferenceBase, and the companion passes arity
 * 1, the binding class, the name bind and its JVM signature.
 */
class ContactFormBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaItemContactFormBinding> {
    override operator fun invoke(view: View): DixaItemContactFormBinding {
        // tracks the view that is looked up, so a missing one can be reported by name
        var id = R.id.buttonLeaveMessage
        // A found view of the wrong type makes the nullable cast throw ClassCastException instead
        // of reaching the missing-view error below.
        val buttonLeaveMessage = ViewLookup.findChildViewById(R.id.buttonLeaveMessage, view) as MaterialButton?
        if (buttonLeaveMessage != null) {
            id = R.id.contact_form_title
            // The title view is only checked to be present and is not passed to the binding
            // constructor, so nine of the ten views end up in the binding.
            if ((ViewLookup.findChildViewById(R.id.contact_form_title, view) as TextView?) != null) {
                id = R.id.editTextEnterDetails
                val editTextEnterDetails =
                    ViewLookup.findChildViewById(R.id.editTextEnterDetails, view) as AppCompatEditText?
                if (editTextEnterDetails != null) {
                    id = R.id.editTextYourEmail
                    val editTextYourEmail =
                        ViewLookup.findChildViewById(R.id.editTextYourEmail, view) as AppCompatEditText?
                    if (editTextYourEmail != null) {
                        id = R.id.editTextYourName
                        val editTextYourName =
                            ViewLookup.findChildViewById(R.id.editTextYourName, view) as AppCompatEditText?
                        if (editTextYourName != null) {
                            id = R.id.inputLayoutYourEmail
                            val inputLayoutYourEmail =
                                ViewLookup.findChildViewById(R.id.inputLayoutYourEmail, view) as TextInputLayout?
                            if (inputLayoutYourEmail != null) {
                                id = R.id.progressContactForm
                                val progressContactForm =
                                    ViewLookup.findChildViewById(R.id.progressContactForm, view) as ProgressBar?
                                if (progressContactForm != null) {
                                    id = R.id.textViewEnterDetails
                                    val textViewEnterDetails =
                                        ViewLookup.findChildViewById(R.id.textViewEnterDetails, view) as AppCompatTextView?
                                    if (textViewEnterDetails != null) {
                                        id = R.id.textViewYourEmail
                                        val textViewYourEmail =
                                            ViewLookup.findChildViewById(R.id.textViewYourEmail, view) as AppCompatTextView?
                                        if (textViewYourEmail != null) {
                                            id = R.id.textViewYourName
                                            val textViewYourName =
                                                ViewLookup.findChildViewById(R.id.textViewYourName, view) as AppCompatTextView?
                                            if (textViewYourName != null) {
                                                // The root view itself is cast to ConstraintLayout,
                                                // so a root of another type throws
                                                // ClassCastException even when every child view was
                                                // found.
                                                return DixaItemContactFormBinding(view as ConstraintLayout,
                                                    buttonLeaveMessage, editTextEnterDetails, editTextYourEmail,
                                                    editTextYourName, inputLayoutYourEmail, progressContactForm,
                                                    textViewEnterDetails, textViewYourEmail, textViewYourName)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if editTextYourEmail is
        // missing, id was last set to R.id.editTextYourEmail, so the message carries that entry's
        // full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * A shared instance to pass wherever a function from View to the binding is needed. Its
         * flags value is 0.
         */
        val bindFunction = ContactFormBinder(1, DixaItemContactFormBinding::class.java, "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/chat/databinding/DixaItemContactFormBinding;", 0)
    }
}
