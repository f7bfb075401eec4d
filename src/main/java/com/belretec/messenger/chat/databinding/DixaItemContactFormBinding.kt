/*
 * Holds the contact form row's views exactly as the caller passes them: three entry fields with
 * their labels, the email field's input layout, the leave-message button and a progress bar. There
 * is no bind function, so the caller looks up the views and must pass them in constructor order.
 * The parameter order is alphabetical, not the on-screen order.
 */
package com.belretec.messenger.chat.databinding

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of the layout dixa_item_contact_form (the views its binder in com.belretec.messenger.support looks up).
 */
class DixaItemContactFormBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buttonLeaveMessage: MaterialButton,
    @JvmField val editTextEnterDetails: AppCompatEditText,
    @JvmField val editTextYourEmail: AppCompatEditText,
    @JvmField val editTextYourName: AppCompatEditText,
    @JvmField val inputLayoutYourEmail: TextInputLayout,
    @JvmField val progressContactForm: ProgressBar,
    @JvmField val textViewEnterDetails: AppCompatTextView,
    @JvmField val textViewYourEmail: AppCompatTextView,
    @JvmField val textViewYourName: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
