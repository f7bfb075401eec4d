package com.belretec.messenger.support

class ListCopyMapper(val original: ListHolder2) : Function1<ListHolder2, ListHolder2> {
    public operator override fun invoke(it: ListHolder2): ListHolder2 {
        // Appends the original's entries as fresh ArticleSummary copies after the existing ones; the
        // summary counts only the original's entries, e.g. 3 existing plus 2 appended gives
        // summary 2.
        return it.copy(
            c = it.c + original.c.map { entry ->
                ArticleSummary(
                    entry.component1(),
                    entry.component2(),
                )
            },
            summary = ListHolder2.Summary(original.c.size),
        )
    }
}
