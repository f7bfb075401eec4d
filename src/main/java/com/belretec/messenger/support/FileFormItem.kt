/*
 * Binds one attached form file to its row layout: the name, a label with size and extension, a
 * delete button and a status area. State carries the file, a disabled flag and the validation
 * result, and bind reads it every time the row is shown. A failed validation takes precedence over
 * the upload status. Otherwise the status picks between progress, a done icon and error text.
 * Status views are set through viewBinding and stay unchanged when it is null.
 */
package com.belretec.messenger.support

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.belretec.messenger.forms.databinding.DixaFormFileBinding

import no.norsatix.tienda.R

import java.util.Locale

class FileFormItem(
    val state: State,
    val onRemoveCallback: Function0<Unit>
) : BindableItem<DixaFormFileBinding>(state) {
    /**
     * Builds the info label from size and extension; for example, report.pdf of 2,621,440 bytes
     * gives "2.50 MB PDF".
     */
    override fun bind(binding: DixaFormFileBinding) {
        binding.fileNameLabel.text = state.file.name
        val builder = StringBuilder()
        val file = state.file
        val size = file.size
        // Exactly 1,048,576 bytes is not above the threshold, so it shows as "1024.00 kB".
        // Locale.US keeps the decimal point the same on every device.
        val sizeText = if (size > 1048576L) {
            String.format(Locale.US, "%.02f MB", size / 1048576f)
        } else {
            String.format(Locale.US, "%.02f kB", size / 1024f)
        }
        builder.append(sizeText).append(' ')
        val name = file.name
        val dotIndex = name.lastIndexOf('.')
        // A name with no dot, or one ending in a dot, yields an empty extension, which leaves a
        // trailing space such as "12.00 kB ".
        val extension = if (dotIndex >= 0 && dotIndex < name.length - 1) {
            name.substring(dotIndex + 1).uppercase()
        } else {
            ""
        }
        binding.fileInfoLabel.text = builder.append(extension).toString()
        val deleteButton = binding.deleteButton
        // The click listener is bound on every bind; isEnabled and the tint below follow
        // state.disabled.
        deleteButton.onClick(FileRemoveClickListener(this))
        val context: Context
        val colorRes: Int
        if (state.disabled) {
            deleteButton.isEnabled = false
            context = deleteButton.context
            colorRes = 2131099790
        } else {
            deleteButton.isEnabled = true
            context = deleteButton.context
            colorRes = 2131099768
        }
        deleteButton.imageTintList = ContextCompat.getColorStateList(context, colorRes)
        val validationResult = state.validationResult
        // An Invalid result shows the error icon and the validator's message in place of the
        // upload status.
        if (validationResult is FormValidator.ValidationResult.Invalid) {
            val messageRes = validationResult.messageRes
            val current = viewBinding
            if (current != null) {
                val statusIcon = current.statusIcon
                statusIcon.visibility = View.VISIBLE
                current.progressBarLoading.visibility = View.GONE
                statusIcon.setImageDrawable(current.drawable(2131231096))
                val errorLabel = current.errorLabel
                errorLabel.visibility = View.VISIBLE
                errorLabel.setText(messageRes)
            }
        } else {
            // The upload status is matched by ordinal: 0 shows progress, 1 the done icon, 2 the error message
            when (file.uploadStatus.ordinal) {
                0 -> {
                    val current = viewBinding
                    if (current != null) {
                        current.progressBarLoading.visibility = View.VISIBLE
                        current.statusIcon.visibility = View.GONE
                        current.errorLabel.visibility = View.GONE
                    }
                }

                1 -> {
                    val current = viewBinding
                    if (current != null) {
                        current.progressBarLoading.visibility = View.GONE
                        val statusIcon = current.statusIcon
                        statusIcon.visibility = View.VISIBLE
                        current.errorLabel.visibility = View.GONE
                        statusIcon.setImageDrawable(current.drawable(2131231125))
                    }
                }

                2 -> {
                    // A failed upload shows the file's own error message rather than a string
                    // resource.
                    val errorMessage = file.errorMessage
                    val current = viewBinding
                    if (current != null) {
                        val statusIcon = current.statusIcon
                        statusIcon.visibility = View.VISIBLE
                        current.progressBarLoading.visibility = View.GONE
                        statusIcon.setImageDrawable(current.drawable(2131231096))
                        val errorLabel = current.errorLabel
                        errorLabel.visibility = View.VISIBLE
                        errorLabel.text = errorMessage
                    }
                }
            }
        }
    }

    override val bindingFactory: (View) -> DixaFormFileBinding = DixaFormFileBinding::bind

    override val layoutResId: Int = R.layout.dixa_form_file

    /**
     * As a data class, two states with the same file, disabled flag and validation result compare
     * equal.
     */
    data class State(val file: FileInfo, val disabled: Boolean, val validationResult: FormValidator.ValidationResult)
}
