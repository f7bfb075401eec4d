/*
 * Lays out items in wrapping lines along a main axis, either horizontal rows or vertical columns,
 * with optional overflow indicators. measure takes items one at a time from child group 0 and
 * measures each. For every next item it asks a LineBreaker whether to continue the line, start a
 * new one or stop, and records each line's exclusive end index and cross size; an indicator from
 * group 1 or 2 may then be appended. Each recorded line is measured by measureLine, the policy's
 * arranger spaces the lines along the cross axis, and the sizes are swapped into width and height
 * for the orientation. The four intrinsic methods register the indicators on the policy's shared
 * overflowState before delegating to the policy's intrinsic helpers, so both measuring and
 * intrinsic queries write to that state.
 */
package com.belretec.messenger.support

import android.graphics.text.LineBreaker
import coil3.util.IntPair

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Every method casts measurePolicy to FlowLayoutPolicy, so any other ContentMeasurePolicy fails
 * with ClassCastException on the first measure or intrinsic call.
 */
data class MultiContentMeasurePolicyImpl(
    val measurePolicy: ContentMeasurePolicy,
) : LayoutMeasurePolicy {

    /**
     * Returns a zero-sized result with nothing placed in these cases: maxLines or
     * maxItemsInMainAxis is 0, there are no child groups, the item group is empty, or the incoming
     * maxHeight is 0 while overflow is not Visible.
     */
    override fun LayoutMeasureScope.measure(
        measurables: List<MeasurableChild>,
        constraints: PackedConstraints,
    ): LayoutResult {
        val groups = childGroups(this)
        val policy = measurePolicy as FlowLayoutPolicy

        if (policy.maxLines != 0 && policy.maxItemsInMainAxis != 0 && !groups.isEmpty()) {
            val overflowState = policy.overflowState
            if (constraints.maxHeight != 0 || overflowState.type == OverflowType.Visible) {
                val items = groups.first()
                if (items.isEmpty()) {
                    return layoutResult(this, 0, 0) {}
                }

                // Group 0 holds the items; groups 1 and 2, when present, each contribute only
                // their first child, as the primary and secondary overflow indicator.
                val primaryIndicator = groups.getOrNull(1)?.firstOrNull()
                val secondaryIndicator = groups.getOrNull(2)?.firstOrNull()

                val isHorizontal = policy.isHorizontal
                // 1 selects the horizontal orientation, 2 the vertical one
                val orientation = if (isHorizontal) 1 else 2
                // Indicators are measured and stored on overflowState before any item, and the
                // same overflowState is then handed to the LineBreaker below.
                val indicatorConstraints = toLayoutConstraints(
                    orientation,
                    copyConstraints(10, orientationConstraints(orientation, constraints)),
                )
                if (primaryIndicator != null) {
                    measureChild(
                        primaryIndicator,
                        policy,
                        indicatorConstraints,
                        IndicatorMeasuredCallback(overflowState, policy, 0),
                    )
                    overflowState.primaryIndicator = primaryIndicator
                }
                if (secondaryIndicator != null) {
                    measureChild(
                        secondaryIndicator,
                        policy,
                        indicatorConstraints,
                        IndicatorMeasuredCallback(overflowState, policy, 1),
                    )
                    overflowState.secondaryIndicator = secondaryIndicator
                }

                val iterator = items.iterator()
                // In the oriented constraints, width is always the main axis and height the cross
                // axis, whatever the orientation; the final size is swapped back at the end.
                val orientedConstraints = orientationConstraints(if (isHorizontal) 1 else 2, constraints)
                // Collects one LayoutResult per line, in line order, starting from an array of 16
                // slots; it is handed to LinesPlacementBlock for placement.
                val results = ResultVector(arrayOfNulls<LayoutResult>(16), 0)
                // Main-axis space still free on the current line; it is reset to the full
                // main-axis maximum at each line break.
                var leftOver = orientedConstraints.maxWidth
                // Starts at the main-axis minimum and grows to the longest line; at each break it
                // is capped at the main-axis maximum.
                var mainAxisTotal = orientedConstraints.minWidth
                val crossAxisMax = orientedConstraints.maxHeight
                // Maps an item's position in lineChildren to the placeable captured while
                // measuring it, so the placeables are at hand for line measurement below.
                val placeablesByIndex = indexedPlaceablesOf()
                val lineChildren = ArrayList<MeasurableChild>()
                // Spacings are rounded up to whole pixels, e.g. 4.2 px becomes 5, so the gaps
                // never come out smaller than requested.
                val spacing = ceil(toPx(policy.mainAxisSpacing)).toInt()
                val crossAxisSpacing = ceil(toPx(policy.crossAxisSpacing)).toInt()
                // A line may use up to the full main-axis and cross-axis maximums, with zero
                // minimums.
                val lineConstraints = constraintsOf(0, leftOver, 0, crossAxisMax)
                val childConstraints = toLayoutConstraints(
                    if (isHorizontal) 1 else 2,
                    copyConstraints(14, lineConstraints),
                )

                // Placeable delivered by the measure callback of the current child
                var capturedPlaceable: PlacedChild? = null

                // Line position data is tracked only when the item iterator is a
                // ContextualItemIterator; it is passed to takeNextChild for every item taken.
                val lineInfo = if (iterator is ContextualItemIterator) {
                    LineInfo(0, 0, toDp(leftOver), toDp(crossAxisMax))
                } else {
                    null
                }

                var child = if (!iterator.hasNext()) {
                    null
                } else {
                    takeNextChild(iterator, lineInfo)
                }

                // Measurement returns a pair of main-axis then cross-axis size, and the callback
                // stores the child's placeable in capturedPlaceable for the loop to record.
                val firstSize: IntPair? = if (child != null) {
                    measureChild(child, policy, childConstraints) { capturedPlaceable = it }
                } else {
                    null
                }

                var itemMainAxisSize: Int? = if (firstSize != null) firstSize.first else null
                var itemCrossAxisSize: Int? = if (firstSize != null) firstSize.second else null

                val lineEnds = IntListBuilder()
                val lineCrossSizes = IntListBuilder()

                val maxItems = policy.maxItemsInMainAxis
                val lineBreaker = com.belretec.messenger.support.LineBreaker(
                    maxItems,
                    overflowState,
                    orientedConstraints,
                    policy.maxLines,
                    spacing,
                    crossAxisSpacing,
                )
                // The first decision is made before any item is committed, with the whole space
                // free and zero line, item and cross-size counts; if it already stops layout, the
                // loop body never runs.
                var decision = lineBreaker.decide(
                    iterator.hasNext(),
                    0,
                    IntPair(leftOver, crossAxisMax),
                    firstSize,
                    0,
                    0,
                    0,
                    false,
                    false,
                )
                // An indicator placement is asked for here only when the first decision stops
                // layout, passing -1 as the line index and the full main-axis space.
                var indicator = if (decision.stopsLayout) {
                    lineBreaker.indicatorPlacement(decision, firstSize != null, -1, 0, leftOver, 0)
                } else {
                    null
                }

                var currentLineCrossSize = 0
                var currentLineMainSize = 0
                var lastBreak = 0
                var totalCrossSize = 0
                var leftOverCross = crossAxisMax
                var lineIndex = 0
                var index = 0
                val mainAxisMax = leftOver

                // Each pass commits the current child to the current line, then fetches and
                // measures the next one and lets the LineBreaker decide on it; the !! below holds
                // because sizes are set whenever child is non-null.
                while (!decision.stopsLayout && child != null) {
                    val mainSize = itemMainAxisSize!!
                    // A line's cross size is its tallest item, while its main size sums item
                    // sizes, which include the spacing before every item except the line's first.
                    currentLineCrossSize = max(currentLineCrossSize, itemCrossAxisSize!!)
                    leftOver -= mainSize
                    currentLineMainSize += mainSize
                    val nextIndex = index + 1

                    lineChildren.add(child)
                    placeablesByIndex.set(index, capturedPlaceable)

                    // itemsInLine counts the current line's items including this one; fitsInLine
                    // says whether the next item may still join it under maxItemsInMainAxis, e.g.
                    // with a limit of 3 and two items placed, 2 < 3, so it may.
                    val itemsInLine = nextIndex - lastBreak
                    val fitsInLine = itemsInLine < maxItems

                    if (lineInfo != null) {
                        // The next item's line and position in it, and the remaining main and
                        // cross axis space, converted to Dp
                        lineInfo.update(
                            if (fitsInLine) lineIndex else lineIndex + 1,
                            if (fitsInLine) itemsInLine else 0,
                            toDp(
                                if (fitsInLine) {
                                    // Reserves the spacing that would precede the next item,
                                    // clamped at zero.
                                    max(leftOver - spacing, 0)
                                } else {
                                    mainAxisMax
                                }
                            ),
                            toDp(
                                if (fitsInLine) {
                                    leftOverCross
                                } else {
                                    // A new line starts below this one and its cross spacing,
                                    // clamped at zero.
                                    max(leftOverCross - currentLineCrossSize - crossAxisSpacing, 0)
                                }
                            ),
                        )
                    }

                    child = if (!iterator.hasNext()) {
                        null
                    } else {
                        takeNextChild(iterator, lineInfo)
                    }
                    // Cleared before measuring the next child, so a placeable from the previous
                    // child is never recorded for it if the callback does not fire.
                    capturedPlaceable = null

                    val childSize: IntPair? = if (child != null) {
                        measureChild(child, policy, childConstraints) { capturedPlaceable = it }
                    } else {
                        null
                    }

                    // Items after the first carry the main-axis spacing in their size; e.g. a 50
                    // px child with 8 px spacing counts as 58 against leftOver.
                    itemMainAxisSize = if (childSize != null) childSize.first + spacing else null
                    itemCrossAxisSize = if (childSize != null) childSize.second else null

                    // hasNext now refers to items after the one just measured.
                    val hasNext = iterator.hasNext()
                    val leftOverSize = IntPair(leftOver, leftOverCross)
                    val nextSize: IntPair? = if (childSize == null) {
                        null
                    } else {
                        IntPair(itemMainAxisSize!!, itemCrossAxisSize!!)
                    }

                    decision = lineBreaker.decide(
                        hasNext,
                        itemsInLine,
                        leftOverSize,
                        nextSize,
                        lineIndex,
                        totalCrossSize,
                        currentLineCrossSize,
                        false,
                        false,
                    )

                    // Closing a line: the item just measured becomes the first item of the next
                    // line.
                    if (decision.startsNewLine) {
                        mainAxisTotal = min(max(mainAxisTotal, currentLineMainSize), mainAxisMax)
                        val crossSizeSoFar = totalCrossSize + currentLineCrossSize
                        // The indicator placement is recomputed at every break, so only the value
                        // from the last break, or from the initial stop, survives the loop.
                        indicator = lineBreaker.indicatorPlacement(
                            decision,
                            childSize != null,
                            lineIndex,
                            crossSizeSoFar,
                            leftOver,
                            itemsInLine,
                        )
                        lineCrossSizes.add(currentLineCrossSize)
                        // Cross space left for the following lines; e.g. max 300, lines of 40 and
                        // 50 with 10 spacing: after the second break crossSizeSoFar is 50 + 50 =
                        // 100, leaving 300 - 100 - 10 = 190.
                        leftOverCross = crossAxisMax - crossSizeSoFar - crossAxisSpacing
                        // Line ends are exclusive indices into lineChildren, so each line covers
                        // the items from the previous end up to this one.
                        lineEnds.add(nextIndex)
                        // The next item now starts a line, so the spacing added to its size is
                        // removed again.
                        itemMainAxisSize = if (itemMainAxisSize != null) itemMainAxisSize - spacing else null
                        lineIndex++
                        lastBreak = nextIndex
                        totalCrossSize = crossSizeSoFar + crossAxisSpacing
                        leftOver = mainAxisMax
                        currentLineMainSize = 0
                        currentLineCrossSize = 0
                    }
                    index = nextIndex
                }

                // The indicator becomes the last entry of lineChildren; moving the last line end,
                // or adding a new one, one past the previous last end takes it into a line.
                if (indicator != null) {
                    lineChildren.add(indicator.child)
                    placeablesByIndex.set(lineChildren.size - 1, indicator.placeable)
                    val lastLine = lineEnds.size - 1
                    val fitsLastLine = indicator.fitsLastLine
                    val indicatorSize = indicator.size
                    if (fitsLastLine) {
                        // Joining the last line can only make that line taller, never shorter.
                        lineCrossSizes.set(lastLine, max(lineCrossSizes.get(lastLine), indicatorSize.second))
                        val endsSize = lineEnds.size
                        if (endsSize == 0) {
                            throw NoSuchElementException("IntList is empty.")
                        }
                        lineEnds.set(lastLine, lineEnds.content[endsSize - 1] + 1)
                    } else {
                        lineCrossSizes.add(indicatorSize.second)
                        val endsSize = lineEnds.size
                        if (endsSize == 0) {
                            throw NoSuchElementException("IntList is empty.")
                        }
                        lineEnds.add(lineEnds.content[endsSize - 1] + 1)
                    }
                }

                // Placeables are copied into an array indexed like lineChildren, the indicator's
                // included.
                val childCount = lineChildren.size
                val placeables = arrayOfNulls<PlacedChild>(childCount)
                for (i in 0 until childCount) {
                    placeables[i] = placeablesByIndex.get(i)
                }

                // crossAxisSizes is filled from each line's measured result; crossAxisPositions is
                // passed to both measureLine and the arranger.
                val crossAxisPositions = IntArray(lineEnds.size) { 0 }
                val crossAxisSizes = IntArray(lineEnds.size) { 0 }

                val ends = lineEnds.content
                val lineCount = lineEnds.size
                var line = 0
                var startIndex = 0
                var crossAxisTotal = 0
                // Measures each recorded line over its half-open range of lineChildren; children
                // past the last recorded end belong to no line.
                while (line < lineCount) {
                    val endIndex = ends[line]
                    val lineCrossSize = lineCrossSizes.get(line)
                    // Each line receives the longest main size found in the item pass and its own
                    // recorded cross size.
                    val result = measureLine(
                        policy,
                        mainAxisTotal,
                        lineConstraints.minHeight,
                        lineConstraints.maxWidth,
                        lineCrossSize,
                        spacing,
                        this,
                        lineChildren,
                        placeables,
                        startIndex,
                        endIndex,
                        crossAxisPositions,
                        line,
                    )
                    val lineMainSize: Int
                    val lineCrossResult: Int
                    // The result is in width and height, so it is mapped back to main and cross
                    // axis by orientation.
                    if (isHorizontal) {
                        lineMainSize = result.width
                        lineCrossResult = result.height
                    } else {
                        lineMainSize = result.height
                        lineCrossResult = result.width
                    }
                    crossAxisSizes[line] = lineCrossResult
                    crossAxisTotal += lineCrossResult
                    mainAxisTotal = max(mainAxisTotal, lineMainSize)
                    results.add(result)
                    line++
                    startIndex = endIndex
                }

                // With no lines both totals are zero, and the sizes below are clamped into the
                // oriented constraint ranges, which also absorbs the negative spacing term from
                // results.size - 1.
                if (results.isEmpty()) {
                    mainAxisTotal = 0
                    crossAxisTotal = 0
                }

                // layoutWidth first holds the cross-axis size and layoutHeight the main-axis size;
                // for horizontal flow they are swapped so width ends up on the main axis.
                var layoutWidth: Int
                if (isHorizontal) {
                    // Horizontal flow stacks its lines vertically, so the vertical arranger spaces
                    // them; e.g. 3 lines totalling 120 px with 8 px arranger spacing give 2 * 8 +
                    // 120 = 136, then clamped to the cross-axis range, and the arranger writes
                    // each line's offset into crossAxisPositions.
                    val arranger = requireNotNull(policy.verticalArranger) { "null verticalArrangement" }
                    val arrangerSpacing = roundToPx(arranger.spacing)
                    layoutWidth = ((results.size - 1) * arrangerSpacing + crossAxisTotal)
                        .coerceIn(orientedConstraints.minHeight, orientedConstraints.maxHeight)
                    arranger.arrange(this, layoutWidth, crossAxisSizes, crossAxisPositions)
                } else {
                    // Vertical flow places its columns side by side; the horizontal arranger also
                    // receives the layout direction.
                    val arranger = requireNotNull(policy.horizontalArranger) { "null horizontalArrangement" }
                    val arrangerSpacing = roundToPx(arranger.spacing)
                    layoutWidth = ((results.size - 1) * arrangerSpacing + crossAxisTotal)
                        .coerceIn(orientedConstraints.minHeight, orientedConstraints.maxHeight)
                    arranger.arrange(this, layoutWidth, crossAxisSizes, layoutDirection, crossAxisPositions)
                }

                var layoutHeight = mainAxisTotal.coerceIn(orientedConstraints.minWidth, orientedConstraints.maxWidth)
                if (isHorizontal) {
                    val swap = layoutWidth
                    layoutWidth = layoutHeight
                    layoutHeight = swap
                }

                // LinesPlacementBlock places the per-line results collected above.
                return layoutResult(this, layoutWidth, layoutHeight, LinesPlacementBlock(results))
            }
        }
        // Reached when any of the early checks at the top fails.
        return layoutResult(this, 0, 0) {}
    }

    /**
     * Each intrinsic query first records the indicators on the shared overflowState with the given
     * extent as the only bound, then picks a helper by whether the queried dimension is the flow's
     * main or cross axis; for height in a horizontal flow, the given width limits the main axis
     * and the answer is the cross-axis size of the wrapped lines.
     */
    override fun IntrinsicScope.maxIntrinsicHeight(
        measurables: List<IntrinsicChild>,
        width: Int,
    ): Int {
        val groups = childGroups(this)
        val policy = measurePolicy as FlowLayoutPolicy
        val primaryIndicator = groups.getOrNull(1)?.firstOrNull()
        val secondaryIndicator = groups.getOrNull(2)?.firstOrNull()
        policy.overflowState.setIndicators(
            primaryIndicator,
            secondaryIndicator,
            policy.isHorizontal,
            constraintsOf(maxWidth = width),
        )
        return if (policy.isHorizontal) {
            policy.crossAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                width,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        } else {
            // In vertical flow height is the main axis; the maximum helper receives only the
            // items, the width and the main spacing, not the line or item limits.
            policy.maxMainAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                width,
                roundToPx(policy.mainAxisSpacing),
            )
        }
    }

    /**
     * Differs from maxIntrinsicHeight only in the vertical case, where the minimum main-axis
     * helper also receives the cross spacing, item and line limits and overflowState.
     */
    override fun IntrinsicScope.minIntrinsicHeight(
        measurables: List<IntrinsicChild>,
        width: Int,
    ): Int {
        val groups = childGroups(this)
        val policy = measurePolicy as FlowLayoutPolicy
        val primaryIndicator = groups.getOrNull(1)?.firstOrNull()
        val secondaryIndicator = groups.getOrNull(2)?.firstOrNull()
        policy.overflowState.setIndicators(
            primaryIndicator,
            secondaryIndicator,
            policy.isHorizontal,
            constraintsOf(maxWidth = width),
        )
        return if (policy.isHorizontal) {
            policy.crossAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                width,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        } else {
            policy.minMainAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                width,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        }
    }

    /**
     * Width queries mirror the height ones: in horizontal flow width is the main axis and the
     * given height bounds the cross axis.
     */
    override fun IntrinsicScope.minIntrinsicWidth(
        measurables: List<IntrinsicChild>,
        height: Int,
    ): Int {
        val groups = childGroups(this)
        val policy = measurePolicy as FlowLayoutPolicy
        val primaryIndicator = groups.getOrNull(1)?.firstOrNull()
        val secondaryIndicator = groups.getOrNull(2)?.firstOrNull()
        policy.overflowState.setIndicators(
            primaryIndicator,
            secondaryIndicator,
            policy.isHorizontal,
            constraintsOf(maxHeight = height),
        )
        return if (policy.isHorizontal) {
            policy.minMainAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                height,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        } else {
            policy.crossAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                height,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        }
    }

    /**
     * In horizontal flow the maximum width is the main-axis helper fed only items and main
     * spacing; in vertical flow width is the cross axis.
     */
    override fun IntrinsicScope.maxIntrinsicWidth(
        measurables: List<IntrinsicChild>,
        height: Int,
    ): Int {
        val groups = childGroups(this)
        val policy = measurePolicy as FlowLayoutPolicy
        val primaryIndicator = groups.getOrNull(1)?.firstOrNull()
        val secondaryIndicator = groups.getOrNull(2)?.firstOrNull()
        policy.overflowState.setIndicators(
            primaryIndicator,
            secondaryIndicator,
            policy.isHorizontal,
            constraintsOf(maxHeight = height),
        )
        return if (policy.isHorizontal) {
            policy.maxMainAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                height,
                roundToPx(policy.mainAxisSpacing),
            )
        } else {
            policy.crossAxisIntrinsicSize(
                groups.firstOrNull() ?: emptyList(),
                height,
                roundToPx(policy.mainAxisSpacing),
                roundToPx(policy.crossAxisSpacing),
                policy.maxItemsInMainAxis,
                policy.maxLines,
                policy.overflowState,
            )
        }
    }
}
