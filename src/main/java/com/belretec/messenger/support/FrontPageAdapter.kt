/*
 * Adapts a list of `BaseItem` to a `RecyclerView` through `ListAdapter` diffing. Each item
 * supplies its own view type and layout, holders are plain view wrappers, and binding is delegated
 * to the item at the bound position.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

public class FrontPageAdapter(
    diffUtilCallback: ItemDiffCallback<BaseItem> = ItemDiffCallback()
) : ListAdapter<BaseItem, SimpleViewHolder>(diffUtilCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout comes from the first current item with this view type. If none has it, `!!`
        // throws.
        val root = inflater.inflate(
            currentList.firstOrNull { it.viewType == viewType }!!.layoutResId, parent, false
        )

        return SimpleViewHolder(root)
    }

    override fun getItemViewType(position: Int): Int = currentList[position].viewType

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        currentList[position].onViewCreated(holder.itemView)
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // bind partial
        if (payloads.isEmpty()) {
            currentList[position].onViewCreated(holder.itemView)
        } else {
            val payloadDiff = payloads.firstOrNull()
            if (payloadDiff != null) {
                currentList[position].bindWithPayload(holder.itemView, payloadDiff)
            }
        }

    }
}
