/*
 * Handles a View callback by kind: 0 rebinds the article's binding to its current content state,
 * and any other value calls updateState with both flags false.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View

internal class ArticleViewHandler(
    private val article: ArticleFragment,
    private val kind: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val cp = article.binding()
                val state = article.contentState.value
                // A null state skips binding.
                if (state != null) cp.bind(state)
            }

            else -> {
                article.updateState(false, false)
            }
        }
    }
}
