package com.belretec.messenger.support

/**
 * A knowledge-base article as the lists show it. [snippet] is the highlighted part of a search hit,
 * null where the article is only listed.
 */
data class ArticleSummary(
    val id: String,
    val title: String,
    val snippet: String? = null,
)
