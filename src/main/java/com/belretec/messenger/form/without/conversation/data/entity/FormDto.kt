/*
 * Form payload with id, version, submit texts and fields; JsonClass asks Moshi to generate its
 * adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FormDto(
    val formId: String,
    val formVersion: String,
    val submitButtonLabel: String,
    val submitSuccessMessage: String,
    val fields: List<FieldDto>,
)
