package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.FormEntity
import com.squareup.moshi.JsonClass

/**
 * Error body that carries only its type string, passed on to FormEntity.
 */
@JsonClass(generateAdapter = true)
internal data class FormEndpointNotFound(
    val type: String
) : FormEntity(type)
