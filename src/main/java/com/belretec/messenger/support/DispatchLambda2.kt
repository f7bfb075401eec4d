/*
 * Packs thirty single-argument functions into one class and picks the body by the id fixed at
 * construction. The companion holds one shared instance for each id from 0 to 29, each built with
 * arity 1. Most bodies cast p1 to the type they expect, so an argument of the wrong type throws
 * ClassCastException. Any id other than 0 to 28 takes the else branch, which sets a
 * ValueAnimator's duration to zero.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import androidx.compose.ui.focus.FocusTargetNode
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import com.afollestad.materialdialogs.internal.main.DialogScrollView

/**
 * Several single-argument lambdas sharing one class; [id] selects which body runs.
 */
class DispatchLambda2(arity: Int, @JvmField val id: Int) : lV0<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Every branch returns directly, so no body falls through into the next.
        when (id) {
            0 -> {
                v22.e(p1 as x22)
                return Unit
            }
            1 -> {
                s22.o.a(p1 as x22, NY1(yO.w0, yO.x0))
                return Unit
            }
            // Ids 2 and 7 ignore p1 and return Unit, as 12 returns null and 13 and 14 return true
            // whatever the argument is.
            2 -> return Unit
            3 -> {
                // Runs the same body as id 0.
                v22.e(p1 as x22)
                return Unit
            }
            // Ids 4 and 5 both narrow any Number to Int and drop any fraction, so 2.9 becomes 2.
            4 -> return (p1 as Number).toInt()
            5 -> return (p1 as Number).toInt()
            6 -> {
                s22.p.a(p1 as x22, NY1(yO.y0, yO.z0))
                return Unit
            }
            7 -> return Unit
            8 -> {
                // The list needs an Int at index 0 and a Float at index 1; a shorter list throws
                // IndexOutOfBoundsException.
                val list = p1 as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return e00(intValue, floatValue, d00(list, 0))
            }
            9 -> {
                // Over-scroll only when the list is not fully visible
                val view = p1 as DialogRecyclerView
                // 2 is View.OVER_SCROLL_NEVER and 1 is OVER_SCROLL_IF_CONTENT_SCROLLS; a list with
                // no children or a zero measured height keeps 2.
                var mode = 2
                if (view.childCount != 0) {
                    view.measuredHeight
                }
                if (view.childCount != 0 && view.measuredHeight != 0) {
                    // The !! throws NullPointerException when the view has no adapter.
                    val lastIndex = view.adapter!!.b() - 1
                    val layoutManager = view.layoutManager
                    // When the child found from the end is missing (-1) or does not sit at
                    // lastIndex, mode 1 is set and the method returns early; any layout manager
                    // that is neither type also gets mode 1.
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisible = layoutManager.V0(layoutManager.w() - 1, -1, true, false)
                        if ((if (lastVisible == null) -1 else RecyclerView.f.M(lastVisible)) != lastIndex) {
                            view.overScrollMode = 1
                            return Unit
                        }
                    } else {
                        if (layoutManager !is GridLayoutManager) {
                            view.overScrollMode = 1
                            return Unit
                        }
                        val lastVisible = layoutManager.V0(layoutManager.w() - 1, -1, true, false)
                        if ((if (lastVisible == null) -1 else RecyclerView.f.M(lastVisible)) != lastIndex) {
                            view.overScrollMode = 1
                            return Unit
                        }
                    }
                    // Reached only once the last item is in view; mode 2 stays only if position 0
                    // is also found from the start. Example: 10 items showing 0 to 9 give 2, while
                    // 3 to 9 give 1.
                    val topLayoutManager = view.layoutManager
                    var atTop = false
                    if (topLayoutManager is LinearLayoutManager) {
                        val firstVisible = topLayoutManager.V0(0, topLayoutManager.w(), true, false)
                        if ((if (firstVisible != null) RecyclerView.f.M(firstVisible) else -1) == 0) {
                            atTop = true
                        }
                    } else if (topLayoutManager is GridLayoutManager) {
                        val firstVisible = topLayoutManager.V0(0, topLayoutManager.w(), true, false)
                        if ((if (firstVisible != null) RecyclerView.f.M(firstVisible) else -1) == 0) {
                            atTop = true
                        }
                    }
                    if (!atTop) {
                        mode = 1
                    }
                }
                view.overScrollMode = mode
                return Unit
            }
            10 -> {
                val view = p1 as DialogScrollView
                view.a()
                var mode = 2
                // Only the first child is compared with the view's height. Example: a child
                // measuring 1200 inside an 800-high view gives 1, while a 600 child, no child or a
                // zero measured height leave 2.
                if (view.childCount != 0 && view.measuredHeight != 0) {
                    val child = view.getChildAt(0)
                    if (child.measuredHeight > view.height) {
                        mode = 1
                    }
                }
                view.overScrollMode = mode
                return Unit
            }
            11 -> return Mi.n(p1)
            12 -> return null
            13 -> return true
            14 -> return true
            15 -> {
                val packed = (p1 as Rr2).a
                return Td(Rr2.b(packed), Rr2.c(packed))
            }
            16 -> {
                val vector = p1 as Td
                return Rr2(qz2.a(vector.a, vector.b))
            }
            17 -> return Pd.c(0.0f, 0.0f, null, 7)
            18 -> {
                (p1 as Number).toInt()
                return 0
            }
            19 -> return WG0(AJ1.d(0, 0))
            20 -> {
                (p1 as Number).toInt()
                return 0
            }
            21 -> return ie0.c
            22 -> {
                v22.j(p1 as x22, 0)
                return Unit
            }
            23 -> {
                (p1 as androidx.compose.ui.focus.b).c(false)
                return Unit
            }
            24 -> return androidx.compose.ui.focus.g.g(p1 as FocusTargetNode)
            // Same body as id 24.
            25 -> return androidx.compose.ui.focus.g.g(p1 as FocusTargetNode)
            26 -> {
                val animator = p1 as ValueAnimator
                // A zero duration makes the animator jump straight to its end value; ids 26 to 28
                // and the else branch share this body.
                animator.duration = 0L
                return Unit
            }
            27 -> {
                val animator = p1 as ValueAnimator
                animator.duration = 0L
                return Unit
            }
            28 -> {
                val animator = p1 as ValueAnimator
                animator.duration = 0L
                return Unit
            }
            else -> {
                val animator = p1 as ValueAnimator
                animator.duration = 0L
                return Unit
            }
        }
    }

    /**
     * The field names do not choose the body; only the id passed here does, so renaming a field
     * keeps its behaviour.
     */
    companion object {
        @JvmField val applySemantics = DispatchLambda2(1, 0)
        @JvmField val setFirstRangeSemantics = DispatchLambda2(1, 1)
        @JvmField val noOpSemantics = DispatchLambda2(1, 2)
        @JvmField val reapplySemantics = DispatchLambda2(1, 3)
        @JvmField val toIntValue = DispatchLambda2(1, 4)
        @JvmField val unboxInt = DispatchLambda2(1, 5)
        @JvmField val setSecondRangeSemantics = DispatchLambda2(1, 6)
        @JvmField val skipSemantics = DispatchLambda2(1, 7)
        @JvmField val restoreFromList = DispatchLambda2(1, 8)
        @JvmField val checkRecyclerOverScroll = DispatchLambda2(1, 9)
        @JvmField val checkScrollViewOverScroll = DispatchLambda2(1, 10)
        @JvmField val transformValue = DispatchLambda2(1, 11)
        @JvmField val alwaysNull = DispatchLambda2(1, 12)
        @JvmField val acceptAll = DispatchLambda2(1, 13)
        @JvmField val acceptAny = DispatchLambda2(1, 14)
        @JvmField val packedToVector = DispatchLambda2(1, 15)
        @JvmField val vectorToPacked = DispatchLambda2(1, 16)
        @JvmField val defaultAnimationSpec = DispatchLambda2(1, 17)
        @JvmField val zeroForIndex = DispatchLambda2(1, 18)
        @JvmField val zeroOffset = DispatchLambda2(1, 19)
        @JvmField val alwaysZero = DispatchLambda2(1, 20)
        @JvmField val fixedSpec = DispatchLambda2(1, 21)
        @JvmField val resetSemanticsValue = DispatchLambda2(1, 22)
        @JvmField val disableFocus = DispatchLambda2(1, 23)
        @JvmField val findFocusTarget = DispatchLambda2(1, 24)
        @JvmField val searchFocusTarget = DispatchLambda2(1, 25)
        @JvmField val instantAnchorAnimator = DispatchLambda2(1, 26)
        @JvmField val instantBearingAnimator = DispatchLambda2(1, 27)
        @JvmField val noDelayAnchorAnimator = DispatchLambda2(1, 28)
        /**
         * Id 29 has no branch of its own and runs the else branch.
         */
        @JvmField val instantZoomAnimator = DispatchLambda2(1, 29)
    }
}
