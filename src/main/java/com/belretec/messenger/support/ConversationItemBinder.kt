/*
 * Wraps `ConversationItemBinding.bind` as a function object from `View` to
 * `ConversationItemBinding`, with one shared instance in `BINDER`. `invoke` passes the view
 * straight to `bind`, and the constructor arguments are only handed to `FunctionReferenceBase`.
 */
package com.belretec.messenger.support

import android.view.View

internal class ConversationItemBinder(
      arity: Int,
      owner: Class<*>,
      name: String,
      signature: String,
      flags: Int
  ) : FunctionReferenceBase(
      arity,
      owner,
      name,
      signature,
      flags
  ), Function1<View, ConversationItemBinding> {
  public override operator fun invoke(p0: View): ConversationItemBinding = ConversationItemBinding.bind(p0)

   companion object {
    @JvmField
    val BINDER: ConversationItemBinder = ConversationItemBinder(
        1,
        ConversationItemBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/belretec/messenger/frontpage/databinding/DixaConversationsItemBinding;",
        0
    )
  }
}
