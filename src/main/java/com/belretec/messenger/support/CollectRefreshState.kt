/*
 * Pairs the view model's categories and articles flows and renders each pair, re-rendering
 * whenever either flow emits once both have emitted.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

suspend fun OverviewFragment.collectRefreshState() {
    val viewModel = viewModel
    combine(
        viewModel.categoriesFlow,
        viewModel.articlesFlow
    ) { categories, articles ->
        categories to articles
    }.collectLatest { content ->
        renderContent(content)
    }
}
