/*
 * Pairs a failing field's id with the ValidationDto it broke; Moshi generates its adapter.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.DefaultsBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class FormFieldSubmissionValidationFailed(
    val fieldId: String,
    val validation: ValidationDto,
) : DefaultsBase()
