/*
 * Click handler that shows the comment views and then asks the satisfaction item to scroll to the
 * bottom; the clicked view is unused.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View

class ViewClickAction(
    val addCommentBinding: AddCommentBinding,
    val customerSatisfactionItem: CustomerSatisfactionItem,
) : Lambda<Unit>(1), Function1<View, Unit> {

    override operator fun invoke(it: View) {
        MessengerHelpers.setCommentViewsVisible(addCommentBinding, true)
        customerSatisfactionItem.requestScrollToBottomCallback.invoke()
    }
}
