/*
 * Acts on an edit text and its label text view according to variant. Variant 0 recolors the label
 * once, right away, using a color resolved through the ColorStateHolder. Any other variant hands
 * the same holder to a focus listener installed on the edit text.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

class EditTextFocusHandler(
    @JvmField val context: ColorStateHolder,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), Function2<AppCompatEditText, AppCompatTextView, Unit> {

    override fun invoke(editText: AppCompatEditText, textView: AppCompatTextView) {
        // Variant 0 recolors the label when the field already holds text; any other variant installs the focus listener.
        when (variant) {
            0 -> {
                val content = editText.text
                // Null or whitespace-only text leaves the label's color unchanged.
                if (content != null && !content.isBlank()) {
                    textView.setTextColor(ColorResolver.resolve(context, 2131099787))
                }
            }
            else -> editText.setOnFocusChangeListener(EditTextFocusColorListener(editText, textView, context, 0))
        }
    }
}
