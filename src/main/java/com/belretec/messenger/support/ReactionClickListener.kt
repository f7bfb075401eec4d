package com.belretec.messenger.support

import android.view.View

// kind 0 sends a positive reaction, any other value a negative one
private class ReactionClickListener(
  private val host: DixaArticleFragment,
  private val article: Article,
  private val kind: Int
) : (View) -> Unit {
  /**
   * viewModel() is looked up on each click, so the listener holds only the host.
   */
  override fun invoke(view: View) {
    when (kind) {
      0 -> {
        host.viewModel().sendFeedback(
          article,
          Reaction.Positive
        )
      }
      else -> {
        host.viewModel().sendFeedback(
          article,
          Reaction.Negative
        )
      }
    }
  }
}
