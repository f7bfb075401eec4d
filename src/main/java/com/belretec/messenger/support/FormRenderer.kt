/*
 * Builds the views for one Form inside a form binding. It creates one input per field, restores
 * saved values and errors from the FormManager, and sends edits, file uploads, file removals and
 * submission back to it. Each render call clears the inputs container and rebuilds every input,
 * replacing entries in fieldRenderers by field key. Typing validates without showing errors, while
 * losing focus validates and shows them. The loading flag disables inputs and hides the submit
 * button.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.belretec.messenger.forms.databinding.DixaFormBinding

class FormRenderer(
    private val formManager: FormManager,
    private val form: Form
) {
    /**
     * Keyed by field key, so a repeated render replaces the earlier input for the same field.
     */
    private val fieldRenderers = mutableMapOf<String, FormInput>()
    private val validator = FormValidator()

    // Validates the input and stores its current text or files for this form
    private fun onInputChanged(input: FormInput, field: FormField, showErrors: Boolean) {
        val value = input.currentValue()
        val files = input.currentFiles()
        validator.validate(input, field, showErrors)
        // Null files are stored as an empty list.
        formManager.saveFieldValue(form.id, field.key, field.type, value, files ?: emptyList())
    }

    fun render(formBinding: DixaFormBinding, loading: Boolean) {
        form.header?.title?.let { formBinding.formTitle.setTextWithMarkdownTag(it, "text/html") }
        form.header?.body?.let { formBinding.formBody.setTextWithMarkdownTag(it, "text/html") }

        // A title or body that is absent or empty is hidden.
        formBinding.formTitle.setVisible(form.header?.title?.isNotEmpty() == true)
        formBinding.formBody.setVisible(form.header?.body?.isNotEmpty() == true)

        val fieldValues = formManager.getFieldValues(form.id)
        val fieldErrors = formManager.getFieldErrors(form.id)

        val customInputsContainer = formBinding.formInputs

        // This prevents duplicate views when render runs again on the same binding.
        customInputsContainer.removeAllViews()

        // Email fields reuse the text input with a different integer argument. Attachment inputs
        // get callbacks that upload or remove files for this form and field. Any other field type
        // uses DefaultFieldInput.
        form.fields.forEach { field ->
            val input = when (field) {
                is FormField.TextField -> TextFieldInput(field, 0)
                is FormField.EmailField -> TextFieldInput(field, 32)
                is FormField.SelectField -> DropdownFieldInput(field)
                is FormField.TextAreaField -> TextAreaFieldInput(field)
                is FormField.FilesField -> AttachmentFieldInput(
                    field,
                    validator,
                    { uri -> formManager.uploadFile(form.id, field, uri) },
                    { file -> formManager.removeFile(form.id, field, file) },
                )
                else -> DefaultFieldInput(field)
            }

            fieldRenderers[field.key] = input

            input.createView(LayoutInflater.from(formBinding.root.context), customInputsContainer)

            // Edits save silently, while losing focus also shows validation errors.
            input.setOnValueChanged { onInputChanged(input, field, false) }
            input.setOnFocusLost { onInputChanged(input, field, true) }

            // Restores previously entered values
            if (fieldValues.containsKey(field.key)) {
                // Restored values are validated only when not loading, and errors stay hidden.
                fieldValues[field.key]?.value?.let { value ->
                    input.setValue(value)

                    if (!loading) {
                        validator.validate(input, field, false)
                    }
                }

                fieldValues[field.key]?.files?.let { files ->
                    input.setFiles(
                        files.map { file ->
                            FormField.File(
                                id = file.id,
                                name = file.name,
                                size = file.size,
                                uri = file.uri,
                                url = file.url,
                                checksum = file.checksum,
                                uploadKey = file.uploadKey,
                                status = when {
                                    // When not loading, the stored status is kept. When loading, a
                                    // file with both a url and a checksum is shown as Uploaded;
                                    // for example, a url "a" and checksum "b" give Uploaded, while
                                    // a null checksum keeps the stored status.
                                    !loading || file.url.isNullOrEmpty() || file.checksum.isNullOrEmpty() -> file.status
                                    else -> UploadStatus.Uploaded
                                }
                            )
                        }
                    )
                }
            }

            // Maps the stored error code to its message resource
            if (fieldErrors.containsKey(field.key)) {
                // A missing entry becomes an empty string and takes the else branch, like any
                // unknown code. Several codes share one message.
                val error = when (fieldErrors[field.key] ?: "") {
                    "REQUIRED" -> 2131886700
                    "MIME_TYPES" -> 2131886696
                    "REGEX" -> 2131886698
                    "MAX_TEXT_SIZE" -> 2131886695
                    "MAX_SINGLE_FILE_SIZE" -> 2131886694
                    "MAX_TOTAL_FILE_SIZE" -> 2131886697
                    "invalid-file-size", "invalid-checksum" -> 2131886696
                    "file-size-exceeds-limit" -> 2131886694
                    "invalid-mime-type", "unsafe-html-as-plain-text" -> 2131886696
                    else -> 2131886692
                }

                input.showError(error)
            }

            // While loading, every input is disabled and loses focus so it cannot be edited.
            if (loading) {
                input.disable()
                input.clearFocus()
            }
        }

        formBinding.submitFormButton.isVisible = loading.not()
        // Falls back to a string resource when the header has no submit text.
        formBinding.submitFormButton.text = form.header?.submitButtonText
            ?: formBinding.root.context.getString(2131886770)

        // Each click submits the whole form through the FormManager.
        formBinding.submitFormButton.setOnSingleClickListener {
            formManager.submitForm(form)
        }
    }
}
