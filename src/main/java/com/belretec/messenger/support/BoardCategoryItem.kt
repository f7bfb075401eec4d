package com.belretec.messenger.support

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import no.norsatix.tienda.R

/**
 * List row for one board category; the selected state drives both the font weight and the icon.
 */
internal class BoardCategoryItem(
    category: ListHolder2,
    val clickHandler: (String) -> Unit,
    val position: Int,
) : BindableItem<DixaBoardItemBinding>(category) {
    val handler = BoardItemBinder.INSTANCE

    override val bindingFactory get() = handler

    override val layoutResId: Int get() = R.layout.dixa_board_item

    override fun bind(binding: DixaBoardItemBinding) {
        val textView: TextView = binding.title
        val category = item as ListHolder2
        textView.setText(category.label)
        // Bold marks the selected category, regular all others.
        val typeface = if (category.selected) TypefaceHolder.bold else TypefaceHolder.regular
        textView.setTypeface(typeface)
        // Styling depends on the row position passed in at construction.
        UiHelpers.applyTextStyle(textView, position)
        val icon = if (category.selected) 2131231111 else 2131231113
        binding.icon.setImageResource(icon)
        val root: ConstraintLayout = binding.root
        // Uses the guarded click helper rather than a plain listener on the whole row.
        ClickListeners.setOnSafeClick(root, ViewActionHandler(this, 19))
    }
}
