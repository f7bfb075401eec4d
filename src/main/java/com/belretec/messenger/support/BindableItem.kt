/*
 * Typed row base: the untyped bindViewBinding casts to B and calls bind, so subclasses deal only
 * with their own binding.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A row bound through one typed view binding.
 */
abstract class BindableItem<B : ViewBinding>(item: Any) : BaseItem(item) {

    abstract override val bindingFactory: (View) -> B

    abstract fun bind(binding: B)

    /** The binding of the view this row was last bound to, as its own type; null until then. */
    @Suppress("UNCHECKED_CAST")
    val viewBinding: B? get() = binding as B?

    @Suppress("UNCHECKED_CAST")
    final override fun bindViewBinding(binding: ViewBinding) {
        // The cast is unchecked, so a binding from another factory fails on entering bind and not
        // here.
        bind(binding as B)
    }
}
