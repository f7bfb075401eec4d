package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** A tag attached to a knowledge-base article. */
@JsonClass(generateAdapter = true)
data class Tag(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String?
)
