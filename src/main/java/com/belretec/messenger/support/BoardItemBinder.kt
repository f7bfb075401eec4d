/*
 * Wraps DixaBoardItemBinding.bind as a function reference object. A View can then be turned into
 * its board item binding wherever a (View) -> DixaBoardItemBinding function is expected.
 */
package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.ui.databinding.DixaBoardItemBinding

class BoardItemBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase(arity, owner, name, signature, flags), Function1<View, DixaBoardItemBinding> {

    override fun invoke(view: View): DixaBoardItemBinding {
        return DixaBoardItemBinding.bind(view)
    }

    companion object {
        /**
         * Shared instance. Its constructor arguments give arity 1, the owner class, and the name
         * and JVM signature of the referenced bind method.
         */
        @JvmField
        val INSTANCE = BoardItemBinder(
            1,
            DixaBoardItemBinding::class.java,
            "bind",
            "bind(Landroid/view/View;)Lcom/belretec/messenger/ui/databinding/DixaBoardItemBinding;",
            0
        )
    }
}
