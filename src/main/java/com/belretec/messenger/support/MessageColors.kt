/*
 * Shows a full-height bottom sheet form where the user enters a name and an email to claim an
 * identity. Focus handlers and text watchers get the binding and this fragment so they can restyle
 * fields and the continue button. The button and the email keyboard action both send the entered
 * values to the view model. Observed view model events swap the button for a progress indicator
 * and dismiss the sheet once identified.
 */
package com.belretec.messenger.support

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.norsatix.tienda.R

class MessageColors : BaseBottomSheetFragment(R.layout.dixa_fragment_claim_identity) {
    private val viewModel by viewModel<ComponentViewModel>()
    val binding by viewBinding(TextColorState::bind)
    /**
     * isFormValid rejects the form while this is Empty, whatever the fields contain.
     */
    var state: FormState = Initial

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogAdjustResize)
    }

    override fun onStart() {
        super.onStart()
        (view?.parent as? View)?.let { container ->
            BottomSheetBehavior.from(container).run {
                // The container is stretched to match parent and forced expanded, skipping
                // collapse and drag, so the form opens at full height and stays there.
                container.layoutParams = container.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                skipCollapsed = true
                isDraggable = false
                this.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            imageViewCloseClaimIdentity.onClick { dismissWithAnimation() }

            editTextYourName.onFocusChange(textViewYourName, binding)
            editTextYourEmail.onFocusChange(textViewYourEmail, binding)
            editTextYourName.addTextChangedListener(NameTextWatcher(binding, this@MessageColors))
            editTextYourEmail.addTextChangedListener(EmailTextWatcher(binding, this@MessageColors))
            buttonContinue.onClick {
                viewModel.claimIdentity(
                    name = editTextYourName.text.toString(),
                    email = editTextYourEmail.text.toString(),
                )
            }
            // Sets the button from the field contents as they are when the view is created.
            buttonContinue.setEnabledState(isFormValid())

            textViewYourName.markRequired()
            textViewYourEmail.markRequired()
        }
        viewModel.pendingEvents.observe(viewLifecycleOwner, ::observeState)

        with(binding) {
            editTextYourName.requestFocus()
            // The keyboard action on the name field moves focus to the email field and reports the
            // action as handled.
            editTextYourName.setOnEditorActionListener(
                TextView.OnEditorActionListener { _, _, _ ->
                    editTextYourEmail.requestFocus().let { true }
                },
            )
            // The email field's keyboard action submits the same two values as the continue button
            // and consumes the event.
            editTextYourEmail.setOnEditorActionListener(
                TextView.OnEditorActionListener { _, _, _ ->
                    viewModel.claimIdentity(
                        name = binding.editTextYourName.text.toString(),
                        email = binding.editTextYourEmail.text.toString(),
                    )
                    true
                },
            )
        }
    }

    /**
     * Loading hides the continue button behind the progress indicator. Identified and Error both
     * restore it, and only Identified closes the sheet.
     */
    private fun observeState(state: State) = binding.apply {
        when (state) {
            is State.Loading -> {
                setLoading(true)
            }
            is State.Identified -> {
                setLoading(false)
                dismiss()
            }
            is State.Error -> {
                setLoading(false)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        with(binding) {
            buttonContinue.setVisible(!isLoading)
            progressClaimIdentity.setVisible(isLoading)
        }
    }

    /**
     * Needs a state other than Empty and both fields holding non-whitespace text; a name of only
     * spaces counts as blank.
     */
    fun isFormValid(): Boolean {
        with(binding) {
            return state != Empty && editTextYourName.text.toString().isNotBlank()
                && editTextYourEmail.text.toString().isNotBlank()
        }
    }

    companion object {

        @JvmStatic
        fun updateFocusStyle(fragment: MessageColors, editText: AppCompatEditText, hasFocus: Boolean) {
            // Focused fields get a close icon at the end and the focused background. Unfocused
            // fields clear the end icon by passing resource 0 and use the default background.
            val (compoundDrawableEnd, backgroundRes) = if (hasFocus)
                R.drawable.dixa_ic_close_filter to R.drawable.dixa_sp_background_edit_text_focused
            else
                0 to R.drawable.dixa_background_edit_text

            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, compoundDrawableEnd, 0)
            editText.background = getDrawable(fragment.binding, backgroundRes)
        }
    }
}
