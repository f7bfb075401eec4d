/*
 * Custom snackbar built from the dixa_snackbar layout, with a dismiss icon and a message text. The
 * init block inflates the layout into the base container and binds three required child views into
 * a BulletinBoardBinding, failing at construction if any is missing. create builds the instance,
 * clears the container's background and padding, and sets its duration. setupDismissButton and
 * setMessage then work through that binding.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.norsatix.tienda.R

class DixaSnackbar private constructor(
    group: ViewGroup,
    view: View,
    component: BindingFactory
) : BaseSnackbar(group, view, bindingFactory) {
    private val binding: BulletinBoardBinding
    fun setupDismissButton() {
        // Makes the dismiss icon visible first, then attaches its click handler.
        val imageViewDismiss: ImageView = binding.imageViewDismiss as ImageView
        ViewVisibility.show(imageViewDismiss)
        ViewClickBinder.bind(binding.imageViewDismiss as ImageView, ViewActionHandler(this, 11))
    }

    fun setMessage(id: Int) {
        (binding.textViewMessage as TextView).setText(container.context.resources.getString(id))
    }

    companion object Companion {
        private val bindingFactory = ViewBindingFactory(22)
        fun create(viewGroup: ViewGroup, duration: Int): DixaSnackbar {
            val content: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.dixa_snackbar, viewGroup, false)
            val factory: ViewBindingFactory = bindingFactory
            val snackbar: DixaSnackbar = DixaSnackbar(viewGroup, content, factory)
            val snackbarView: View = snackbar.container
            // Background colour 0 is fully transparent, and with zero padding the inflated layout
            // is shown without any container styling around it.
            snackbarView.setBackgroundColor(0)
            snackbarView.setPadding(0, 0, 0, 0)
            snackbar.duration = duration
            return snackbar
        }
    }

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val container: ViewGroup = this.container
        val frameLayout: View = layoutInflater.inflate(R.layout.dixa_snackbar,
            container,
            false
        )
        container.addView(frameLayout)
        // missingId moves to the next ID after each successful lookup, so it names the first view
        // not found; for example, finding the dismiss and icon views but not the message leaves it
        // at textViewMessage.
        var missingId: Int = R.id.imageViewDismiss
        var bound: BulletinBoardBinding? = null
        val imageView: ImageView? = ViewLookup.findChild(R.id.imageViewDismiss, frameLayout) as ImageView?
        if (imageView != null) {
            missingId = R.id.imageViewIcon
            val imageView2: ImageView? = ViewLookup.findChild(R.id.imageViewIcon, frameLayout) as ImageView?
            if (imageView2 != null) {
                missingId = R.id.textViewMessage
                val textView: TextView? = ViewLookup.findChild(R.id.textViewMessage, frameLayout) as TextView?
                if (textView != null) {
                    bound = BulletinBoardBinding(frameLayout as ConstraintLayout, imageView, imageView2, textView, 1)
                }
            }
        }
        // binding is non-null, so construction fails here, naming the missing view's resource,
        // rather than leaving a partial binding.
        if (bound == null) {
            val resourceName: String = frameLayout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = bound
    }
}
