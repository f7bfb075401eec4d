package com.belretec.messenger.support

import no.norsatix.tienda.R

class ShowMoreItem(
    category: ListHolder2,
    val clickHandler: (String) -> Unit,
    val textColor: Int
) : BindableItem<DixaShowMoreItemBinding>(category) {

    override val bindingFactory = DixaShowMoreItemBinding::bind

    override val layoutResId: Int get() = R.layout.dixa_show_more_item

    override fun bind(binding: DixaShowMoreItemBinding) {
        val textView = binding.textViewItemTitle
        textView.setText(binding.getString(R.string.dixa_chatroom_show_more_button))
        textView.applyTextColor(textColor)
        // The item is cast to ListHolder2 on every bind; a null pagination counts as not loading.
        val topicDate = (item as ListHolder2).pagination
        val progressBar = binding.progressMoreArticles
        // While loading, only the progress bar shows and no new click action is set.
        if (topicDate?.state == Loading) {
            textView.setVisibleOrGone(false)
            progressBar.setVisibleOrGone(true)
        } else {
            textView.setVisibleOrGone(true)
            progressBar.setVisibleOrGone(false)
            // The id is read at click time, so a rebound item sends its current id.
            binding.root.setClickAction { clickHandler((item as ListHolder2).id) }
        }
    }
}
