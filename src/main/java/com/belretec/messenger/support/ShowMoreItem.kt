/*
 * Binds a "show more" row for an article category. It sets the label and the text color, then
 * shows the progress bar instead of the label while the category's page info reports Loading.
 * Otherwise it shows the label and sets a root click that passes the category id to clickHandler.
 */
package com.belretec.messenger.support

import com.belretec.messenger.ui.databinding.DixaShowMoreItemBinding

import no.norsatix.tienda.R

class ShowMoreItem(
    category: ArticleCategory,
    val clickHandler: (String) -> Unit,
    val textColor: Int
) : BindableItem<DixaShowMoreItemBinding>(category) {

    override val bindingFactory = DixaShowMoreItemBinding::bind

    override val layoutResId: Int get() = R.layout.dixa_show_more_item

    override fun bind(binding: DixaShowMoreItemBinding) {
        val textView = binding.textViewItemTitle
        textView.setText(binding.getString(R.string.dixa_chatroom_show_more_button))
        textView.setTextColor(textColor)
        // The item is cast to ArticleCategory on every bind; a null pagination counts as not loading.
        val topicDate = (item as ArticleCategory).pageInfo
        val progressBar = binding.progressMoreArticles
        if (topicDate?.loadState == CategoryArticlesState.Loading) {
            textView.setVisible(false)
            progressBar.setVisible(true)
        } else {
            textView.setVisible(true)
            progressBar.setVisible(false)
            // The listener is set only in the non-loading branch, and the id is read from item
            // when the row is clicked, not when it is bound.
            binding.root.onClick { clickHandler((item as ArticleCategory).id) }
        }
    }
}
