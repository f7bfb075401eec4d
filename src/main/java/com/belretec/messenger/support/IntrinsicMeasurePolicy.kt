/*
 * Measures a text field's text for Compose layout. It reuses the session's previous layout when
 * the text, style and constraints still match; otherwise it builds a new MultiParagraph from the
 * state's cached intrinsics. A changed result is stored in the session's layout-result state,
 * passed to onTextLayout and used to refresh the focused-rect notification. The minimum height and
 * the first and last baselines are set on every pass. The state's intrinsics must already exist
 * before measuring, or before asking for the max intrinsic width, or IllegalStateException is
 * thrown.
 */
package com.belretec.messenger.support


import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput

/**
 * The maxLines field only decides whether a single-line minimum height is published; the line
 * limit used for layout comes from session.state.
 */
class IntrinsicMeasurePolicy(
    @JvmField val session: TextFieldSession,
    @JvmField val onTextLayout: Function1<Any?, Any?>,
    @JvmField val value: TextFieldValue,
    @JvmField val placeable: TextFieldPlaceable,
    @JvmField val density: DensityProvider,
    @JvmField val maxLines: Int,
) : Store {

    /**
     * Every intrinsic query except max width is delegated to StringFormatter3 with this policy.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int {
        return StringFormatter3.maxIntrinsicHeight(this, scope, measurables, width)
    }

    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int {
        val session = this.session
        // The direction is pushed into the state before the cached intrinsics are read. The width
        // is rounded up, so 120.2 gives 121.
        session.state.updateLayoutDirection(scope.layoutDirection)
        val intrinsics = session.state.intrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return FloatMath.ceilToInt(intrinsics.maxIntrinsicWidth())
    }

    override fun measure_3p2s80s(scope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult {
        val snapshots = StateSnapshot.Companion
        val session = this.session
        // Read the current layout result without registering a state read.
        val snapshot = snapshots.current()
        val readObserver = snapshot?.readObserver()
        // The finally block restores the previous snapshot even if layoutResult throws.
        val previousSnapshot = snapshots.makeCurrentNonObservable(snapshot)
        val layoutResult = try {
            session.layoutResult()
        } finally {
            snapshots.restoreNonObservable(snapshot, previousSnapshot, readObserver)
        }
        val previousResult = layoutResult?.value
        val state = session.state
        val layoutDirection = scope.layoutDirection
        val overflow = state.overflow
        val softWrap = state.softWrap
        // This is a var because a no-softWrap, ellipsis layout is forced to a single line below.
        var lineLimit = state.maxLines

        // Reuse the previous layout when nothing that affects it has changed.
        var reused: TextLayoutOutcome? = null
        // The cached result is reused only when fonts are not stale and every layout input
        // matches. maxLines is compared with the state's value, which the new-layout branch also
        // records at 368.
        if (previousResult != null) {
            val paragraph = previousResult.multiParagraph
            if (!paragraph.intrinsics.hasStaleResolvedFonts()) {
                val input = previousResult.layoutInput
                if (input.text == state.text && input.style.hasSameLayoutAffectingAttributes(state.style) && input.placeholders == state.placeholders
                    && input.maxLines == lineLimit && input.softWrap == softWrap && OverflowMode.matches(input.overflow, overflow) && input.density == state.density
                    && input.layoutDirection === layoutDirection && input.fontFamilyResolver == state.fontFamilyResolver
                ) {
                    val previousConstraints = input.constraints
                    // The minimum width must always match. Max width and height matter only with
                    // softWrap or ellipsis, so a clipped, non-wrapping field whose max width
                    // changes from 200 to 300 still reuses its layout.
                    if (ConstraintValues.minWidth(constraints) == ConstraintValues.minWidth(previousConstraints)) {
                        val widthMatters = softWrap || OverflowMode.matches(overflow, OverflowMode.Ellipsis)
                        if (!widthMatters
                            || (ConstraintValues.maxWidth(constraints) == ConstraintValues.maxWidth(previousConstraints)
                                    && ConstraintValues.maxHeight(constraints) == ConstraintValues.maxHeight(previousConstraints))
                        ) {
                            // The previous paragraph is kept, but the input takes the current
                            // style and constraints, so the result reflects style changes that do
                            // not affect layout.
                            val reusedInput = TextLayoutInput(
                                input.text, state.style, input.placeholders, input.maxLines, input.softWrap,
                                input.overflow, input.density, input.layoutDirection, input.fontFamilyResolver, constraints, null
                            )
                            // The paragraph size is rounded up, then clamped into the constraints;
                            // for example, 120.3 × 40.0 under a max width of 100 becomes 100 × 40.
                            val size = ConstraintsMath.constrain(
                                constraints,
                                SizePacker.pack(FloatMath.ceilToInt(paragraph.width), FloatMath.ceilToInt(paragraph.height))
                            )
                            reused = TextLayoutOutcome(reusedInput, previousResult.multiParagraph, size, null)
                        }
                    }
                }
            }
        }

        val result: TextLayoutOutcome
        if (reused != null) {
            result = reused
        } else {
            state.updateLayoutDirection(layoutDirection)
            val minWidth = ConstraintValues.minWidth(constraints)
            // The width is unbounded when the text neither wraps nor ellipsizes, or when the
            // incoming max width is unbounded.
            var maxWidth = if ((softWrap || OverflowMode.matches(overflow, OverflowMode.Ellipsis)) && ConstraintValues.hasBoundedWidth(constraints)) {
                ConstraintValues.maxWidth(constraints)
            } else {
                Int.MAX_VALUE
            }
            if (!softWrap && OverflowMode.matches(overflow, OverflowMode.Ellipsis)) {
                lineLimit = 1
            }
            // When the width range is not fixed, the text is laid out at its intrinsic width
            // clamped into that range. With a minimum of 0 and a maximum of 300, an intrinsic
            // width of 180.4 gives 181.
            if (minWidth != maxWidth) {
                val intrinsics = state.intrinsics
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                maxWidth = FloatMath.ceilToInt(intrinsics.maxIntrinsicWidth()).coerceIn(minWidth, maxWidth)
            }
            val intrinsics = state.intrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            // The paragraph has no minimum size, so a short text can end up narrower than
            // minWidth; the constrain step below restores it.
            val paragraphConstraints = ConstraintFactory.create(0, maxWidth, 0, ConstraintValues.maxHeight(constraints))
            val paragraph = MultiParagraph(intrinsics, paragraphConstraints, lineLimit, OverflowMode.matches(overflow, OverflowMode.Ellipsis), null)
            val size = ConstraintsMath.constrain(
                constraints,
                SizePacker.pack(FloatMath.ceilToInt(paragraph.width), FloatMath.ceilToInt(paragraph.height))
            )
            val input = TextLayoutInput(
                state.text, state.style, state.placeholders, state.maxLines, state.softWrap,
                state.overflow, state.density, layoutDirection, state.fontFamilyResolver, constraints, null
            )
            result = TextLayoutOutcome(input, paragraph, size, null)
        }

        val resultSize = result.size
        // The size is packed with width in the high 32 bits and height in the low 32 bits, so (100
        // shl 32) or 40 unpacks to 100 × 40.
        val triple = ValueTriple((resultSize shr 32).toInt(), (resultSize and 0xffffffffL).toInt(), result)
        val width = (triple.first as Number).toInt()
        val height = (triple.second as Number).toInt()
        val layout = triple.third as TextLayoutOutcome
        // The state, callback and focus update run only for a result unequal to the previous one,
        // and the stale flag is cleared after the new value is stored.
        if (previousResult != layout) {
            val coordinates = layoutResult?.decorationCoordinates
            val proxy = LayoutResultProxy(layout, null, coordinates, 2, null)
            session.layoutResultState.setValue(proxy)
            session.isLayoutResultStale = false
            onTextLayout.invoke(layout)
            FocusNotifier.notifyFocusedRect(session, value, placeable)
        }
        // Only single-line fields get a minimum height, taken from the bottom of the first line; a
        // bottom of 19.2 px becomes 20 px before conversion to dp.
        val lineBottom = if (maxLines == 1) FloatMath.ceilToInt(layout.multiParagraph.getLineBottom(0)) else 0
        val minHeight = density.toDp(lineBottom)
        session.minHeightState.setValue(DpValue(minHeight))
        val firstBaseline = Pair(Baselines.First, Math.round(layout.firstBaseline))
        val lastBaseline = Pair(Baselines.Last, Math.round(layout.lastBaseline))
        // Both baselines are rounded to whole pixels, and the layout places no children.
        return scope.layout(width, height, MapFactory.mapOf(firstBaseline, lastBaseline), EmptyPlacement.INSTANCE)
    }

    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int {
        return StringFormatter3.minIntrinsicHeight(this, scope, measurables, width)
    }

    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int {
        return StringFormatter3.minIntrinsicWidth(this, scope, measurables, height)
    }
}
