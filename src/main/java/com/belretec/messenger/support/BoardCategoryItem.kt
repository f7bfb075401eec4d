/*
 * Binds one article category to a board list row: the title, a bold or regular typeface and one of
 * two icons depending on whether the category is expanded, a text appearance chosen by position,
 * and a click that reports the category id.
 */
package com.belretec.messenger.support

import android.graphics.Typeface
import com.belretec.messenger.ui.databinding.DixaBoardItemBinding

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import no.norsatix.tienda.R

internal class BoardCategoryItem(
    category: ArticleCategory,
    val clickHandler: (String) -> Unit,
    val position: Int,
) : BindableItem<DixaBoardItemBinding>(category) {
    val handler = BoardItemBinder.INSTANCE

    override val bindingFactory get() = handler

    override val layoutResId: Int get() = R.layout.dixa_board_item

    override fun bind(binding: DixaBoardItemBinding) {
        val textView: TextView = binding.dixaTextSectionItem
        // The cast relies on item being the category that the constructor handed to BindableItem.
        val category = item as ArticleCategory
        textView.setText(category.title)
        // Expanded categories get bold text and the first icon below; collapsed ones get the
        // default typeface and the second icon.
        val typeface = if (category.isExpanded) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.setTypeface(typeface)
        textView.applyTextAppearance(position)
        val icon = if (category.isExpanded) 2131231111 else 2131231113
        binding.dixaBoardItemIcon.setImageResource(icon)
        val root: ConstraintLayout = binding.root
        // The handler receives the category's id, not the row position.
        root.onClick { clickHandler(category.id) }
    }
}
