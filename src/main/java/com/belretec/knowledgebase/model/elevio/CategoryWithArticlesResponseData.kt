/*
 * Carries the required category object found under the response's data key.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticlesResponseData(
    @Json(name = "category") val category: CategoryWithArticles
)
