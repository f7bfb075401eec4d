/*
 * Renders one text form field: a label, an input and an error label inflated from a layout. Text
 * edits and focus changes go to whichever listener is set at the time of the event. showError,
 * resetError and hideError toggle the error label and the input's highlight. inflate must run
 * before any method that touches the binding.
 */
package com.belretec.messenger.support

import android.net.Uri
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belretec.messenger.forms.databinding.DixaFormTextFieldInputBinding
import no.norsatix.tienda.R

class FormTextFieldView(
    private val field: FormField,
    private val inputType: Int,
) : FormFieldView {
    private var listener: FormFieldListener? = null
    private var callback: ErrorHandler? = null
    /**
     * Set only in inflate, so the text, error and disable calls fail if they run before it.
     */
    private lateinit var binding: DixaFormTextFieldInputBinding

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) {
        // The view is inflated without attaching, then added to the parent by hand before binding.
        val view = inflater.inflate(R.layout.dixa_form_text_field_input, parent, false)

        parent.addView(view)
        binding = DixaFormTextFieldInputBinding.bind(view)

        // Fresh ids keep several copies of this layout in one parent from sharing ids.
        binding.label.id = View.generateViewId()
        binding.textField.id = View.generateViewId()
        binding.errorLabel.id = View.generateViewId()

        // Required fields get a marker, so "Email" is shown as "Email *".
        binding.label.text = if (field.hasRequiredValidation()) "${field.label} *" else field.label
        binding.label.visibility =
            if (field.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.textField.hint = field.placeholder
        // The caller's flags are ORed onto the plain-text class.
        binding.textField.inputType = inputType or InputType.TYPE_CLASS_TEXT
        // Reads the listener at event time, so setListener can run after inflate.
        binding.textField.addTextChangedListener(FormTextWatcher(listener = { listener?.onTextChange(it) }))
        binding.textField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> listener?.onFocusChange(hasFocus) }
    }

    override fun setListener(listener: FormFieldListener) {
        this.listener = listener
    }

    override fun setCallback(callback: ErrorHandler) {
        this.callback = callback
    }

    /**
     * A text field holds no files, so it reports none and setFiles ignores its input.
     */
    override fun getFiles() = null

    override fun setFiles(files: ArrayList<Uri>) {
    }

    override fun setText(s: String) {
        binding.textField.setText(s)
    }

    override fun getText() = binding.textField.text.toString()

    override fun showError(res: Int) {
        binding.errorLabel.visibility = View.VISIBLE
        binding.errorLabel.setText(res)
        FocusUtils.highlight(binding.textField)
    }

    override fun resetError() {
        binding.errorLabel.visibility = View.GONE
        FocusUtils.reset(binding.textField)
    }

    override fun hideError() {
        binding.errorLabel.visibility = View.GONE
        FocusUtils.unhighlight(binding.textField)
    }

    override fun disable() {
        binding.textField.isEnabled = false
    }
}
