/*
 * Binds a chat menu row with findViewById and the !! operator. A missing child therefore throws a
 * NullPointerException that does not name the id, unlike the binders here that report the resource
 * name.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_item_chat_menu (the views ChatMenuItem looks up); bind throws if one is missing.
 */
class DixaItemChatMenuBinding(
    private val rootView: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val textViewMessage: TextView,
    @JvmField val textViewTitle: TextView,
) : ViewBinding {
    /**
     * Returns the LinearLayout root given at construction.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * The root must itself be a LinearLayout, or the cast throws a ClassCastException before
         * any lookup runs. The three children are then found in constructor order.
         */
        @JvmStatic
        fun bind(view: View) = DixaItemChatMenuBinding(view as LinearLayout, view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            view.findViewById<TextView>(R.id.textViewMessage)!!, view.findViewById<TextView>(R.id.textViewTitle)!!)
    }
}
