/*
 * A list row for a BoardItem: the title text depends on the item's variant, and the whole row
 * passes clicks to ViewActionHandler.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

internal class ShowMoreBulletinBoardItem(
    val boardItem: BoardItem,
    val clickHandler: () -> Unit
) : BindableItem<ItemRowBinding>(boardItem) {

    private val clickListener = ShowMoreBulletinBoardBinder.INSTANCE

    override fun bind(binding: ItemRowBinding) {
        // Empty leaves the title unchanged. Count fills its number into the string, so a count of
        // 3 passes "3".
        when (boardItem) {
            is BoardItem.Empty -> {
                // Nothing to show
            }
            BoardItem.Default -> {
                binding.titleView.setText(binding.getString(R.string.message_list_show_more_without_count))
            }
            is BoardItem.Count -> {
                binding.titleView.setText(binding.getString(R.string.message_list_show_more, boardItem.count.toString()))
            }
        }
        
        binding.constraintLayout.clicks(ViewActionHandler(this, 17))
    }

    override val bindingFactory = clickListener

    override val layoutResId = R.layout.dixa_item_show_more_bulletin_board
}
