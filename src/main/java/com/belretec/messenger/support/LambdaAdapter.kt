/*
 * Packs four two-argument callbacks into one Function2 class, choosing the behaviour by id and
 * casting captured and both arguments to the types that branch needs. Branches 0, 2 and the
 * default forward to a tooltip, product-search or BankID alert helper; branch 1 is a fold step
 * over a coroutine context that checks an emission context against a flow collector's context.
 */
package com.belretec.messenger.support

import android.view.MotionEvent
import android.view.View
import kotlin.coroutines.CoroutineContext
import no.norsatix.tienda.feature.products.detail.dismissTooltipOnOutsideTouch
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel
import no.norsatix.tienda.feature.search.performProductSearch
import no.norsatix.tienda.feature.search.product.ProductSearchViewModel
import no.norsatix.tienda.feature.webview.ui.showBankIdAlert

public class LambdaAdapter(
    @JvmField public val captured: Any?,
    @JvmField public val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            // A wrong cast of captured or an argument fails with ClassCastException before any
            // helper runs.
            0 -> {
                val view = first as View
                val event = second as MotionEvent
                return dismissTooltipOnOutsideTouch(captured as ProductDetailViewModel, view, event)
            }
            // Takes the running count and one context element, and compares the element with the
            // one stored under the same key in the captured sink's collectContext.
            1 -> {
                val count = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val collectElement = (captured as CheckedFlowSink).collectContext[key]
                val result: Int
                if (key === JobKeyHolder.KEY) {
                    val collectJob = collectElement as CoroutineJob?
                    var emissionParentJob: CoroutineJob? = element as CoroutineJob
                    // Walks up through scoped coroutines to the job that emitted
                    while (true) {
                        var parent: CoroutineJob? = null
                        if (emissionParentJob == null) {
                            emissionParentJob = null
                            break
                        }
                        // Stops at the collecting job or at the first job that is not a
                        // ScopedCoroutine; a missing parent ends the walk with null.
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopedCoroutine) {
                            break
                        }
                        val handle = JobSupportBase.parentHandleUpdater.get(emissionParentJob) as ChildJobHandle?
                        if (handle != null) {
                            parent = handle.parent
                        }
                        emissionParentJob = parent
                    }
                    // Emitting from any other job breaks the rule that one collector receives
                    // values from a single coroutine.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // Counts the Job only when the collecting context has one.
                    result = if (collectJob != null) count + 1 else count
                } else {
                    // A mismatched element returns Int.MIN_VALUE, so even after later matches add
                    // one each, the total stays far below any element count.
                    result = if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
                return result
            }
            2 -> {
                val query = first as String
                val flag = second as Boolean
                return performProductSearch(captured as ProductSearchViewModel, query, flag)
            }
            else -> {
                val firstText = first as String
                val secondText = second as String
                return showBankIdAlert(captured as WebViewHost, firstText, secondText)
            }
        }
    }
}
