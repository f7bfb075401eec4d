/*
 * A paging adapter in which every BaseItem supplies its own view type, layout and binding. View
 * holders are plain SimpleViewHolder wrappers. Creation searches the loaded items for one with the
 * requested view type to learn which layout to inflate, and each bind hands the item view back to
 * the item at that position.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

open class DelegatingAdapter : PagingDataAdapter<BaseItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    final override fun getItemViewType(position: Int): Int =
        (getItem(position) as BaseItem).viewType

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Takes the first loaded item in the snapshot with this view type; the force-unwrap throws
        // if no loaded item has it.
        val itemType = snapshot().items.firstOrNull { (it as BaseItem).viewType == viewType }!! as BaseItem
        return SimpleViewHolder(layoutInflater.inflate(itemType.layoutResId, parent, false))
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as SimpleViewHolder)
        val item = getItem(position) as BaseItem
        item.onViewCreated(viewHolder.itemView)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val viewHolder = (holder as SimpleViewHolder)
        // An empty payload list means a full rebind, like the two-argument overload; otherwise
        // only the first payload is passed on, and a null item is skipped.
        if (payloads.isEmpty()) {
            val item = getItem(position) as BaseItem
            item.onViewCreated(viewHolder.itemView)
        } else {
            payloads.firstOrNull()?.let {
                val item: BaseItem? = getItem(position) as BaseItem?
                item?.bindWithPayload(viewHolder.itemView, it)
            }
        }
    }
}
