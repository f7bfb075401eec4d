package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.FormEntity
import com.squareup.moshi.JsonClass

/**
 * Error body holding only its type string, passed on to FormEntity.
 */
@JsonClass(generateAdapter = true)
internal data class FormNotFound(
    val type: String
) : FormEntity(type)
