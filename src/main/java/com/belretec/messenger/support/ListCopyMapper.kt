package com.belretec.messenger.support

class ListCopyMapper(val original: ArticleCategory) : Function1<ArticleCategory, ArticleCategory> {
    public operator override fun invoke(it: ArticleCategory): ArticleCategory {
        // Appends the original's entries as fresh ArticleSummary copies after the existing ones; the
        // summary counts only the original's entries, e.g. 3 existing plus 2 appended gives
        // summary 2.
        return it.copy(
            articles = it.articles + original.articles.map { entry ->
                ArticleSummary(
                    entry.component1(),
                    entry.component2(),
                )
            },
            pageInfo = ArticleCategory.Summary(original.articles.size),
        )
    }
}
