package com.belretec.messenger.support

import android.text.InputType
import android.view.View
import android.widget.EditText
import com.belretec.messenger.forms.databinding.DixaFormBinding
import com.belretec.messenger.support.ChatMessage.Form.FormState
import no.norsatix.tienda.R
import java.util.UUID

/**
 * A form sent into the chat: its title, one input per text field (as the contact form shows them) and the submit
 * button. Submitted and accepted forms show the values read-only, without the button.
 */
class FormMessageItem(
    @JvmField val message: ChatMessage.Form,
    private val responseSubmittedCallback: (MessengerAction.FormResponseSubmitted) -> Unit,
) : BindableItem<DixaFormBinding>(message) {

    override fun bind(binding: DixaFormBinding) {
        renderState(binding, message.state as FormState)
    }

    override val bindingFactory: (View) -> DixaFormBinding = DixaFormBinding::bind

    override val layoutResId: Int get() = R.layout.dixa_form

    fun renderState(formBinding: DixaFormBinding, state: FormState) {
        // Filled and submitted forms show their stored values read-only.
        when (state) {
            is FormState.Locked -> render(formBinding, state.responses, true)
            is FormState.Responded -> render(formBinding, state.responses, true)
            is FormState.Failure -> render(formBinding, state.responses, false)
            FormState.Empty -> render(formBinding, emptyMap(), false)
        }
    }

    private fun render(formBinding: DixaFormBinding, values: Map<String, UploadForm>, loading: Boolean) {
        val context = formBinding.root.context
        val title = message.labels?.get("title")
        formBinding.formTitle.text = title
        formBinding.formTitle.setVisible(!title.isNullOrEmpty())
        formBinding.formBody.setVisible(false)
        // Cleared first so a repeated render does not append a second set of inputs.
        formBinding.formInputs.removeAllViews()
        val fields = message.fields.filter { it.type == FieldType2.TEXT_FIELD || it.type == FieldType2.EMAIL || it.type == FieldType2.TEXT_AREA }
        val inputs = fields.associateWith { field ->
            EditText(context).apply {
                tag = field.key
                hint = field.label
                inputType = when (field.type) {
                    FieldType2.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    FieldType2.TEXT_AREA -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    else -> InputType.TYPE_CLASS_TEXT
                }
                setText(values[field.key]?.label.orEmpty())
                isEnabled = !loading
                formBinding.formInputs.addView(this)
            }
        }
        // Submit is hidden once the form is sent.
        formBinding.submitFormButton.setVisible(!loading)
        formBinding.submitFormButton.text = context.getString(R.string.dixa_form_submit)
        formBinding.submitFormButton.setOnSingleClickListener {
            val responses = inputs.entries.associate { (field, input) -> field.key to UploadForm(field.type, input.text.toString()) }
            responseSubmittedCallback(MessengerAction.FormResponseSubmitted(message.formId, message.formVersion, UUID.randomUUID().toString(),
                message.messageId, message.labels, message.fields, responses, message.preSubmit))
        }
    }
}
