/*
 * FormRenderer builds one FormInput per field. Text and select inputs report typing and focus loss
 * through ListenedFieldInput. AttachmentFieldInput builds its own views and passes picked or
 * removed files to callbacks. FormManager keeps values, refusals and uploaded files in maps keyed
 * by form id. An upload started in its scope reports back through changeFiles, which calls
 * onChanged after each change. FormValidator checks rules in two ways: validate works against an
 * input's current contents and drives its error display, while submitForm uses brokenRule on what
 * FormManager stored.
 */
package com.belretec.messenger.support

import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.norsatix.tienda.R

/*
 * The chat form's pieces that FormRenderer, the field views (FormTextFieldView, SelectInputView) and
 * FileFormItem name, written from them: the form and its inputs, the rules' check, and FormManager, which keeps
 * what the user gave, uploads the files of files fields and sends a form that passes its rules.
 */

/** How far a form file's upload got; FileFormItem shows them in this order (progress, done, error). */
enum class UploadStatus { Uploading, Uploaded, FailedToUpload }

/** A form as FormRenderer shows it: its id, its header's texts and its fields. */
class Form(val id: String, val header: Header?, val fields: List<FormField>) {
    class Header(val title: String?, val body: String?, val submitButtonText: String?)
}

/** What a form file row (FileFormItem) shows of a file: its name, size, upload status and the message of a failed upload. */
data class FileInfo(val name: String, val size: Long, val uploadStatus: UploadStatus, val errorMessage: String?)

/** Whether a field has a rule that it must be filled in (SelectInputView reads it as a property). */
val FormField.hasRequiredValidation: Boolean get() = hasRequiredValidation()

/** Checks a form field's value and files against its rules (ValidationRule2), as the user fills it in and when the form is sent. */
class FormValidator {
    /**
     * Valid is a singleton, so validate can compare it with ==. Invalid carries the string
     * resource id chosen by messageRes.
     */
    sealed class ValidationResult {
        object Valid : ValidationResult()
        data class Invalid(val messageRes: Int) : ValidationResult()
    }

    /** Checks what [input] holds for [field]: a broken rule shows its message when [showErrors], a field that passes shows none. */
    fun validate(input: FormInput, field: FormField, showErrors: Boolean): ValidationResult {
        // brokenRule stops at the first failing rule, so a field that breaks two rules reports the
        // one listed earlier in field.validations.
        val rule = brokenRule(field, input.currentValue(), input.currentFiles())
        val result = if (rule == null) ValidationResult.Valid else ValidationResult.Invalid(messageRes(rule))
        // When showErrors is false, an Invalid result leaves any error already shown untouched.
        // Only a Valid result clears it, on the next line.
        if (result is ValidationResult.Invalid && showErrors) input.showError(result.messageRes)
        if (result == ValidationResult.Valid) input.hideError()
        return result
    }

    /** A file of [field] too large for its single-file rule is invalid. */
    fun validateFile(field: FormField, file: FormField.File): ValidationResult =
        field.validations.filterIsInstance<ValidationRule2.MaxSingleFileSizeRule>().firstOrNull { file.size > it.limit }
            ?.let { ValidationResult.Invalid(messageRes(it)) } ?: ValidationResult.Valid

    /** The first of [field]'s rules that [value] and [files] break, or null. */
    fun brokenRule(field: FormField, value: String?, files: List<FormField.File>?): ValidationRule2? = field.validations.firstOrNull { rule ->
        when (rule) {
            is ValidationRule2.RequiredRule -> value.isNullOrBlank() && files.isNullOrEmpty()
            is ValidationRule2.RegexRule -> !value.isNullOrEmpty() && !rule.regex.matches(value)
            is ValidationRule2.MaxTextSizeRule -> (value?.length ?: 0) > rule.limit
            is ValidationRule2.MaxSingleFileSizeRule -> files.orEmpty().any { it.size > rule.limit }
            is ValidationRule2.MaxTotalFileSizeRule -> files.orEmpty().sumOf { it.size } > rule.limit
            else -> false
        }
    }

    /**
     * Chooses the message by rule.type, not by the rule's class as brokenRule does. Any type not
     * listed gets the generic message.
     */
    private fun messageRes(rule: ValidationRule2): Int = when (rule.type) {
        ValidationRuleType.REQUIRED -> R.string.dixa_form_error_required
        ValidationRuleType.REGEX -> R.string.dixa_form_error_invalid_format
        ValidationRuleType.MAX_TEXT_SIZE -> R.string.dixa_form_error_text_too_long
        ValidationRuleType.MAX_SINGLE_FILE_SIZE -> R.string.dixa_form_error_file_too_large
        ValidationRuleType.MAX_TOTAL_FILE_SIZE -> R.string.dixa_form_error_files_too_large
        ValidationRuleType.MIME_TYPES -> R.string.dixa_form_error_invalid_file
        else -> R.string.dixa_form_error_generic
    }
}

/**
 * Keeps what the user gave in the chat's forms, by form id: each field's value and files, and the fields the
 * form refused (by the name of the rule they broke). Uploads the files given for files fields through [upload];
 * [onChanged] shows a form again after its files or errors changed, [onSubmit] sends a form's responses.
 */
class FormManager(
    private val scope: CoroutineScope,
    private val upload: suspend (Uri) -> UploadForm.FormFile?,
    private val onChanged: (formId: String) -> Unit,
    private val onSubmit: (formId: String, responses: Map<String, UploadForm>) -> Unit,
) {
    /** A field's value as the user gave it. */
    class FieldValue(val type: FieldType2?, val value: String?, val files: List<FormField.File>?)

    /**
     * Maps form id to field key to FieldValue. Inner maps are created on first write by getOrPut,
     * and update replaces a form's map as a whole.
     */
    private val values = mutableMapOf<String, MutableMap<String, FieldValue>>()
    /**
     * Maps form id to refused field keys. submitForm stores the broken rule type's name there, for
     * example "REQUIRED", while update stores the map it is given. Each write replaces the form's
     * map rather than mutating it.
     */
    private val errors = mutableMapOf<String, Map<String, String?>>()
    /** The uploaded files, by the id of the file given. */
    private val uploaded = mutableMapOf<String, UploadForm.FormFile>()
    /**
     * Only brokenRule is called here, so submitForm records refusals in errors and never touches
     * an input's error display directly.
     */
    private val validator = FormValidator()

    /**
     * orEmpty gives an empty map for an unknown form id, so callers never receive null.
     */
    fun getFieldValues(formId: String): Map<String, FieldValue> = values[formId].orEmpty()

    fun getFieldErrors(formId: String): Map<String, String?> = errors[formId].orEmpty()

    /** Keeps what the user gave for field [key]; a field changed since the form refused it is no longer shown refused. */
    fun saveFieldValue(formId: String, key: String, type: FieldType2, value: String?, files: List<FormField.File>) {
        /**
         * Creates the form's field map the first time any of its fields is saved.
         */
        val fields = values.getOrPut(formId) { mutableMapOf() }
        /**
         * The comparison treats null as "", so a change from null to "" keeps the refusal. A
         * change from "ab" to "abc" drops the key from the form's errors.
         */
        if (fields[key]?.value.orEmpty() != value.orEmpty()) errors[formId] = getFieldErrors(formId) - key
        /**
         * Replaces the whole entry, files included, with exactly what the caller passed.
         */
        fields[key] = FieldValue(type, value, files)
    }

    /** Puts in place the responses a form was answered with and the fields it was refused for. */
    fun update(formId: String, responses: Map<String, UploadForm>, fieldErrors: Map<String, String?>) {
        // Replaces the form's value map, so fields absent from responses are dropped. Each
        // returned file becomes an Uploaded FormField.File and is recorded in uploaded under its
        // id. This lets submitForm, which keeps only files found there, send it again.
        values[formId] = responses.mapValuesTo(mutableMapOf()) { (_, response) ->
            FieldValue(response.status, response.label, response.files?.map { file ->
                FormField.File(file.url, file.name, file.size, null, file.url, file.checksum, null, UploadStatus.Uploaded).also { uploaded[it.id] = file }
            })
        }
        // Takes fieldErrors as given, replacing any refusals that submitForm recorded before.
        errors[formId] = fieldErrors
    }

    /** Gives the file at [uri] to [field]: it shows as uploading, then as uploaded (or failed). */
    fun uploadFile(formId: String, field: FormField, uri: Uri) {
        // The random id lets the finished upload find its own row even if other files were added
        // or removed in the meantime.
        val id = UUID.randomUUID().toString()
        // Until the upload answers, the name is the uri's last path segment (empty when it has
        // none) and the size is 0.
        val file = FormField.File(id, uri.lastPathSegment.orEmpty(), 0, uri.toString(), null, null, id, UploadStatus.Uploading)
        // The row is shown as Uploading before the upload starts, through the onChanged call in
        // changeFiles.
        changeFiles(formId, field) { it + file }
        scope.launch {
            // Only a non-null result is stored in uploaded. A failed file stays out of that map,
            // so submitForm treats it as absent.
            val result = upload(uri)?.also { uploaded[id] = it }
            // Reads the field's files again at completion, so rows added or removed while the
            // upload ran are kept as they now are.
            changeFiles(formId, field) { files ->
                files.map {
                    // Other rows pass through unchanged. The matching row takes the server's name,
                    // size, url and checksum, or becomes FailedToUpload when the result is null.
                    if (it.id != id) it
                    else result?.let { r -> it.copy(name = r.name, size = r.size, url = r.url, checksum = r.checksum, status = UploadStatus.Uploaded) }
                        ?: it.copy(status = UploadStatus.FailedToUpload)
                }
            }
        }
    }

    fun removeFile(formId: String, field: FormField, file: FormField.File) {
        // Once its id leaves uploaded, the file can no longer be sent by submitForm, whatever its
        // row showed.
        uploaded.remove(file.id)
        changeFiles(formId, field) { files -> files.filter { it.id != file.id } }
    }

    /**
     * Every file change runs through here. It stores the field's files with a null text value,
     * clears the field's refusal, and calls onChanged so the form is shown again.
     */
    private fun changeFiles(formId: String, field: FormField, change: (List<FormField.File>) -> List<FormField.File>) {
        val fields = values.getOrPut(formId) { mutableMapOf() }
        fields[field.key] = FieldValue(field.type, null, change(fields[field.key]?.files.orEmpty()))
        errors[formId] = getFieldErrors(formId) - field.key
        onChanged(formId)
    }

    /** Sends [form] when every field passes its rules; otherwise shows it again with the fields that don't. */
    fun submitForm(form: Form) {
        val formValues = getFieldValues(form.id)
        // brokenRule sees only files whose ids are in uploaded. A required files field whose only
        // file is still Uploading is therefore refused as REQUIRED.
        val refused = form.fields.mapNotNull { field ->
            validator.brokenRule(field, formValues[field.key]?.value, formValues[field.key]?.files?.filter { it.id in uploaded })?.let { field.key to it.type.name }
        }.toMap()
        // This is written even when empty, so a submit that passes clears earlier refusals.
        errors[form.id] = refused
        // Any refusal stops here: onChanged redraws the form and onSubmit is not called.
        if (refused.isNotEmpty()) return onChanged(form.id)
        // Every field of the form gets a response, including fields never filled, which carry a
        // null value and null files.
        onSubmit(form.id, form.fields.associate { field ->
            val given = formValues[field.key]
            // Each given file maps to its uploaded FormFile. takeIf sends null rather than an
            // empty list when none is uploaded.
            field.key to UploadForm(field.type, given?.value, given?.files?.mapNotNull { uploaded[it.id] }?.takeIf { it.isNotEmpty() })
        })
    }
}

/** One field's input in a form FormRenderer shows. */
interface FormInput {
    /**
     * Implementations add their views to parent here. AttachmentFieldInput's other methods use
     * lateinit views, so they throw if called before createView.
     */
    fun createView(inflater: LayoutInflater, parent: ViewGroup)
    fun setOnValueChanged(action: () -> Unit)
    fun setOnFocusLost(action: () -> Unit)
    fun setValue(value: String)
    fun setFiles(files: List<FormField.File>)
    fun currentValue(): String?
    fun currentFiles(): List<FormField.File>?
    fun showError(messageRes: Int)
    fun hideError()
    fun disable()
    fun clearFocus()
}

/** What a form field's view tells its input: the text typed, focus gained or lost. */
interface FormFieldListener {
    fun onTextChange(text: String)
    fun onFocusChange(hasFocus: Boolean)
}

/** A text field's view, as FormTextFieldView is one. */
interface FormFieldView {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup)
    fun setListener(listener: FormFieldListener)
    fun setCallback(callback: ErrorHandler)
    fun getFiles(): List<Any>?
    fun setFiles(files: ArrayList<Uri>)
    fun setText(s: String)
    fun getText(): String
    fun showError(res: Int)
    fun resetError()
    fun hideError()
    fun disable()
}

/** A select field's view, as SelectInputView is one. */
interface SelectFieldView {
    fun createView(inflater: LayoutInflater, parent: ViewGroup)
    fun showError(errorMessageResId: Int)
    fun setListener(listener: FormFieldListener?)
    fun setErrorHandler(errorHandler: ErrorHandler?)
    val value: String
    fun onFilesChanged(files: ArrayList<FormField.File>)
    val files: List<FormField.File>?
    fun setValue(s: String)
    fun hideError()
    fun disable()
    fun resetError()
}

/** Hands each text the field holds after a change to [listener]. */
class FormTextWatcher(private val listener: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * A null Editable becomes "", so the listener always gets a string holding the whole text
     * after each change.
     */
    override fun afterTextChanged(s: Editable?) = listener(s?.toString().orEmpty())
}

/** Shows a form field's input in error (tinted in the error colour) or as it was. */
object FocusUtils {
    /**
     * Tints the view's background with the error colour state list. clearError's null tint removes
     * that tint again.
     */
    fun markError(view: View) = ViewCompat.setBackgroundTintList(view, ContextCompat.getColorStateList(view.context, R.color.dixa_form_file_error))
    fun clearError(view: View) = ViewCompat.setBackgroundTintList(view, null)
    /**
     * resetError, unhighlight and reset all end in clearError, and highlight ends in markError.
     * Every call therefore sets or removes the same tint.
     */
    fun resetError(view: View) = clearError(view)
    fun highlight(view: View) = markError(view)
    fun unhighlight(view: View) = clearError(view)
    fun reset(view: View) = resetError(view)
}

/** Takes the file of a form file row off its field. */
class FileRemoveClickListener(private val item: FileFormItem) : (View) -> Unit {
    /**
     * The clicked view is ignored. Any click through this listener removes the row's file via the
     * item's callback.
     */
    override fun invoke(view: View) = item.onRemoveCallback()
}

/** The drawable resource [resId] in the bound view's context. */
fun ViewBinding.drawable(resId: Int): Drawable? = root.resolveDrawable(resId)

/** A field whose view (a text field or a select) tells its input of typing and focus, as [FormFieldListener]. */
abstract class ListenedFieldInput : FormInput, FormFieldListener {
    // Subclasses set root in createView. Before that it is null, so clearFocus does nothing.
    protected var root: View? = null
    // Both actions start as no-ops, so view events that arrive before FormRenderer sets them are
    // dropped.
    private var onValueChanged: () -> Unit = {}
    private var onFocusLost: () -> Unit = {}

    // The typed text is dropped here. Whoever receives onValueChanged reads currentValue instead.
    override fun onTextChange(text: String) = onValueChanged()
    // Gaining focus is ignored; only losing focus fires onFocusLost.
    override fun onFocusChange(hasFocus: Boolean) { if (!hasFocus) onFocusLost() }
    override fun setOnValueChanged(action: () -> Unit) { onValueChanged = action }
    override fun setOnFocusLost(action: () -> Unit) { onFocusLost = action }
    // Text and select fields hold no files. setFiles is ignored, and currentFiles returns null,
    // which brokenRule treats as no files.
    override fun setFiles(files: List<FormField.File>) = Unit
    override fun currentFiles(): List<FormField.File>? = null
    override fun clearFocus() { root?.clearFocus() }
}

/** A text field (FormTextFieldView) with [inputType] over the text class. */
open class TextFieldInput(field: FormField, inputType: Int) : ListenedFieldInput() {
    /**
     * The view is built with the field and inputType at construction, but it is inflated only in
     * createView.
     */
    private val view = FormTextFieldView(field, inputType)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup) {
        view.inflate(inflater, parent)
        // Relies on inflate having appended the field's view as parent's last child.
        root = parent.getChildAt(parent.childCount - 1)
        // The listener is set after inflate so the view's typing and focus callbacks reach this
        // input.
        view.setListener(this)
    }

    override fun setValue(value: String) = view.setText(value)
    /**
     * getText returns a non-null String, so an empty text field reports "". RequiredRule's
     * isNullOrBlank check catches that as well.
     */
    override fun currentValue(): String? = view.getText()
    override fun showError(messageRes: Int) = view.showError(messageRes)
    override fun hideError() = view.hideError()
    override fun disable() = view.disable()
}

/** A text area: a text field over several lines. */
class TextAreaFieldInput(field: FormField) : TextFieldInput(field, InputType.TYPE_TEXT_FLAG_MULTI_LINE)

/** A field of a type the form doesn't know, taken as text. */
class DefaultFieldInput(field: FormField) : TextFieldInput(field, 0)

/** A select field (SelectInputView): one of its options. */
class DropdownFieldInput(field: FormField) : ListenedFieldInput() {
    /**
     * The cast fails at construction for any field that is not a SelectField.
     */
    private val view = SelectInputView(field as FormField.SelectField)

    override fun createView(inflater: LayoutInflater, parent: ViewGroup) {
        view.createView(inflater, parent)
        // Like TextFieldInput, this takes parent's last child as root after createView.
        root = parent.getChildAt(parent.childCount - 1)
        view.setListener(this)
    }

    override fun setValue(value: String) = view.setValue(value)
    override fun currentValue(): String? = view.value
    override fun showError(messageRes: Int) = view.showError(messageRes)
    override fun hideError() = view.hideError()
    override fun disable() = view.disable()
}

/**
 * A files field: its label, one row (FileFormItem) per file given, and a button that picks a file on the device
 * (the document picker, through the activity's result registry, of the types the field's rule allows) and
 * hands it to [upload]; a row's remove button hands its file to [remove].
 */
class AttachmentFieldInput(
    private val field: FormField,
    private val validator: FormValidator,
    private val upload: (Uri) -> Unit,
    private val remove: (FormField.File) -> Unit,
) : FormInput {
    /**
     * These views exist only after createView. setFiles, showError, hideError, disable and
     * clearFocus need them.
     */
    private lateinit var root: LinearLayout
    private lateinit var rows: LinearLayout
    private lateinit var addButton: Button
    private lateinit var errorLabel: TextView
    /**
     * This is the list last passed to setFiles, including rows still Uploading or FailedToUpload.
     * Through currentFiles, validate therefore sees them all, unlike submitForm.
     */
    private var files: List<FormField.File> = emptyList()
    /**
     * Each row's state is built with this flag, so rows rebuilt after disable show as disabled.
     */
    private var disabled = false

    override fun createView(inflater: LayoutInflater, parent: ViewGroup) {
        val context = parent.context
        root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            // A required field's label gets " *". The label view is hidden when the label is null
            // or empty.
            text = if (field.hasRequiredValidation()) "${field.label} *" else field.label
            setVisible(!field.label.isNullOrEmpty())
        })
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(rows)
        addButton = Button(context).apply {
            // FilesField's addFileLabel is used when present; otherwise the button shows the
            // field's placeholder.
            text = (field as? FormField.FilesField)?.addFileLabel ?: field.placeholder
            setOnClickListener { pick() }
        }
        root.addView(addButton)
        // The error label starts as GONE, so it takes no space until showError.
        errorLabel = TextView(context).apply { visibility = View.GONE }
        root.addView(errorLabel)
        parent.addView(root)
    }

    private fun pick() {
        // Unwraps ContextWrapper base contexts until it finds a ComponentActivity. first() throws
        // NoSuchElementException when the chain holds none.
        val activity = generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ComponentActivity>().first()
        val types = field.validations.filterIsInstance<ValidationRule2.MimeTypesRule>().firstOrNull()?.validMimeTypes?.toTypedArray() ?: arrayOf("*/*")
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // A unique key per pick means repeated picks never collide. Because this registration is
        // not tied to a lifecycle, the callback unregisters the launcher after its single result;
        // the var lets the callback reach the launcher assigned once register returns.
        launcher = activity.activityResultRegistry.register("form-file-${UUID.randomUUID()}", ActivityResultContracts.OpenDocument()) { uri ->
            launcher?.unregister()
            // A cancelled pick delivers a null uri, and then nothing is uploaded.
            uri?.let(upload)
        }
        launcher.launch(types)
    }

    override fun setFiles(files: List<FormField.File>) {
        this.files = files
        // Every call rebuilds all rows from scratch from the given list.
        rows.removeAllViews()
        files.forEach { file ->
            val info = FileInfo(file.name, file.size, file.status, (field as? FormField.FilesField)?.uploadFailedWarning)
            // The row's state includes validateFile's result, so an oversized file is marked
            // Invalid in its own row.
            val item = FileFormItem(FileFormItem.State(info, disabled, validator.validateFile(field, file))) { remove(file) }
            // The view is inflated with attachToRoot false and added explicitly. onViewCreated
            // binds the item only after the view is attached.
            val view = LayoutInflater.from(rows.context).inflate(item.layoutResId, rows, false)
            rows.addView(view)
            item.onViewCreated(view)
        }
    }

    /**
     * Actions given here are dropped. This input never reports typing or focus loss, and its
     * changes reach the form only through upload and remove.
     */
    override fun setOnValueChanged(action: () -> Unit) = Unit
    override fun setOnFocusLost(action: () -> Unit) = Unit
    override fun setValue(value: String) = Unit
    override fun currentValue(): String? = null
    override fun currentFiles(): List<FormField.File>? = files

    override fun showError(messageRes: Int) {
        // setText(Int) resolves the message from the string resource id.
        errorLabel.setText(messageRes)
        errorLabel.visibility = View.VISIBLE
    }

    override fun hideError() {
        errorLabel.visibility = View.GONE
    }

    override fun disable() {
        disabled = true
        addButton.isEnabled = false
        // Rebuilds the rows so that each one picks up the disabled flag.
        setFiles(files)
    }

    override fun clearFocus() = root.clearFocus()
}
