package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** A tag attached to a knowledge-base article. */
@JsonClass(generateAdapter = true)
data class Tag(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?
)
