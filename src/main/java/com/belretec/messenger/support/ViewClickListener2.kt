/*
 * Click handler for ArticleDetailsFragment: kind 0 reloads the article, and any other kind hides
 * content through resetContentVisibility(false, false).
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View

class ViewClickListener2(@JvmField val fragment: ArticleDetailsFragment, @JvmField val kind: Int) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p0: View) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // Reading the lazy value may initialize it; a null id makes the click do nothing.
                val articleId = fragment.articleIdLazy.value as String?
                if (articleId != null) {
                    viewModel.loadArticle(articleId)
                }
            }

            else -> fragment.resetContentVisibility(false, false)
        }
    }
}
