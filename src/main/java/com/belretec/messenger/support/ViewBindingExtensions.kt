/*
 * Extensions fetching strings, dimensions, drawables and colours through a binding's root view,
 * getDrawable via ViewBindingResources; without format arguments getString skips formatting, so a
 * literal % is kept.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import androidx.viewbinding.ViewBinding

/** Resources as list rows read them through their binding's root (its themed context). */
fun ViewBinding.getString(id: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) root.context.getString(id) else root.context.getString(id, *formatArgs)

fun ViewBinding.getDimension(id: Int): Float = root.resources.getDimension(id)

fun ViewBinding.getDrawable(id: Int): Drawable? = ViewBindingResources.getDrawable(this, id)

fun ViewBinding.getColor2(id: Int): Int = root.context.getColor(id)
