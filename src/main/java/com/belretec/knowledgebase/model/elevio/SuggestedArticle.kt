/*
 * Holds one suggested article read from JSON, with Moshi mapping each JSON key to the property of
 * the same name. When the tags or highlights keys are absent, those properties default to null;
 * every other property is required.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds this type's adapter by its class name, so renaming the class or a property also
 * changes which JSON keys are read.
 */
@JsonClass(generateAdapter = true)
public data class SuggestedArticle(
    @Json(name = "id")
    public val id: String,
    @Json(name = "title")
    public val title: String,
    @Json(name = "lastPublishedAt")
    public val lastPublishedAt: Long,
    @Json(name = "slug")
    public val slug: String,
    @Json(name = "pinned")
    public val pinned: Boolean,
    @Json(name = "category")
    public val category: BaseCategory,
    @Json(name = "tags")
    public val tags: List<String>? = null,
    @Json(name = "highlights")
    public val highlights: SuggestedArticleAllOfHighlights? = null,
)
