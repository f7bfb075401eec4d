/*
 * Focus listener that recolors a label beside an edit text: the label takes the first color while
 * the field has focus or holds non-blank text, and the second only when the field is unfocused and
 * its text is blank or null.
 */
package com.belretec.messenger.support

import androidx.viewbinding.ViewBinding as EditTextState
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

class EditTextFocusColorListener(
  val editText: AppCompatEditText,
  val textView: AppCompatTextView,
  val state: EditTextState,
  val mode: Int
) : View.OnFocusChangeListener {
  // Color resource ids: the first while focused or filled, the second while empty
  override fun onFocusChange(view: View?, hasFocus: Boolean) {
    // mode only picks which type state is cast to before the ColorResolver lookup; a state of the
    // other type throws ClassCastException.
    when (mode) {
      0 -> {
        val color = when {
          hasFocus -> 2131099787
          editText.text.isNullOrBlank().not() -> 2131099787
          else -> 2131099770
        }

        textView.setTextColor(ColorResolver.getColor(state as ColorStateHolder, color))
      }

      else -> {
        val color = when {
          hasFocus -> 2131099787
          editText.text.isNullOrBlank().not() -> 2131099787
          else -> 2131099770
        }

        textView.setTextColor(ColorResolver.getColor(state as TextColorState, color))
      }
    }
  }
}
