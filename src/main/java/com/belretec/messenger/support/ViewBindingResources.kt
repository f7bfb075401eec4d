/*
 * Drawable lookup through a binding's root-view Context, exposed to Java as a plain static method.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import androidx.viewbinding.ViewBinding

/** Resources read through a view binding's root, themed by its context. */
object ViewBindingResources {
    @JvmStatic
    fun getDrawable(binding: ViewBinding, id: Int): Drawable? = binding.root.context.getDrawable(id)
}
