/*
 * Binds the frame shared by chat message rows. bind looks up seven required children by id and
 * fails fast if any is absent. It then casts each view to its type and wraps them together with
 * the root. The ids array and the views list share one order, so index i of the list is the view
 * for ids[i].
 */
package com.belretec.messenger.chat.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_item_base_detailed_message: the frame around a chat message
 * (time between dividers, the message's own layout in the container, delivery status).
 */
class DixaItemBaseDetailedMessageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val viewDividerStart: View,
    @JvmField val textViewTimeStamp: TextView,
    @JvmField val viewDividerEnd: View,
    @JvmField val frameLayoutMessageContainer: FrameLayout,
    @JvmField val textViewDeliveryStatusLabel: TextView,
    @JvmField val progressBarDeliveryStatusSending: ProgressBar,
    @JvmField val imageViewMessageStatus: ImageView,
) : ViewBinding {
    /**
     * Returns the root cast inside bind.
     */
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * Holds the only factory for this binding from an inflated view.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method on the class.
         */
        @JvmStatic
        fun bind(view: View): DixaItemBaseDetailedMessageBinding {
            // This order fixes the indices used in the constructor call below. Inserting an id
            // shifts every later index, so both lists must change together.
            val ids = intArrayOf(
                R.id.viewDividerStart, R.id.textViewTimeStamp, R.id.viewDividerEnd, R.id.frameLayoutMessageContainer,
                R.id.textViewDeliveryStatusLabel, R.id.progressBarDeliveryStatusSending, R.id.imageViewMessageStatus,
            )
            // findChildViewById searches the root's descendants. A missing id throws with its
            // resource name, so no casts run on a partial set.
            val views = ids.map { id ->
                ViewBindings.findChildViewById<View>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            // Indices 0 and 2, the dividers, stay plain View. Any other slot whose widget type
            // differs throws a ClassCastException here, and so does a root that is not a
            // ConstraintLayout.
            return DixaItemBaseDetailedMessageBinding(
                view as ConstraintLayout, views[0], views[1] as TextView, views[2], views[3] as FrameLayout,
                views[4] as TextView, views[5] as ProgressBar, views[6] as ImageView,
            )
        }
    }
}
