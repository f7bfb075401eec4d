/*
 * Base of list rows. The adapter asks the row for its view type and binding factory, then calls
 * onViewCreated for a full bind or bindWithPayload for a partial one, and the row keeps the
 * resulting binding.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One row of a messenger list (chat, front page, knowledge base). The row says how it is shown:
 * the adapters take its view type, layout and binding from it, so a list mixes kinds of rows freely.
 */
abstract class BaseItem(val item: Any) {

    abstract val layoutResId: Int

    abstract val bindingFactory: (View) -> ViewBinding

    /** Rows with the same layout share view holders. */
    open val viewType: Int get() = layoutResId

    /** The binding of the view this row was last bound to; null until then. */
    var binding: ViewBinding? = null

    /** A full bind: binds the view anew and fills it. */
    open fun onViewCreated(view: View) {
        // The binding is stored before it is filled, so the subclass's bind code can already read
        // it back through binding.
        val newBinding = bindingFactory(view)
        binding = newBinding
        bindViewBinding(newBinding)
    }

    abstract fun bindViewBinding(binding: ViewBinding)

    /**
     * A partial bind with a diff payload; the row keeps the view's binding for the update.
     */
    open fun bindWithPayload(view: View, payload: Any) {
        binding = bindingFactory(view)
    }
}
