/*
 * Describes the form fields that a form definition is parsed into, with one data class per field
 * kind. Each kind is parsed by its own Moshi-generated adapter. The sealed base only fixes a
 * numeric type code for each subclass. Its constructor parameters are not properties, so shared
 * data is read from each subclass's own fields.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass

// type: 1 text field, 2 text area, 3 email, 4 select, 5 files
sealed class FieldDto(
    type: Int,
    fieldId: String,
    placeholder: String?,
    label: String?,
    validations: List<ValidationDto>
) {

    @JsonClass(generateAdapter = true)
    data class TextField(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationDto>
    ) : FieldDto(1, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class TextArea(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationDto>
    ) : FieldDto(2, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class Email(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationDto>
    ) : FieldDto(3, fieldId, placeholder, label, validations)

    @JsonClass(generateAdapter = true)
    data class Select(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationDto>,
        val options: List<Option>
    ) : FieldDto(4, fieldId, placeholder, label, validations) {

        /**
         * Both label and value are non-null, so the generated adapter rejects an option that lacks
         * either of them.
         */
        @JsonClass(generateAdapter = true)
        data class Option(
            val label: String,
            val value: String
        )
    }

    /**
     * Adds three optional texts to the common fields; only Select and Files carry data beyond
     * those fields.
     */
    @JsonClass(generateAdapter = true)
    data class Files(
        val fieldId: String,
        val placeholder: String?,
        val label: String?,
        val validations: List<ValidationDto>,
        val description: String?,
        val uploadFailedWarning: String?,
        val addFileLabel: String?
    ) : FieldDto(5, fieldId, placeholder, label, validations)
}
