package com.belretec.messenger.support

/**
 * A form field's answer as the user gave it: its text, or the files picked for it.
 */
data class FormFieldValue(
    val text: String?,
    val files: List<PickedFile>?,
) {
    /** A file picked for a field: its content uri (null if it has none) and its mime type. */
    data class PickedFile(
        val uri: String?,
        val mimeType: String,
    )
}
