/*
 * Presents a FormField as a text area. inflate builds and attaches the view and stores a binding,
 * and the text, enable and error methods all work through that binding. Calling any of them before
 * inflate throws, since binding is lateinit. The field holds no files: getFiles returns null and
 * onFilesChanged does nothing.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import no.norsatix.tienda.R

/**
 * Text area field.
 */
internal class DixaFormTextAreaView(fieldModel: FormField) : FormFieldView {
    val fieldModel: FormField = fieldModel
    private lateinit var binding: FormTextFieldInputBinding
    private var listener: FocusSearchDispatcher? = null
    private var validator: ErrorHandler? = null

    override fun getFiles(): List<Any>? {
        return null
    }

    override fun getText(): String {
        return binding.textArea.text.toString()
    }

    override fun inflate(layoutInflater: LayoutInflater, viewGroup: ViewGroup) {
        val inflate = layoutInflater.inflate(R.layout.dixa_form_text_area_input, viewGroup, false)
        viewGroup.addView(inflate)
        // missingId always names the next lookup, so the exception reports the first child not
        // found; a layout without R.id.label, for example, throws with that id's resource name.
        var missingId = R.id.error_label
        val errorLabel = KoinHolder.findChildViewById(R.id.error_label, inflate) as MaterialTextView?
        if (errorLabel != null) {
            missingId = R.id.label
            val label = KoinHolder.findChildViewById(R.id.label, inflate) as MaterialTextView?
            if (label != null) {
                missingId = R.id.text_area
                val textArea = KoinHolder.findChildViewById(R.id.text_area, inflate) as TextInputEditText?
                if (textArea != null) {
                    val newBinding = FormTextFieldInputBinding(inflate as LinearLayoutCompat, errorLabel, label, textArea, 0)
                    binding = newBinding
                    // Fresh ids stop several fields inflated into one parent from sharing these
                    // ids, so lookups by id there don't collide.
                    label.id = View.generateViewId()
                    textArea.id = View.generateViewId()
                    errorLabel.id = View.generateViewId()
                    val fieldModel = this.fieldModel
                    // A required field gets a trailing marker, so label "Name" shows as "Name *".
                    // An empty or null label hides the view (8 is GONE, 0 is VISIBLE).
                    label.setText(if (fieldModel.hasRequiredValidation()) "${fieldModel.label} *" else fieldModel.label)
                    label.setVisibility(if (fieldModel.label.isNullOrEmpty()) 8 else 0)
                    textArea.setHint(fieldModel.placeholder)
                    textArea.addTextChangedListener(SelectTextWatcher(this, 3))
                    textArea.setOnFocusChangeListener(FocusListener(this, 5))
                    return
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onFilesChanged(files: ArrayList<Any>) {
    }

    override fun setListener(focusSearchDispatcher: FocusSearchDispatcher) {
        this.listener = focusSearchDispatcher
    }

    override fun setText(str: String) {
        binding.textArea.setText(str)
    }

    override fun setValidator(errorHandler: ErrorHandler) {
        this.validator = errorHandler
    }

    override fun disable() {
        binding.textArea.setEnabled(false)
    }

    override fun hideError() {
        val binding = binding
        // hideError and resetError both hide the label and differ only in the FocusUtils call made
        // on the text area.
        binding.errorLabel.setVisibility(8)
        FocusUtils.clearError(binding.textArea)
    }

    override fun resetError() {
        val binding = binding
        binding.errorLabel.setVisibility(8)
        FocusUtils.reset(binding.textArea)
    }

    override fun showError(i: Int) {
        val binding = binding
        binding.errorLabel.setVisibility(0)
        // i is a string resource id, since setText(Int) loads a resource.
        binding.errorLabel.setText(i)
        FocusUtils.markError(binding.textArea)
    }
}
