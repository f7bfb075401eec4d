/*
 * Binds the three typing dots under a LinearLayout root. The three ids are looked up in order,
 * each must be present, and the resulting list is unpacked by index into the binding.
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/**
 * View binding of the layout dixa_typing_dots, the three dots TypingIndicatorView animates.
 */
class DixaTypingDotsBinding(
    private val rootView: LinearLayout,
    @JvmField val dot1: ImageView,
    @JvmField val dot2: ImageView,
    @JvmField val dot3: ImageView,
) : ViewBinding {
    /**
     * Returns the LinearLayout root cast inside bind.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method.
         */
        @JvmStatic
        fun bind(rootView: View): DixaTypingDotsBinding {
            // The order of this array fixes which index becomes dot1, dot2 and dot3 below.
            val ids = intArrayOf(no.norsatix.tienda.R.id.dot1, no.norsatix.tienda.R.id.dot2, no.norsatix.tienda.R.id.dot3)
            // The lookup is typed to ImageView, so each dot must be an ImageView. A missing dot
            // throws with its resource name, and the list keeps the id order.
            val dots = ids.map {
                ViewBindings.findChildViewById<ImageView>(rootView, it)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(it))
            }
            // The root must be a LinearLayout, or this cast throws.
            return DixaTypingDotsBinding(rootView as LinearLayout, dots[0], dots[1], dots[2])
        }
    }
}
