/*
 * Applies a pair of section states to the views of an overview fragment: the first state drives
 * the suggested articles section and the second drives the current topics section. In each
 * section, idle leaves the views untouched, loading swaps the content for a shimmer, loaded hides
 * the shimmer and submits items to the fragment's adapter, and failure only hides the shimmer. The
 * shared error block is shown only when both sections failed.
 */
package com.belretec.messenger.support


class ContentStateCollector(@JvmField val fragment: OverviewFragment) {
    suspend fun collect(content: Pair<SectionContent, SectionContent>) {
        val first = content.first
        val shimmerBinding = fragment.binding
        when {
            first == ContentIdle -> {}
            first == ContentLoading -> {
                shimmerBinding.includeSuggestedArticles.root.hide()
                shimmerBinding.shimmerContainerSuggestedArticles.show()
            }

            first is SectionContent.Loaded<*> -> {
                shimmerBinding.shimmerContainerSuggestedArticles.hide()
                val data = first.data as List<ArticleSummary>
                // An empty loaded list leaves the section's visibility as it was, so after a
                // loading state it stays hidden.
                if (data.isNotEmpty()) {
                    shimmerBinding.includeSuggestedArticles.root.show()
                    val items =
                        data.map { SearchArticleItem(it, clickHandler = fragment.viewModel::navigateToArticleDetails) }
                    fragment.suggestedArticlesAdapter.submitItems(items)
                }
            }

            first is SectionContent.Failed ->
                shimmerBinding.shimmerContainerSuggestedArticles.hide()
        }

        val second = content.second
        val shimmerBinding2 = fragment.binding
        when {
            second == ContentIdle -> {}
            second == ContentLoading -> {
                shimmerBinding2.includeCurrentTopics.root.hide()
                shimmerBinding2.shimmerContainerCurrentTopics.show()
            }

            second is SectionContent.Loaded<*> -> {
                shimmerBinding2.shimmerContainerCurrentTopics.hide()
                // Unlike the suggested section, current topics are shown even when the loaded list
                // is empty.
                shimmerBinding2.includeCurrentTopics.root.show()
                val items = fragment.toTopicItems(1, second.data as List<ArticleSummary>)
                fragment.currentTopicsAdapter.submitItems(items)
            }

            second is SectionContent.Failed ->
                shimmerBinding2.shimmerContainerCurrentTopics.hide()
        }

        val shimmerBinding3 = fragment.binding
        val hasError =
            content.first is SectionContent.Failed && content.second is SectionContent.Failed
        shimmerBinding3.includeErrorContent.root.setVisible(hasError)
    }
}
