/*
 * Holds a category's id and its page of articles, both required from JSON.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryWithArticles(
    @Json(name = "id") val id: String,
    @Json(name = "articles") val articles: CategoryWithArticlesArticles
)
