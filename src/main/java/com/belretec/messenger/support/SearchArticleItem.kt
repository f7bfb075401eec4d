/*
 * List row for a search result article. It shows the title with HTML cleaned out in at most three
 * lines, an optional top divider and the article icon, and passes the article id to clickHandler
 * on click.
 */
package com.belretec.messenger.support

import com.belretec.messenger.ui.databinding.DixaBoardItemBinding

import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

class SearchArticleItem(
    searchArticle: ArticleSummary,
    val showTopDivider: Boolean = false,
    val clickHandler: (String) -> Unit,
    val textAppearance: Int = 0,
) : BindableItem<ViewBinding>(searchArticle) {

    override val layoutResId = R.layout.dixa_board_item

    override val bindingFactory = DixaBoardItemBinding::bind

    override fun bind(binding: ViewBinding) {
        with(binding as DixaBoardItemBinding) {
            // item is the ArticleSummary passed to the constructor and is cast back at each use.
            dixaTextSectionItem.text = (item as ArticleSummary).title.cleanHTML()
            dixaTextSectionItem.apply {
                maxLines = 3
                typeface = null
                applyTextAppearance(textAppearance)
            }
            viewTopDivider.setVisible(showTopDivider)
            dixaBoardItemIcon.setImageResource(R.drawable.dixa_ic_article)
            root.onClick { clickHandler((item as ArticleSummary).id) }
        }
    }
}
