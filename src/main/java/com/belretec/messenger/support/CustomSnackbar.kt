/*
 * Wraps a Material Snackbar and swaps its own content for an inflated custom layout. get builds
 * the wrapper, setMessageRes fills the bound text view, and show displays the bar. animateIn can
 * slide the content up into place.
 */
package com.belretec.messenger.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import no.norsatix.tienda.R

/** The messenger's snackbar (connection state and notices): an icon and a message in the layout dixa_custom_snackbar. */
class CustomSnackbar private constructor(private val snackbar: Snackbar, val binding: Binding) {

    /** The views of dixa_custom_snackbar. */
    class Binding(val root: View, val iconView: ImageView, val textView: TextView)

    fun setMessageRes(res: Int) = binding.textView.setText(res)

    fun show() = snackbar.show()

    /** Slides the bar's content in from below. */
    fun animateIn() {
        /**
         * density * 48 turns 48 dp into pixels; at a density of 2.0 the content starts 96 px below
         * its place and animates back to 0.
         */
        binding.root.translationY = binding.root.resources.displayMetrics.density * 48
        binding.root.animate().translationY(0f).start()
    }

    companion object {
        fun get(container: ViewGroup, duration: Int): CustomSnackbar {
            // The empty text is never shown, because the snackbar's own children are removed
            // below.
            val snackbar = Snackbar.make(container, "", duration)
            val bar = snackbar.view as ViewGroup
            // attachToRoot is false, so the view is added by hand only after the bar has been
            // emptied.
            val view = LayoutInflater.from(container.context).inflate(R.layout.dixa_custom_snackbar, bar, false)
            bar.removeAllViews()
            bar.addView(view)
            // The !! calls make a layout that lacks iconView or textView fail here, rather than on
            // first use.
            return CustomSnackbar(snackbar, Binding(view, view.findViewById<ImageView>(R.id.iconView)!!, view.findViewById<TextView>(R.id.textView)!!))
        }
    }
}
