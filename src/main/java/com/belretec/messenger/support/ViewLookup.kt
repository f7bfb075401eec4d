/*
 * Static wrapper over ViewBindings.findChildViewById with its arguments reordered to id first;
 * findChild and find only forward to findChildViewById, so all three return the same view or null.
 */
package com.belretec.messenger.support

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view-binding lookup the generated bind functions use: the child of [rootView] with [id], or null.
 * Other binders name it ViewBindingUtils, ViewBindingLookup or ChildViewLookup (import aliases).
 */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun find(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
