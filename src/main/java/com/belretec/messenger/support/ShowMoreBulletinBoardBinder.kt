/*
 * Binds an inflated show-more row to its view-binding object, acting as a function reference to
 * the binding's bind method. The root view must be a ConstraintLayout, and the child with id
 * textViewShowMore must exist; otherwise a NullPointerException names the missing resource.
 */
package com.belretec.messenger.support

import com.belretec.messenger.frontpage.databinding.DixaItemShowMoreBulletinBoardBinding
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.norsatix.tienda.R

class ShowMoreBulletinBoardBinder(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaItemShowMoreBulletinBoardBinding> {

    override fun invoke(view: View): DixaItemShowMoreBulletinBoardBinding {
        // A root of any other type fails here with ClassCastException.
        val constraintLayout = view as ConstraintLayout
        val textView = ViewLookup.findChild(R.id.textViewShowMore, view) as TextView?
        if (textView == null) {
            // Looks up the id's resource name so that the error message identifies the missing
            // view.
            val resourceName = view.resources.getResourceName(R.id.textViewShowMore)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root layout fills both the root parameter and the layout parameter of the binding.
        return DixaItemShowMoreBulletinBoardBinding(constraintLayout, constraintLayout, textView)
    }

    companion object {
        /**
         * Shared instance that describes the one-argument bind reference by its owner class, name
         * and JVM signature.
         */
        @JvmField
        val INSTANCE: ShowMoreBulletinBoardBinder = ShowMoreBulletinBoardBinder(
            1,
            DixaItemShowMoreBulletinBoardBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/frontpage/databinding/DixaItemShowMoreBulletinBoardBinding;",
            0
        )
    }
}
