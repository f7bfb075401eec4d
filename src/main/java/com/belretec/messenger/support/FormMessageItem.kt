package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.forms.databinding.DixaFormBinding
import com.belretec.messenger.support.ChatMessage.Form.FormState
import no.norsatix.tienda.R

/**
 * A form sent into the chat, shown by its FormRenderer (one input per field, the submit button) from the values
 * and errors its [formManager] keeps. Submitted and accepted forms show the values read-only, without the button.
 */
class FormMessageItem(
    @JvmField val message: ChatMessage.Form,
    @JvmField val formManager: FormManager,
) : BindableItem<DixaFormBinding>(message) {

    @JvmField
    val formPresenter: FormRenderer = FormRenderer(formManager, Form(message.formId, Form.Header(message.labels?.get("title"), null, null), message.fields))

    override fun bind(binding: DixaFormBinding) {
        renderState(binding, message.state as FormState)
    }

    override val bindingFactory: (View) -> DixaFormBinding = DixaFormBinding::bind

    override val layoutResId: Int get() = R.layout.dixa_form

    fun renderState(formBinding: DixaFormBinding, state: FormState) {
        // Filled and submitted forms push their stored values with no errors and render read-only.
        when (state) {
            is FormState.Locked -> {
                formManager.update(message.formId, state.responses, emptyMap())
                formPresenter.render(formBinding, true)
            }
            is FormState.Responded -> {
                formManager.update(message.formId, state.responses, emptyMap())
                formPresenter.render(formBinding, true)
            }
            is FormState.Failure -> {
                formManager.update(message.formId, state.responses, state.invalidInputs)
                formPresenter.render(formBinding, false)
            }
            FormState.Empty -> formPresenter.render(formBinding, false)
        }
    }
}
