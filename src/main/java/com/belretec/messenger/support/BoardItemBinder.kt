package com.belretec.messenger.support

import android.view.View

/**
 * Function reference to DixaBoardItemBinding.bind, for callers that take a View-to-binding
 * function.
 */
class BoardItemBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, Any> {

    override fun invoke(view: View): Any {
        return DixaBoardItemBinding.bind(view)
    }

    companion object {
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
