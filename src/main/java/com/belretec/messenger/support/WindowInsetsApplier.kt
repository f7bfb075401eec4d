/*
 * Connects a view to window inset handling. Builder.applyTo saves the view's original state once,
 * in a view tag. It then installs an inset listener that reapplies that saved state, adjusted by
 * mergeInsets, on every dispatch, and it makes sure insets are requested whenever the view is
 * attached. The applier is captured by that listener, so mergeInsets runs on each dispatch instead
 * of being computed once at setup.
 */
package com.belretec.messenger.support

import dev.chrisbanes.insetter.OnApplyInsetsListener

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import no.norsatix.tienda.R

/**
 * 뷰에 창 인셋을 적용하고 인셋 애니메이션 콜백을 연결하는 클래스입니다.
 */
public class WindowInsetsApplier private constructor(
    private val initialInsets: InsetSides,
    private val targetInsets: InsetSides,
    onApplyInsetsListener: OnApplyInsetsListener?,
    private val insetTypes: Int,
    private val animationTypes: Int,
    private val views: List<View>,
    private val consumeInsets: Boolean,
) {
    var pendingState = 0

    var animationCallback: WindowInsetsState? = null

    /**
     * 뷰에 적용할 [WindowInsetsApplier]를 만드는 빌더입니다.
     */
    public class Builder {

        /**
         * The applier receives these InsetSides objects by reference, not as copies.
         */
        private val initialInsets: InsetSides = InsetSides()

        private val targetInsets: InsetSides = InsetSides()

        private val views = arrayListOf<View>()

        /**
         * [view]에 인셋 처리를 연결하고 만들어진 [WindowInsetsApplier]를 반환합니다.
         */
        public fun applyTo(view: View): WindowInsetsApplier {
            val applier =
                WindowInsetsApplier(initialInsets, targetInsets, null, 0, 0, views, false)

            // 뷰의 초기 상태를 태그에 저장해 두고, 이미 있으면 그대로 재사용합니다.
            var initialState = view.getTag(R.id.insetter_initial_state) as? InitialViewState
            if (initialState == null) {
                initialState = InitialViewState(view)
                view.setTag(R.id.insetter_initial_state, initialState)
            }
            // Non-null local for the lambda below, because a captured var cannot be smart-cast
            // inside it.
            val state: InitialViewState = initialState
            // Runs on each inset dispatch and restores the view from its saved initial state using
            // the merged sides. It returns CONSUMED when consumeInsets is set, so the insets go no
            // further down; otherwise it passes the same insets on.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                state.applyInsets(v, insets, applier.mergeInsets())
                if (applier.consumeInsets) WindowInsetsCompat.CONSUMED else insets
            }

            if (applier.animationTypes != 0) {
                val animationCallback = SubtreeAnimationCallback(applier, view)
                ViewCompat.setWindowInsetsAnimationCallback(view, animationCallback)
            }

            // 뷰가 창에 붙을 때마다 인셋을 다시 요청합니다.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Requests a fresh inset pass on every attach, since a detached view receives
                // none; detaching needs no work.
                override fun onViewAttachedToWindow(v: View) = ViewCompat.requestApplyInsets(v)

                override fun onViewDetachedFromWindow(v: View) = Unit
            })

            // The attach listener fires only on later attaches, so a view that is already attached
            // gets its request here.
            if (view.isAttachedToWindow) {
                ViewCompat.requestApplyInsets(view)
            }

            return applier
        }
    }

    /**
     * 초기 측면과 대상 측면을 합칩니다.
     *
     * 대상 측면이 모두 비어 있으면 초기 측면을 그대로 반환합니다.
     */
    fun mergeInsets(): InsetSides {
        // Sides are combined with bitwise or. For example, an initial left of 1 and a target left
        // of 2 give a merged left of 3.
        var inset = initialInsets
        val targetValue = targetInsets
        val targetPadding = kotlin.run {
            targetValue.left or targetValue.top or
                    targetValue.right or targetValue.bottom
        }
        // When every target side is 0, the early return hands back the initialInsets object
        // itself, not a copy.
        if (targetPadding == 0) return inset

        // A new InsetSides is used, so neither the initial nor the target sides are modified by
        // merging.
        val value = InsetSides()
        value.left = inset.left or targetValue.left
        value.top = inset.top or targetValue.top
        value.right = inset.right or targetValue.right
        value.bottom = inset.bottom or targetValue.bottom
        inset = value
        return inset
    }

    public companion object
}
