/*
 * Builds the contact form screen. ContactUsFormViewModel loads the form once at creation, moving
 * uiState from FormLoading to FormRequested or FormLoadError; submit goes back to FormLoading and
 * ends in FormSubmitted, FormSubmitError or FormLoadError. UiStateHandler renders a FormDto into
 * the binding, keeps each text input by field id, and its submit button hands those texts back to
 * submit. Picked attachment Uris accumulate in attachments.
 */
package com.belretec.messenger.support

import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.FormDto
import com.belretec.messenger.form.without.conversation.data.entity.FormFieldSubmissionValidationFailed
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import com.belretec.messenger.forms.databinding.DixaFormBinding
import com.squareup.moshi.Moshi
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.Side
import dev.chrisbanes.insetter.windowInsetTypesOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.module.Module
import retrofit2.HttpException

/*
 * The contact form's pieces (form without a conversation) that ContactUsFormFragment names, written from it
 * and from the form's states as the SDK shows them (loading, the form, its field errors, sent, failed).
 */

/** What the contact form shows. */
internal sealed class UiState {
    /**
     * Initial state, and also the state submit sets while its request runs.
     */
    object FormLoading : UiState()
    data class FormRequested(val form: FormDto) : UiState()
    /** The submitted values and, by field id, the message of the field the form host refused. */
    data class FormSubmitError(val form: FormDto, val values: Map<String, String>, val errors: Map<String, Int>) : UiState()
    /**
     * reason defaults to null; submit failures that are not a readable field validation also end
     * here.
     */
    data class FormLoadError(val reason: Throwable? = null) : UiState()
    data class FormSubmitted(val message: String) : UiState()
}

/** A file the user attached, on the device. */
sealed class MessageAttachment {
    data class Local(val uri: Uri) : MessageAttachment()
}

/** The contact form toolbar's gradient colours. */
data class FormColorVariables(val dixaTopBarTopColor: Int, val dixaTopBarBottomColor: Int)

data class FormTheme(val colorVariables: FormColorVariables)

/** Runs [onEvent] with each value the observed event stream posts. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = onEvent(value)
}

object DixaKoinContext {
    fun loadKoinModules(module: Module) = KoinHolder.koinApp.koin.loadModules(listOf(module))
}

/** Which sides of a view take the system bars' insets as padding. */
object InsetSides {
    /**
     * Bitwise union of left and right, so padding goes on both horizontal edges and never on top
     * or bottom.
     */
    const val HORIZONTAL = Side.LEFT or Side.RIGHT
}

fun View.applyWindowInsets(sides: Int) {
    Insetter.builder().padding(windowInsetTypesOf(navigationBars = true, statusBars = true), sides).applyToView(this)
}

fun View.bindClickWithDelay(action: () -> Unit) = onClick { action() }

/**
 * The contact form of the messenger's form-without-conversation mode: loads the form of the organization and
 * endpoint the settings name from the forms host, sends the filled-in fields and tells how it went.
 */
class ContactUsFormViewModel(private val formsService: FormsService, settingsRepository: SettingsRepository, private val formsJson: Moshi) : ViewModel() {
    /**
     * The cast ties this view model to SettingsRepositoryImpl; any other implementation throws
     * ClassCastException at construction.
     */
    private val settingsStore = (settingsRepository as SettingsRepositoryImpl).settingsStore
    /**
     * Read once, so later settings changes don't reach this instance; first and second are the
     * first two arguments of both getForm and submitForm.
     */
    private val endpoint = settingsStore.getFormEndpoint()

    /**
     * The stored colour pair maps first to the toolbar's top colour and second to its bottom
     * colour.
     */
    val theme = settingsStore.getThemeColors().colors.let { FormTheme(FormColorVariables(it.first, it.second)) }
    internal val uiState = MutableStateFlow<UiState>(UiState.FormLoading)
    /** The type of the files to pick, each time the form asks for attachments. */
    val pickAttachmentsEvent = MutableLiveData<String>()
    /**
     * No replay buffer, so an attachment emitted while nobody collects is dropped.
     */
    val openAttachment = MutableSharedFlow<MessageAttachment.Local>()
    val attachments = mutableListOf<MessageAttachment.Local>()

    init {
        viewModelScope.launch {
            uiState.value = try {
                UiState.FormRequested(formsService.getForm(endpoint.first, endpoint.second) as FormDto)
            } catch (ex: Exception) {
                Logger.warn("Contact form could not load", ex)
                UiState.FormLoadError(ex)
            }
        }
    }

    fun pickAttachments() {
        pickAttachmentsEvent.value = "*/*"
    }

    fun onAttachmentsPicked(result: List<Uri>) {
        attachments += result.map { MessageAttachment.Local(it) }
    }

    internal fun submit(form: FormDto, values: Map<String, String>) {
        // Set before the coroutine starts, so the form gives way to the loading state at once.
        uiState.value = UiState.FormLoading
        viewModelScope.launch {
            // Each value becomes a text/plain part keyed by its field id; an empty map sends no
            // parts.
            val parts: Map<String, RequestBody> = values.mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
            uiState.value = try {
                // Language is fixed to "en"; the version is the one of the form that was shown.
                formsService.submitForm(endpoint.first, endpoint.second, form.formVersion, "en", parts)
                UiState.FormSubmitted(form.submitSuccessMessage)
            } catch (ex: HttpException) {
                // Null at any step, or a body Moshi can't parse (runCatching swallows the
                // exception), leaves failed null and falls through to FormLoadError.
                val failed = ex.response()?.errorBody()?.string()?.let { body ->
                    runCatching { formsJson.adapter(FormFieldSubmissionValidationFailed::class.java).fromJson(body) }.getOrNull()
                }
                if (failed != null) {
                    // E.g. a Required failure on field "email" gives errors = {"email": the
                    // required-field message}, which render shows on that input; validation kinds
                    // not listed get the generic message.
                    val message = when (failed.validation) {
                        is ValidationDto.Regex -> R.string.dixa_form_error_invalid_format
                        is ValidationDto.MaxTextSize -> R.string.dixa_form_error_text_too_long
                        is ValidationDto.Required -> R.string.dixa_form_error_required
                        else -> R.string.dixa_form_error_generic
                    }
                    // Only the one refused field is reported; values go back so render can refill
                    // every input.
                    UiState.FormSubmitError(form, values, mapOf(failed.fieldId to message))
                } else {
                    UiState.FormLoadError(ex)
                }
            } catch (ex: Exception) {
                UiState.FormLoadError(ex)
            }
        }
    }
}

/** Puts the form's fields into its binding (one input per field, its label as hint) and reads them back. */
internal class UiStateHandler(private val formBinding: DixaFormBinding, private val viewModel: ContactUsFormViewModel) {
    /**
     * Insertion-ordered map of field id to input; Files fields never get an entry, so submit sends
     * no value for them.
     */
    private val inputs = LinkedHashMap<String, EditText>()

    /**
     * Clears old views and the input map first, so rendering again after FormSubmitError leaves no
     * stale inputs.
     */
    fun render(form: FormDto, values: Map<String, String>, errors: Map<String, Int>) {
        val context = formBinding.root.context
        formBinding.formTitle.visibility = View.GONE
        formBinding.formBody.visibility = View.GONE
        formBinding.formInputs.removeAllViews()
        inputs.clear()
        // The when must cover all five kinds to destructure id and label; a new FieldDto kind
        // won't compile until it gets a branch.
        form.fields.forEach { field ->
            val (id, label) = when (field) {
                is FieldDto.TextField -> field.fieldId to field.label
                is FieldDto.TextArea -> field.fieldId to field.label
                is FieldDto.Email -> field.fieldId to field.label
                is FieldDto.Select -> field.fieldId to field.label
                is FieldDto.Files -> field.fieldId to field.label
            }
            // A Files field becomes a button that starts picking attachments; return@forEach skips
            // the text input for it.
            if (field is FieldDto.Files) {
                formBinding.formInputs.addView(Button(context).apply {
                    text = field.addFileLabel ?: label
                    setOnClickListener { viewModel.pickAttachments() }
                })
                return@forEach
            }
            val input = EditText(context).apply {
                tag = id
                hint = label
                // Email gets the email keyboard and TextArea multi-line text; TextField and Select
                // both get plain text, so a Select is typed by hand.
                inputType = when (field) {
                    is FieldDto.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    is FieldDto.TextArea -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    else -> InputType.TYPE_CLASS_TEXT
                }
                // On the first render values is empty, so inputs start blank; after a refused
                // submit they are refilled.
                setText(values[id].orEmpty())
                errors[id]?.let { error = context.getString(it) }
            }
            inputs[id] = input
            formBinding.formInputs.addView(input)
        }
        formBinding.submitFormButton.text = form.submitButtonLabel
        // Texts are read at click time, and the captured form supplies the version and success
        // message of that submit.
        formBinding.submitFormButton.setOnClickListener { viewModel.submit(form, inputs.mapValues { it.value.text.toString() }) }
    }
}
