/*
 * Renders a form select field as a read-only text box with a dropdown of the field's options, and
 * forwards text and focus changes to a listener that may be set at any time. createView must run
 * before any method that touches binding, because binding is lateinit and throws until it is
 * assigned. Showing an error reveals the label and marks the select through FocusUtils, hiding or
 * resetting hides the label again, and the file methods do nothing because this field carries no
 * files.
 */
package com.belretec.messenger.support

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.belretec.messenger.forms.databinding.DixaFormSelectInputBinding
import no.norsatix.tienda.R

internal class SelectInputView(
    private val field: FormField.SelectField,
) : SelectFieldView {
    private lateinit var binding: DixaFormSelectInputBinding

    /**
     * The listener is read when each event fires, so one set after createView still receives text
     * and focus changes.
     */
    private var listener: FormFieldListener? = null

    private var errorHandler: ErrorHandler? = null

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) {
        val root = inflater.inflate(R.layout.dixa_form_select_input, parent, false)
        // The view is inflated with attachToRoot false, so it has to be added to the parent here.
        parent.addView(root)
        val binding = DixaFormSelectInputBinding.bind(root)
        this.binding = binding

        binding.label.apply {
            // Fresh ids keep views unique when several fields are inflated from the same layout.
            id = View.generateViewId()
            val required = field.hasRequiredValidation
            // A required field gets a trailing asterisk; for example, the label Country becomes
            // Country *.
            text = if (required) "${field.label} *" else field.label
            // A null or empty label is hidden entirely.
            visibility = if (field.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.select.apply {
            inputType = InputType.TYPE_NULL
            id = View.generateViewId()
            hint = field.placeholder
            val adapter =
                ArrayAdapter(
                    context,
                    android.R.layout.simple_list_item_1,
                    field.options,
                )
            setAdapter(adapter)
            // TYPE_NULL together with a null keyListener blocks typing and the soft keyboard, so
            // the text changes only through picking an option or calling setValue.
            inputType = InputType.TYPE_NULL
            keyListener = null
            addTextChangedListener(FormTextWatcher(listener = { listener?.onTextChange(it) }))
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    listener?.onFocusChange(hasFocus)
                }
        }
        binding.selectLayout.id = View.generateViewId()
        binding.errorLabel.id = View.generateViewId()
    }

    override fun showError(errorMessageResId: Int) {
        binding.errorLabel.apply {
            setText(errorMessageResId)
            visibility = View.VISIBLE
        }
        FocusUtils.markError(binding.select)
    }

    override fun setListener(listener: FormFieldListener?) {
        this.listener = listener
    }

    override fun setErrorHandler(errorHandler: ErrorHandler?) {
        this.errorHandler = errorHandler
    }

    /**
     * Returns the current text, which is an empty string until an option is picked or a value is
     * set.
     */
    override val value: String
        get() = binding.select.text.toString()

    override fun onFilesChanged(files: ArrayList<FormField.File>) {
        // NO-OP
    }

    override val files: List<FormField.File>?
        get() = null

    override fun setValue(s: String) {
        // setText also triggers the text watcher, so the listener receives onTextChange for values
        // set in code.
        binding.select.setText(s)
    }

    override fun hideError() {
        binding.errorLabel.visibility = View.GONE
        FocusUtils.clearError(binding.select)
    }

    override fun disable() {
        // Only the select is disabled; the label and the error label are left unchanged.
        binding.select.isEnabled = false
    }

    override fun resetError() {
        binding.errorLabel.visibility = View.GONE
        FocusUtils.resetError(binding.select)
    }
}
