/*
 * Groups a knowledge base id with its article summaries and categories.
 */
package com.belretec.messenger.support

data class KnowledgeBaseEntity(
    val id: String,
    val articles: List<ArticleSummary>,
    val categories: List<ArticleCategory>
)
