package com.belretec.messenger.support

import no.norsatix.tienda.R

class SearchArticleItem(
    searchArticle: Entry,
    val showTopDivider: Boolean = false,
    val clickHandler: (String) -> Unit,
    val textAppearance: Int = 0,
) : BindableItem<EditTextState>(searchArticle) {

    val defaultHandler = { _: String -> }

    override fun getLayoutId() = R.layout.dixa_board_item

    /**
     * Selection does nothing here. Clicks reach clickHandler through the listener set in bindViews
     * instead.
     */
    override fun getOnSelect(): (String) -> Unit = defaultHandler

    override fun bindViews(binding: EditTextState) {
        with(binding as DixaBoardItemBinding) {
            // Both binding and item are cast without checks, so a different binding or item type
            // throws ClassCastException.
            dixaTextSectionItem.text = (item as Entry).title.cleanHTML()
            dixaTextSectionItem.apply {
                maxLines = 3
                // The typeface is cleared before the text appearance is applied, so the appearance
                // decides the font.
                typeface = null
                applyTextAppearance(textAppearance)
            }
            viewTopDivider.setVisible(showTopDivider)
            dixaBoardItemIcon.setImageResource(R.drawable.dixa_ic_article)
            root.onClick { clickHandler((item as Entry).id) }
        }
    }
}
