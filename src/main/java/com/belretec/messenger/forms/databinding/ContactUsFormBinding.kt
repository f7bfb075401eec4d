/*
 * Binds the contact-us form screen in one pass. bind finds the root's children and builds the
 * nested toolbar binding. It hands the form part to DixaFormBinding.bind and builds the success
 * and error panels with one shared helper. Every lookup goes through required, so a missing view
 * stops binding with its resource name.
 */
package com.belretec.messenger.forms.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import no.norsatix.tienda.R

/**
 * View binding of the layout dixa_fragment_contact_us_form and its parts (toolbar, the form, the sent and failed
 * panels): the views ContactUsFormFragment looks up.
 */
class ContactUsFormBinding(
    private val rootView: FrameLayout,
    @JvmField val constraintLayoutRootContainer: ConstraintLayout,
    @JvmField val viewStatusBar: View,
    @JvmField val includeDixaToolbar: DixaToolbarBinding,
    @JvmField val progressBar: ProgressBar,
    @JvmField val formRoot: NestedScrollView,
    @JvmField val includeForm: DixaFormBinding,
    @JvmField val includeSuccess: ContactUsFormResultBinding,
    @JvmField val includeError: ContactUsFormResultBinding,
) : ViewBinding {
    /**
     * Returns the FrameLayout root cast inside bind.
     */
    override fun getRoot(): FrameLayout = rootView

    /**
     * Holds the factory and the two private helpers it uses.
     */
    companion object {
        /**
         * Lets Java code call bind as a static method.
         */
        @JvmStatic
        fun bind(view: View?): ContactUsFormBinding {
            // The parameter is nullable, but a null view or a non-FrameLayout fails at this cast,
            // before any lookup.
            val root = view as FrameLayout
            // The included toolbar view is itself the MotionLayout, so it is used both as
            // DixaToolbarBinding's root and as its motionLayoutToolbar.
            val toolbar: MotionLayout = required(root, R.id.includeDixaToolbar)
            // The form part needs its own four required children, checked by DixaFormBinding.bind.
            // Each result panel is searched from its own root, so the two panels can reuse the
            // same inner ids without one lookup finding the other panel's view.
            return ContactUsFormBinding(
                root, required(root, R.id.constraintLayoutRootContainer), required(root, R.id.viewStatusBar),
                DixaToolbarBinding(toolbar, toolbar, required(toolbar, R.id.imageViewArrowBack)),
                required(root, R.id.progressBar), required(root, R.id.formRoot),
                DixaFormBinding.bind(required(root, R.id.includeForm)),
                result(required(root, R.id.includeSuccess)), result(required(root, R.id.includeError)),
            )
        }

        /**
         * Builds one result panel from its LinearLayout root. It finds textViewMessage and
         * btnClose only under that root.
         */
        private fun result(root: LinearLayout) = ContactUsFormResultBinding(root, required(root, R.id.textViewMessage), required(root, R.id.btnClose))

        /**
         * Searches the given root and its descendants, with the view type inferred from where the
         * result is used. A missing id throws a NullPointerException with its resource name.
         */
        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}

/**
 * Holds the form screen's toolbar. ContactUsFormBinding.bind builds it with the same MotionLayout
 * as both the root and motionLayoutToolbar, plus the back arrow found inside it.
 */
class DixaToolbarBinding(
    private val rootView: MotionLayout,
    @JvmField val motionLayoutToolbar: MotionLayout,
    @JvmField val imageViewArrowBack: ImageView,
) : ViewBinding {
    /**
     * Returns the toolbar's MotionLayout root.
     */
    override fun getRoot(): MotionLayout = rootView
}

/**
 * Holds one result panel, used for both the sent and the failed panels: the panel's message text
 * and its close button.
 */
class ContactUsFormResultBinding(
    private val rootView: LinearLayout,
    @JvmField val textViewMessage: TextView,
    @JvmField val btnClose: Button,
) : ViewBinding {
    /**
     * Returns the panel's LinearLayout root.
     */
    override fun getRoot(): LinearLayout = rootView
}
