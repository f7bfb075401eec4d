/*
 * Describes the pre-submit confirmation in a parcelable form, so it fits in a Bundle.
 */
package com.belretec.messenger.support

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Confirmation asked before a form is submitted: a question and its buttons. */
@Parcelize
data class FormPreSubmit(
    val question: String,
    val buttons: List<Button>
) : Parcelable {
    /**
     * Pairs a visible label with the action it triggers.
     */
    @Parcelize
    data class Button(
        val label: String,
        val action: FormAction
    ) : Parcelable
}
