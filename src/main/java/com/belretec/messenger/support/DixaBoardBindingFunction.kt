/*
 * Function object that turns an item View into a DixaBoardItemBinding through the binding's static
 * bind method. The shared instance records arity 1 and the bind signature as its reference
 * metadata.
 */
package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.ui.databinding.DixaBoardItemBinding

class DixaBoardBindingFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaBoardItemBinding> {
    override fun invoke(p0: View): DixaBoardItemBinding {
        return DixaBoardItemBinding.bind(p0)
    }
    companion object {
        val instance = DixaBoardBindingFunction(
            1,
            DixaBoardItemBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/ui/databinding/DixaBoardItemBinding;",
            0
        )
    }
}
