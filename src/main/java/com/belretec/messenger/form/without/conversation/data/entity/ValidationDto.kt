/*
 * Describes the validation rules that a form field can declare. Each nested subclass repeats the
 * ValidationRule type as an overridden property, which keeps it in the base class and in each data
 * class's equals and toString, and adds its own payload: a Long limit, a list of allowed MIME
 * types, a regex string, or nothing for Required. Because the class is sealed, a when over
 * ValidationDto can be exhaustive across the nested subclasses.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass
import com.belretec.messenger.support.ValidationRule

sealed class ValidationDto(open val type: ValidationRule) {
    /**
     * The limit is stored as a Long without a unit attached, so callers must agree on its meaning
     * when they compare sizes against it.
     */
    @JsonClass(generateAdapter = true)
    data class MaxSingleFileSize(
        override val type: ValidationRule,
        val limit: Long
    ): ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MaxTextSize(
        override val type: ValidationRule,
        val limit: Long
    ): ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MaxTotalFilesSize(
        override val type: ValidationRule,
        val limit: Long
    ): ValidationDto(type)

    @JsonClass(generateAdapter = true)
    data class MimeTypes(
        override val type: ValidationRule,
        val validMimeTypes: List<String>
    ): ValidationDto(type)

    /**
     * The pattern is kept as a raw String and is not compiled here, so an invalid pattern surfaces
     * only where it is first turned into a Kotlin or Java regex.
     */
    @JsonClass(generateAdapter = true)
    data class Regex(
        override val type: ValidationRule,
        val regex: String
    ): ValidationDto(type)

    /**
     * The field must not be left empty (ValidationRule.REQUIRED); it carries no payload of its own.
     */
    data class Required(
        override val type: ValidationRule
    ): ValidationDto(type)
}
