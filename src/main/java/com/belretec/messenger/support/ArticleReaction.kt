/*
 * Names the two reactions a reader can give, each with its feedback name.
 */
package com.belretec.messenger.support

/**
 * A reader's reaction to an article; [value] is the name the knowledge base's feedback call takes.
 */
enum class ArticleReaction(val value: String) {
    Positive("POSITIVE"),
    Negative("NEGATIVE"),
}
