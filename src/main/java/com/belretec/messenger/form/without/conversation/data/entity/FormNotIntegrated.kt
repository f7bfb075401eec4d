/*
 * Form entity that carries only its type string, which it passes up to FormEntity.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.FormEntity
import com.squareup.moshi.JsonClass

/**
 * With this annotation, Moshi codegen looks up FormNotIntegratedJsonAdapter for the class.
 */
@JsonClass(generateAdapter = true)
data class FormNotIntegrated(
    val type: String
) : FormEntity(type)
