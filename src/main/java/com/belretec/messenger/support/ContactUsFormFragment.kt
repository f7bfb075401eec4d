/*
 * Shows a contact form screen in which a UiState flow from the view model decides which of four
 * panels is visible: spinner, form, success or error. On view creation it sizes a status bar strip
 * from window insets, jumps the toolbar motion layout to its end state, paints a top-to-bottom
 * theme gradient, and makes the back and close buttons remove this fragment. A view model event
 * starts attachment picking through an activity result launcher, and the picked items go back to
 * the view model. The form handler is built on FormRequested and reused on FormSubmitError, so a
 * submit error render needs an earlier FormRequested.
 */
package com.belretec.messenger.support

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto
import com.belretec.messenger.forms.databinding.ContactUsFormBinding
import com.belretec.messenger.forms.databinding.DixaFormBinding
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactUsFormFragment : BaseFragment(R.layout.dixa_fragment_contact_us_form) {

    val binding: ContactUsFormBinding by viewBinding(ViewBindingFactory)

    val viewModel: ContactUsFormViewModel by viewModel()

    private lateinit var uiStateHandler: UiStateHandler
    private lateinit var includeFormBinding: DixaFormBinding

    /**
     * Registered as a field initializer, so registration happens when the fragment is constructed,
     * before it starts; the picked list goes to the view model unchanged.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result ->
        viewModel.onAttachmentsPicked(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.constraintLayoutRootContainer.applyWindowInsets(InsetSides.HORIZONTAL)
        // The status bar strip takes the top status bar inset as its height; the insets are
        // returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.viewStatusBar.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.viewStatusBar.requestLayout()
            insets
        }
        // A zero duration makes transitionToEnd snap straight to expanded_no_agent_closed with no
        // visible animation.
        binding.includeDixaToolbar.root.apply {
            setTransition(R.id.collapsed_no_agent, R.id.expanded_no_agent_closed)
            setTransitionDuration(0)
            transitionToEnd()
        }
        // The theme stores colors as untyped values; the cast throws if one is not a Number.
        val dixaTopBarTopColor = (viewModel.theme.colorVariables.dixaTopBarTopColor as Number).toInt()
        val dixaTopBarBottomColor = (viewModel.theme.colorVariables.dixaTopBarBottomColor as Number).toInt()
        binding.includeDixaToolbar.motionLayoutToolbar.background = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setGradientType(GradientDrawable.LINEAR_GRADIENT)
            setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            setColors(intArrayOf(dixaTopBarTopColor, dixaTopBarBottomColor))
        }
        // Uses the gradient's top color so the strip blends into the toolbar.
        binding.viewStatusBar.setBackgroundColor(dixaTopBarTopColor)

        binding.includeDixaToolbar.imageViewArrowBack.bindClickWithDelay { onBackClicked() }

        observeFlow(viewModel.uiState, ::onUiState)

        // The event payload is the input for GetMultipleContents, and the observer is bound to the
        // view lifecycle.
        viewModel.pickAttachmentsEvent.observe(viewLifecycleOwner, EventObserver { activityResultLauncher.launch(it) })

        observeFlow(viewModel.openAttachment, ::openFile)

        binding.includeSuccess.btnClose.bindClickWithDelay(action = this::onBackClicked)
        binding.includeError.btnClose.bindClickWithDelay(action = this::onBackClicked)
    }

    private fun onBackClicked() {
        // Removing the fragment from its parent manager closes the screen; commit runs
        // asynchronously.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onUiState(uiState: UiState) {
        // Every state sets all four panels, so exactly the panels that match stay visible; for
        // example, FormLoadError shows only the error panel, and FormSubmitError keeps the form on
        // screen.
        binding.formRoot.visibility = if (uiState is UiState.FormRequested || uiState is UiState.FormSubmitError) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (uiState is UiState.FormLoading) View.VISIBLE else View.GONE
        binding.includeSuccess.root.visibility = if (uiState is UiState.FormSubmitted) View.VISIBLE else View.GONE
        binding.includeError.root.visibility = if (uiState is UiState.FormLoadError) View.VISIBLE else View.GONE
        when (uiState) {
            is UiState.FormRequested -> {
                // Each FormRequested rebinds the form and replaces the handler, then renders with
                // no values and no errors.
                includeFormBinding = DixaFormBinding.bind(binding.includeForm.root)
                uiStateHandler = UiStateHandler(includeFormBinding, viewModel)
                uiStateHandler.render(uiState.form, emptyMap(), emptyMap())
            }
            // The fields show again with what was typed and the refused field's message.
            is UiState.FormSubmitError -> uiStateHandler.render(uiState.form, uiState.values, uiState.errors)
            is UiState.FormSubmitted -> binding.includeSuccess.textViewMessage.text = uiState.message
            else -> Unit
        }
    }

    private fun openFile(attachment: MessageAttachment.Local) {
    }

    /**
     * Binds against the base container rather than the fragment's root view.
     */
    private object ViewBindingFactory : (BaseFragment) -> ContactUsFormBinding {
        override fun invoke(fragment: BaseFragment) = ContactUsFormBinding.bind(fragment.getBaseContainer())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the Koin module here so the lazily resolved viewModel can find its definitions
        // when onViewCreated first reads it.
        DixaKoinContext.loadKoinModules(contactUsFormModule)
    }

    /**
     * Converts each ValidationDto to one rule, one to one and in order, and any subtype not listed
     * becomes OptionalRule; an empty input gives an empty list.
     */
    fun toValidationItems(
        validations: List<ValidationDto>
    ): ArrayList<ValidationRule2> {
        val result = validations.map {
            when(it) {
                is ValidationDto.MimeTypes -> {
                    ValidationRule2.MimeTypesRule("", it.validMimeTypes)
                }
                is ValidationDto.MaxTextSize -> {
                    ValidationRule2.MaxTextSizeRule("", it.limit)
                }
                is ValidationDto.MaxSingleFileSize -> {
                    ValidationRule2.MaxSingleFileSizeRule("", it.limit)
                }
                is ValidationDto.Regex -> {
                    ValidationRule2.RegexRule("", it.regex)
                }
                is ValidationDto.MaxTotalFilesSize -> {
                    ValidationRule2.MaxTotalFileSizeRule("", it.limit)
                }
                else -> {
                    ValidationRule2.OptionalRule("")
                }
            }
        }
        // Copied into an ArrayList to match the mutable return type.
        return ArrayList(result)
    }
}
