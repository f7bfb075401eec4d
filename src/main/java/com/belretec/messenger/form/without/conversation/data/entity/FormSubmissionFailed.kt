/*
 * Form entity for a rejected submission: its type string goes to FormEntity, and it carries the
 * list of validations that failed.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.DefaultsBase
import com.belretec.messenger.support.FormEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormSubmissionFailed(
    val type: String,
    val failedValidations: List<DefaultsBase>
) : FormEntity(type)
