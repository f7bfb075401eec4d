/*
 * Fills a board row from one bulletin item: its value becomes the row text, and tapping the row
 * reports that item to the click handler.
 */
package com.belretec.messenger.support

import com.belretec.messenger.ui.databinding.DixaBoardItemBinding
import no.norsatix.tienda.R

class BulletBoardItemBinder(
    val bulletInBoardItem: BoardItem.BulletInBoardItem,
    val clickHandler: Function1<BoardItem.BulletInBoardItem, Unit>,
) : BindableItem<DixaBoardItemBinding>(bulletInBoardItem) {

    override val bindingFactory = BoardItemBinder.INSTANCE

    override val layoutResId: Int
        get() = R.layout.dixa_board_item

    override fun bind(binding: DixaBoardItemBinding) {
        binding.dixaTextSectionItem.text = bulletInBoardItem.value
        val constraintLayout = binding.constraintLayout
        // The handler receives the bound item itself, not the text shown.
        constraintLayout.onClick { clickHandler.invoke(bulletInBoardItem) }
    }
}
