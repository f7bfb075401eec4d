package com.belretec.messenger.support

/**
 * One article as the article screen shows it; [feedbackEnabled] says whether the reaction and
 * comment parts are offered.
 */
data class ArticleDetails(
    val id: String,
    val title: String,
    val authorName: String,
    val content: String,
    val updatedAt: Long,
    val feedbackEnabled: Boolean,
)
