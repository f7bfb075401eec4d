/*
 * DiffUtil asks areItemsTheSame first and areContentsTheSame only for pairs it matched, so a
 * changed viewType with an equal item shows as a removal plus an insertion, not a change.
 */
package com.belretec.messenger.support

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs list rows by what they show: two rows are the same when they hold equal items.
 */
open class ItemDiffCallback<T : BaseItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.item == newItem.item

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.item == newItem.item
}
