/*
 * Identifies a category by its id and title alone, without any articles or subcategories.
 */
package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KbCategoryBase(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
)
