/*
 * Carries the category and optional highlights of a suggested article;
 * SuggestedArticleAllOfJsonAdapter reads and writes it.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SuggestedArticleAllOf(
    @Json(name = "category")
    public val category: BaseCategory,
    @Json(name = "highlights")
    public val highlights: SuggestedArticleAllOfHighlights? = null,
)
