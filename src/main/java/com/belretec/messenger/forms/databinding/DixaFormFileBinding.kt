/*
 * Describes the views of a file attached to a form: a delete button, the name, info and error
 * labels, a loading bar and a status icon, all under a CardView root. Building from a view is
 * delegated entirely to FileBindingFunction.BINDER.
 */
package com.belretec.messenger.forms.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of the layout dixa_form_file, a file attached to a form (its binder in
 * com.belretec.messenger.support, FileBindingFunction, looks the views up; FileFormItem reads them).
 */
class DixaFormFileBinding(
    private val rootView: CardView,
    @JvmField val deleteButton: AppCompatImageButton,
    @JvmField val errorLabel: MaterialTextView,
    @JvmField val fileNameLabel: MaterialTextView,
    @JvmField val fileInfoLabel: MaterialTextView,
    @JvmField val progressBarLoading: ProgressBar,
    @JvmField val statusIcon: ImageView,
) : ViewBinding {
    /**
     * Returns the CardView root given at construction.
     */
    override fun getRoot(): CardView = rootView

    /**
     * Holds the factory for this binding.
     */
    companion object {
        /**
         * Does no lookup itself. It passes the view to FileBindingFunction.BINDER and returns that
         * result, so how the views are found and checked is decided there.
         */
        @JvmStatic
        fun bind(rootView: View): DixaFormFileBinding = com.belretec.messenger.support.FileBindingFunction.BINDER(rootView)
    }
}
