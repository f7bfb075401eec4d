/*
 * Serves as a one-argument function object that turns a View into a DixaFormBinding by calling
 * DixaFormBinding.bind, and carries metadata naming that bind method.
 */
package com.belretec.messenger.support

import android.view.View
import com.belretec.messenger.forms.databinding.DixaFormBinding

/**
 * Function adapter that binds a [DixaFormBinding] to a [View].
 */
object FormBindingFunction : FunctionReferenceBase(1, DixaFormBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/belretec/messenger/forms/databinding/DixaFormBinding;", 0), Function1<View, DixaFormBinding> {

    override fun invoke(view: View): DixaFormBinding = DixaFormBinding.bind(view)
}
