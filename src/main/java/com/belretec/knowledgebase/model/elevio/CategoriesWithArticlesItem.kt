package com.belretec.knowledgebase.model.elevio

import com.belretec.messenger.support.Json
import com.belretec.messenger.support.JsonClass

/**
 * A generated adapter parses this type. All three keys are required and must not be null.
 */
@JsonClass(generateAdapter = true)
data class CategoriesWithArticlesItem(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "articles") val articles: CategoriesWithArticlesItemArticles
)
