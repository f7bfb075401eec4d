/*
 * Renders a chat contact-form message as a list item and keeps its fields and submit button in
 * step with the form's state. bind applies the message's current state through showStatus. When
 * the response is AuthState.Claimed, bind also fills email and name from it and hides their
 * blocks. bindWithPayload calls showStatus again when a StateChanged payload carries a
 * contact-form state. showStatus is the one place that reacts to state: Locked freezes the fields
 * and restyles the button, Responded swaps the button for progress, and Editable wires text
 * watchers and the submit click. All view access goes through form, so every step is skipped when
 * there is no binding.
 */
package com.belretec.messenger.support

import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.belretec.messenger.chat.databinding.DixaItemContactFormBinding
import com.belretec.messenger.support.ChatMessage.ContactForm.ContactFormState.Editable as ContactFormEditable
import java.util.UUID
import no.norsatix.tienda.R

/**
 * message supplies the state and messageId, response is used only when it is AuthState.Claimed,
 * and responseSubmittedCallback receives the action built on each submit click.
 */
class ContactFormItem(
    val message: ChatMessage.ContactForm,
    @JvmField val response: AuthState?,
    @JvmField val responseSubmittedCallback: (MessengerAction.ContactFormResponseSubmitted) -> Unit
) :
    BindableItem<DixaItemContactFormBinding>(message) {
    override val bindingFactory = ContactFormBinder.bindFunction
    /**
     * Nullable cast of the inherited binding; every method uses form?. so calls made while no
     * binding exists do nothing.
     */
    private val form get() = binding as DixaItemContactFormBinding?

    override fun bindWithPayload(view: View, payload: Any) {
        // Base handling runs first; only StateChanged payloads whose state is a ContactFormState
        // update the status here, and other payloads are left to the base class.
        super.bindWithPayload(view, payload)

        if (payload is MessagePayload.StateChanged) {
            val state = payload.state
            if (state is ChatMessage.ContactForm.ContactFormState) {
                showStatus(state)
            }
        }
    }

    override fun bind(binding: DixaItemContactFormBinding) {
        showStatus(message.state)

        (response as? AuthState.Claimed)?.let { authState ->
            form?.run {
                editTextYourEmail.setText(authState.email)
                textViewYourEmail.setVisible(false)
                inputLayoutYourEmail.setVisible(false)

                editTextYourName.setText(authState.name)
                textViewYourName.setVisible(false)
                editTextYourName.setVisible(false)

                with(textViewEnterDetails) {
                    // The email and name blocks above are hidden, so the details label's top
                    // margin drops to 0; layoutParams is reassigned so the view picks up the
                    // change.
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = 0
                    layoutParams = lp
                }
            }
        }
    }

    fun showStatus(status: ChatMessage.ContactForm.ContactFormState) {
        form?.run {
            when (status) {
                is ChatMessage.ContactForm.ContactFormState.Locked -> {
                    with(editTextYourEmail) {
                        setText(status.email)
                        // TYPE_NULL with focus turned off makes the field read-only while it still
                        // shows the locked value; the same three steps repeat for each field.
                        inputType = InputType.TYPE_NULL
                        isFocusable = false
                        onFocusChangeListener = null
                    }

                    with(editTextEnterDetails) {
                        setText(status.message)
                        inputType = InputType.TYPE_NULL
                        isFocusable = false
                        onFocusChangeListener = null
                    }

                    with(editTextYourName) {
                        setText(status.name)
                        inputType = InputType.TYPE_NULL
                        isFocusable = false
                        onFocusChangeListener = null
                    }

                    with(buttonLeaveMessage) {
                        isEnabled = false
                    }

                    // Locked hides the progress indicator that Responded shows, so the disabled
                    // button takes its place again.
                    progressContactForm.hide()
                    buttonLeaveMessage.show()
                    form?.let { holder ->
                        with(holder.buttonLeaveMessage) {
                            setStrokeWidthResource(2131165352)
                            setStrokeColorResource(2131099769)
                            setTextColor(context.getColor(2131099769))
                            setBackgroundColor(context.getColor(2131099805))
                            text = context.getString(2131886667)
                            icon = context.getDrawable(2131231083)
                        }
                    }
                }

                is ChatMessage.ContactForm.ContactFormState.Responded -> {
                    // Responded only swaps the button for progress; field text and editability
                    // stay as they were.
                    progressContactForm.show()
                    buttonLeaveMessage.hide()
                }

                is ContactFormEditable -> {
                    // After any edit in any of the three fields the button is re-evaluated, e.g.
                    // details and email filled but name blank keeps it disabled.
                    forEachField { field, _ -> field.doAfterTextChanged { buttonLeaveMessage.isEnabled = allFieldsFilled() } }

                    // Each click builds a new action with a fresh random UUID, this message's
                    // messageId and the current details, email and name text.
                    buttonLeaveMessage.setOnSingleClickListener {
                        responseSubmittedCallback(MessengerAction.ContactFormResponseSubmitted(UUID.randomUUID().toString(), message.messageId,
                            editTextEnterDetails.text.toString(), editTextYourEmail.text.toString(), editTextYourName.text.toString()))
                    }
                    // Before any edit, the initial button state depends only on the details field
                    // being non-blank.
                    buttonLeaveMessage.isEnabled = !editTextEnterDetails.text.toString().isBlank()
                }
            }
        }
    }

    override val layoutResId = R.layout.dixa_item_contact_form

    /**
     * Calls function once per field with its input and its label, in the order details, email,
     * name.
     */
    fun forEachField(function: (AppCompatEditText, View) -> Unit) {
        form?.run {
            listOf(
                Pair(editTextEnterDetails, textViewEnterDetails),
                Pair(editTextYourEmail, textViewYourEmail),
                Pair(editTextYourName, textViewYourName)
            ).forEach { pair ->
                function(pair.first, pair.second)
            }
        }
    }

    /**
     * True only when a binding exists and name, email and details all contain non-whitespace text;
     * == true turns the null from a missing binding into false.
     */
    fun allFieldsFilled() =
        form?.run {
            listOf(editTextYourName, editTextYourEmail, editTextEnterDetails).all {
                !it.text.toString().isBlank()
            }
        } == true
}
