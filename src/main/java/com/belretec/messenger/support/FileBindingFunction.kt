/*
 * Builds a DixaFormFileBinding from an inflated form-file view by looking up each required child
 * by resource id. BINDER is one shared function-reference instance that callers invoke with the
 * root view. invoke looks up the children in a fixed order and throws on the first one that is
 * absent, naming its resource.
 */
package com.belretec.messenger.support

import com.belretec.messenger.forms.databinding.DixaFormFileBinding
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import com.google.android.material.textview.MaterialTextView

class FileBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaFormFileBinding> {
    override fun invoke(p0: View): DixaFormFileBinding {
        val view = p0
        var id = no.norsatix.tienda.R.id.delete_button
        val deleteButton = findRequiredView<AppCompatImageButton>(view, id)
        id = no.norsatix.tienda.R.id.error_label
        val errorLabel = findRequiredView<MaterialTextView>(view, id)
        id = no.norsatix.tienda.R.id.file_name
        val fileName = findRequiredView<MaterialTextView>(view, id)
        id = no.norsatix.tienda.R.id.file_type
        val fileType = findRequiredView<MaterialTextView>(view, id)
        id = no.norsatix.tienda.R.id.progressBarLoading
        val progressBarLoading = findRequiredView<ProgressBar>(view, id)
        id = no.norsatix.tienda.R.id.statusIcon
        val statusIcon = findRequiredView<ImageView>(view, id)
        id = no.norsatix.tienda.R.id.statusIconContainer
        // Only checked for presence; this container is not passed to the binding.
        findRequiredView<FrameLayout>(view, id)
        // The root view itself is cast to CardView, so a root of another type throws
        // ClassCastException.
        return DixaFormFileBinding(view as CardView, deleteButton, errorLabel, fileName, fileType, progressBarLoading, statusIcon)
    }

    companion object {
        @JvmField
        val BINDER = FileBindingFunction(
            1,
            DixaFormFileBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/forms/databinding/DixaFormFileBinding;",
            0,
        )

        private fun <T : View> findRequiredView(
            view: View,
            id: Int,
        ): T {
            // The cast is unchecked because T is erased; a null result means the id was not found
            // and becomes a NullPointerException naming the resource.
            val resource = ViewLookup.findChildViewById(id, view) as T?
            return resource ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            ))
        }
    }
}
