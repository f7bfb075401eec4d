/*
 * Turns one set of stored objects into a two-argument callback whose behaviour is chosen by kind,
 * with each branch casting payload, extra and host to the types it needs. Kinds 0 to 3, 6, 9 and
 * the fallback act as composable bodies: they take a Composer and a changed-flags int, and they
 * either emit UI or skip their group. Kinds 4 and 5 turn layout constraints into grid cell sizes
 * and offsets. Kind 7 launches a scroll animation, and kind 8 feeds drag movement into a scroll
 * node. Only kind 8 writes back to a stored object, the FloatHolder in payload.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

import androidx.compose.runtime.internal.ComposableLambda as ComposableLambda2

import androidx.compose.foundation.text.modifiers.SelectionController
import androidx.compose.material3.tokens.TypographyTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImplementation
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda as LambdaBase
import kotlinx.coroutines.CoroutineScope

import androidx.compose.foundation.FocusableModifiers
import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.ui.draw.DrawModifiers
import androidx.compose.ui.focus.FocusModifiers
import androidx.compose.ui.input.key.KeyModifiers
import androidx.compose.ui.layout.LayoutInfoModifiers
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The meaning of payload, extra and host depends entirely on kind, so a wrong cast fails at
 * runtime inside invoke. A kind outside 0 to 9, negative ones included, runs the fallback Box
 * branch.
 */
public class ComposableContentRenderer(
  @JvmField public val payload: Any?,
  @JvmField public val extra: Any?,
  @JvmField public val host: Any?,
  @JvmField public val kind: Int
) : LambdaBase<Any?>(2), Function2<Any?, Any?, Any?> {
  /**
   * The arguments are reordered for kind 3. lastUsedContent becomes payload, the first content of
   * the padded box. contentModifier becomes extra, the second content. block becomes host, the
   * content of the weighted box.
   */
  public constructor(
    block: ComposableLambda2,
    lastUsedContent: Function2<Any?, Any?, Any?>,
    contentModifier: ComposableLambda2
  ) : this(lastUsedContent, contentModifier, block, 3)

  /**
   * This builds kind 2, with the colors in payload, the popup modifier in extra and the icon
   * lambda in host.
   */
  public constructor(
    contextMenuColors: ContextMenuColors,
    modifier: Modifier,
    iconContent: Function1<*, *>
  ) : this(contextMenuColors, modifier, iconContent as LambdaBase, 2)

  /**
   * arg1 is a Composer, a DensityScope or a Number depending on kind. arg2 is then the changed
   * flags, the constraints or a second Number. Composable kinds return Unit, and the grid kinds
   * return GridSlots.
   */
  override fun invoke(arg1: Any?, arg2: Any?): Any? {
    val scope = ColumnContentScope.instance
    // This is the starting modifier for every chain built below. Only kind 9 reassigns it, when it
    // adds the magnifier.
    var body: Modifier = EmptyModifier.instance
    // The lowest two bits equal to 2 mean the composer may skip this group.
    when (kind) {
      0 -> {
        val tn = arg1 as Composer
        // With flags 6, 6 and 3 is 2, so the group is skipped only if the composer also reports
        // that it is skipping. With flags 0 or 1 the body always runs.
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn as ComposerImplementation).isSkipping()) {
          val content = host as ComposableLambda2
          // The host content is composed with the common locals supplied from the view in payload
          // and the link handler in extra.
          CompositionLocalsProvider.provideCommon(payload as AndroidComposeView, extra as LinkHandler, content, tn, 0)
        } else {
          (tn as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val tn2 = arg1 as Composer
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn2 as ComposerImplementation).isSkipping()) {
          // The payload's current color is unpacked and boxed again, so it can be provided as the
          // local content color to everything below.
          val providedColor = ContentColorLocals.localContentColor.provides(
            ColorValue.box(((payload as ConsentSource).getValue() as ColorValue).packedValue))
          val unavailableItemsState = extra as UnavailableItemsState
          val content = host as ComposableLambda2
          // The padded content is remembered under a fixed key. Composition then reuses the same
          // lambda instance across recompositions instead of allocating a new one.
          val composableLambda = ComposableLambdas.remember(-1699085201, PaddedContent(unavailableItemsState, content, 1), tn2)
          LocalProviders.provide(providedColor, composableLambda, tn2, 56)
        } else {
          (tn2 as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        val tn3 = arg1 as Composer
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn3 as ComposerImplementation).isSkipping()) {
          val iconContent = host as LambdaBase
          val contextMenuColors = payload as ContextMenuColors
          // The menu items are built from the icon lambda and the colors, then passed to the popup
          // together with the modifier from extra.
          val menuContent = ComposableLambdas.remember(1156688164, ContextMenuItems(iconContent as Function1<*, *>, contextMenuColors), tn3)
          ContextMenuPopup.render(contextMenuColors, extra as Modifier, menuContent, tn3, 384)
        } else {
          (tn3 as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      // This emits a Column arranged with space between. It holds a weighted Box containing host,
      // then a horizontally centered padded Box containing the payload and extra contents. Each
      // node goes through the same order: start the reusable node, create it or reuse it, set the
      // measure policy, the local map, the key hash if needed and the modifier. Every
      // startReusableNode must be closed by end(true) in reverse order. Three opens therefore need
      // three ends: the inner box first, then the content box, then the column.
      3 -> {
        val tn4 = arg1 as Composer
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn4 as ComposerImplementation).isSkipping()) {
          val columnMeasurePolicy = ColumnLayout.measurePolicy(Arrangements.spaceBetween, Alignments.start, tn4, 6)
          val keyHash = RuntimeHelpers.compositeKeyHash(tn4)
          val composerImpl = tn4 as ComposerImplementation
          val localMap = composerImpl.currentLocalMap()
          val modifier = ModifierComposition.materialize(tn4, body)
          val function0 = UiNodeSetters.nodeFactory
          // The applier check is computed once and reused for all three nodes. If it fails, the
          // branch throws before any node is started.
          val hasApplier = composerImpl.applier is ComposeApplier
          if (!hasApplier) {
            RuntimeHelpers.invalidApplier()
            throw NullPointerException()
          }
          composerImpl.startReusableNode()
          // While inserting, a fresh node is created from the factory. Otherwise the node already
          // at this slot is reused.
          if (composerImpl.inserting) {
            composerImpl.createNode(function0)
          } else {
            composerImpl.useNode()
          }
          Updaters.set(tn4, columnMeasurePolicy, UiNodeSetters.setMeasurePolicy)
          Updaters.set(tn4, localMap, UiNodeSetters.setLocalMap)
          // The composite key hash is written only on first insertion or when it differs from the
          // remembered value. An unchanged node is not updated again.
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.update(keyHash, composerImpl, keyHash, UiNodeSetters.setCompositeKeyHash)
          }
          Updaters.set(tn4, modifier, UiNodeSetters.setModifier)
          // A weight of 1 with fill false makes this Box take the column's leftover height without
          // being forced to fill it.
          val modifier2 = scope.weight(body, 1.0F, false)
          val function02 = BoxLayout.measurePolicy(Alignments.topStart,
              false)
          val keyHash2 = RuntimeHelpers.compositeKeyHash(tn4)
          val localMap2 = composerImpl.currentLocalMap()
          val modifier3 = ModifierComposition.materialize(tn4, modifier2)
          if (!hasApplier) {
            RuntimeHelpers.invalidApplier()
            throw NullPointerException()
          }
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(function0)
          } else {
            composerImpl.useNode()
          }
          Updaters.set(tn4, function02, UiNodeSetters.setMeasurePolicy)
          Updaters.set(tn4, localMap2, UiNodeSetters.setLocalMap)
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash2) {
            CompositeKeyUpdater.update(keyHash2, composerImpl, keyHash2, UiNodeSetters.setCompositeKeyHash)
          }
          Updaters.set(tn4, modifier3, UiNodeSetters.setModifier)
          (host as ComposableLambda2).invoke(scope, tn4, 6)
          composerImpl.end(true)
          // The second Box is centered horizontally within the column and padded by the shared
          // spacing.
          val contentBoxModifier = LayoutModifiers.padding(scope.align(body, Alignments.centerHorizontally), ContentSpacing.padding)
          val constraints = BoxLayout.measurePolicy(Alignments.topStart, false)
          val keyHash3 = RuntimeHelpers.compositeKeyHash(tn4)
          val localMap3 = composerImpl.currentLocalMap()
          val modifier4 = ModifierComposition.materialize(tn4, contentBoxModifier)
          if (!hasApplier) {
            RuntimeHelpers.invalidApplier()
            throw NullPointerException()
          }
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(function0)
          } else {
            composerImpl.useNode()
          }
          Updaters.set(tn4, constraints, UiNodeSetters.setMeasurePolicy)
          Updaters.set(tn4, localMap3, UiNodeSetters.setLocalMap)
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash3) {
            CompositeKeyUpdater.update(keyHash3, composerImpl, keyHash3, UiNodeSetters.setCompositeKeyHash)
          }
          Updaters.set(tn4, modifier4, UiNodeSetters.setModifier)
          val contentColor = ColorTokens.resolve(tn4, 26)
          val textStyle = TypographyTokens.resolve(tn4, 10)
          val secondContent = extra as ComposableLambda2
          val firstContent = payload as Function2<*, *, *>
          // The two contents are combined into one remembered block, which then runs with the
          // resolved content color and text style provided.
          val composableLambda = ComposableLambdas.remember(642347978, ComposableBlock(firstContent, secondContent, 3), tn4)
          LocalProviders.provideContentColorTextStyle(contentColor, textStyle, composableLambda, tn4, 384)
          composerImpl.end(true)
          composerImpl.end(true)
        } else {
          (tn4 as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      // This computes the column widths and x offsets for a vertical grid. Unbounded width is
      // rejected because cells cannot be sized against infinity. The start and end paddings are
      // added in Dp and rounded once. For example, maxWidth 1080 with 32 px of total padding
      // leaves 1048 px to split. The layout direction is fixed to Ltr here.
      4 -> {
        val n = arg1 as DensityScope
        val constraint = (arg2 as LayoutConstraints?)!!
        if (LayoutConstraints.maxWidth(constraint.packed) == Integer.MAX_VALUE) {
          throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
        }
        val layoutDirection = UiLayoutDirection.Ltr
        val unavailableItemsState =
          payload as UnavailableItemsState
        val startHorizontalPadding = LayoutModifiers.calculateStartPadding(unavailableItemsState, layoutDirection)
        val totalHorizontalPadding =
            LayoutModifiers.calculateEndPadding(unavailableItemsState, layoutDirection) +
            startHorizontalPadding

        val mainAxisTotalSize = LayoutConstraints.maxWidth(constraint.packed) - n.roundToPx(totalHorizontalPadding)
        val arrangement = host as RowArrangement
        val spacing = n.roundToPx(arrangement.spacing())
        // The cell spec splits the available width into cell sizes using the rounded spacing. The
        // arrangement then fills the parallel offsets array in place.
        val result1 = ((extra as GridCellSpec).calculateCellSizes(mainAxisTotalSize, spacing)).toIntArray()
        val result2 = IntArray(result1.size)
        arrangement.arrange(n, mainAxisTotalSize, result1, layoutDirection, result2)
        return GridSlots(result1, result2)
      }
      // This mirrors kind 4 for a horizontal grid, using the height and the top and bottom
      // padding. Padding here does not depend on layout direction, and this arrange call takes no
      // direction.
      5 -> {
        val n = arg1 as DensityScope
        val parentConstraints = (arg2 as LayoutConstraints?)!!
        if (LayoutConstraints.maxHeight(parentConstraints.packed) == Integer.MAX_VALUE) {
          throw IllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.")
        }
        val unavailableItemsState =
          payload as UnavailableItemsState
        val contentTopPadding = unavailableItemsState.topPadding()
        val totalVerticalPadding = unavailableItemsState.bottomPadding() + contentTopPadding
        val availableHeight = LayoutConstraints.maxHeight(parentConstraints.packed) - n.roundToPx(totalVerticalPadding)
        val arrangement = host as ColumnArrangement
        val gridHeight = n.roundToPx(arrangement.spacing())
        val sizesArray = ((extra as GridCellSpec).calculateCellSizes(availableHeight, gridHeight)).toIntArray()
        val offsetsArray = IntArray(sizesArray.size)
        arrangement.arrange(n, availableHeight, sizesArray, offsetsArray)
        return GridSlots(sizesArray, offsetsArray)
      }
      6 -> {
        val tn6 = arg1 as Composer
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn6 as ComposerImplementation).isSkipping()) {
          val verticalPadding = DropdownMenuDimens.verticalPadding
          // The payload modifier gets vertical menu padding, then takes its width from the maximum
          // intrinsic width, then scrolls vertically using the ScrollPosition in extra.
          val modifier = ScrollModifiers.verticalScroll(
              LayoutModifiers.width(LayoutModifiers.paddingSymmetric(payload as Modifier, 0.0F, verticalPadding, 1), IntrinsicSizeMode.Max),
              extra as ScrollPosition)
          val columnMeasurePolicy2 = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, tn6, 0)
          val keyHash4 = RuntimeHelpers.compositeKeyHash(tn6)
          val composerImpl = tn6 as ComposerImplementation
          val localMap4 = composerImpl.currentLocalMap()
          val modifier5 = ModifierComposition.materialize(tn6, modifier)
          val function03 = UiNodeSetters.nodeFactory
          if (composerImpl.applier !is ComposeApplier) {
            RuntimeHelpers.invalidApplier()
            throw NullPointerException()
          }
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(function03)
          } else {
            composerImpl.useNode()
          }
          Updaters.set(tn6, columnMeasurePolicy2, UiNodeSetters.setMeasurePolicy)
          Updaters.set(tn6, localMap4, UiNodeSetters.setLocalMap)
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash4) {
            CompositeKeyUpdater.update(keyHash4, composerImpl, keyHash4, UiNodeSetters.setCompositeKeyHash)
          }
          Updaters.set(tn6, modifier5, UiNodeSetters.setModifier)
          (host as ComposableLambda2).invoke(scope, tn6, 6)
          composerImpl.end(true)
        } else {
          (tn6 as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      7 -> {
        // The first number is the target value that the launched ScrollAnimation uses together
        // with the controller and the list item.
        val newValue = (arg1 as Number).toFloat()
        (arg2 as Number).toFloat()
        val listItem = host as ListItem
        val scrollController = extra as ScrollController
        val animation = ScrollAnimation(newValue,
            scrollController, listItem, null)
        // The animation runs as a new coroutine in the scope from payload, so this callback
        // returns without waiting for it.
        RuntimeHelpers.launch(payload as CoroutineScope, null, null, animation, 3)
        return Unit
      }
      8 -> {
        val newOffset = (arg1 as Number).toFloat()
        (arg2 as Number).toFloat()
        val previousOffset = payload as FloatHolder
        // The holder keeps the total offset the scroll has consumed so far, not the last raw
        // offset. Suppose the holder is 10 and 25 arrives, so the delta is 15. If the scroll
        // consumes only 5, the holder becomes 15. The next call with 30 then carries the
        // unconsumed 10 forward as part of its delta of 15.
        val dragDelta = newOffset - previousOffset.value
        val scrollLogic = extra as ScrollLogic
        val offset = scrollLogic.toOffset(scrollLogic.reverseIfNeeded(dragDelta))
        val source = ScrollSource.userInput
        val nodeLogic = (host as ScrollNode).logic
        // Reversal is applied both before the scroll and after it, so the consumed amount is in
        // the same direction as the drag delta.
        val consumed = scrollLogic.reverseIfNeeded(
            scrollLogic.toFloat(ScrollLogic.performScroll(nodeLogic, nodeLogic.scrollScope, offset, source)))
        previousOffset.value += consumed
        return Unit
      }
      9 -> {
        val tn9 = arg1 as Composer
        val contentModifier =
          (arg2 as Number).toInt()
        // This builds the modifier chain for selectable content and lays out the host content
        // inside it. The selection-clearing pointer handler is attached only while the controller
        // has focus. Focus, position and key events all report back to the same controller through
        // separate callbacks.
        if ((contentModifier and 3) != 2 || !(tn9 as ComposerImplementation).isSkipping()) {
          val scrollController = extra as SelectionController
          val thumbVisibility = SelectionAction(scrollController, 3)
          val scrollbarState = FocusableModifiers.focusable(
            FocusModifiers.onFocusChanged(
              FocusModifiers.focusRequester(
                LayoutInfoModifiers.onGloballyPositioned(
                  if (scrollController.hasFocus()) {
                    PointerInputModifiers.pointerInput(body, Unit, ClearSelectionHandler(scrollController, thumbVisibility, null))
                  } else body,
                  SelectionCallback(scrollController, 3)),
                scrollController.focusRequester),
              SelectionCallback(scrollController, 4)),
            true,
            null)
          val touchModeCallback = SelectionCallback(scrollController, 5)
          // A constant key keeps this pointer-input handler from restarting when the chain is
          // rebuilt during recomposition.
          val keyedState = KeyModifiers.onKeyEvent(
            PointerInputModifiers.pointerInput(scrollbarState, 8675309, TouchModeHandler(touchModeCallback, null)),
            SelectionCallback(scrollController, 6))
          // The magnifier is added only under four conditions: a handle is being dragged, the
          // controller is in touch mode, the selection is not collapsed (start differs from end),
          // and the platform supports it.
          if (scrollController.draggingHandle() != null && scrollController.isInTouchMode()) {
            val anchor = scrollController.selection()
            val isOverflow = if (anchor != null) anchor.start != anchor.end else false
            if (isOverflow && MagnifierSupport.isSupported()) {
              body = ModifierComposition.composed(body, InspectorDefaults.noInspectorInfo, ModifierFactory(scrollController, 6))
            }
          }
          val selectionModifier = keyedState.then(body)
          // The caller's modifier from payload sits outermost, before all the selection behaviour.
          val combined = (payload as Modifier).then(selectionModifier)
          val content = host as ComposableLambda2
          SimpleLayouts.layout(combined,
            ComposableLambdas.remember(1375295262, SelectionContent(content, scrollController), tn9),
            tn9, 48)
        } else {
          (tn9 as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val tn = arg1 as Composer
        if (((arg2 as Number).toInt() and 3) != 2 || !(tn as ComposerImplementation).isSkipping()) {
          // The layout id and the cached drawing apply to the container Box. The drawing uses a
          // gradient read through the state provider and the paddings from extra.
          val modifier = LayoutInfoModifiers.layoutId(body,
            "Container")
          val currentBorder = payload as ConsentSource
          val gradient = StateValueProvider(currentBorder)
          val unavailableItemsState = extra as UnavailableItemsState
          val modifier2 = DrawModifiers.drawWithCache(modifier, DrawBlock(5, gradient, unavailableItemsState))
          val contentAlignment2 = BoxLayout.measurePolicy(Alignments.topStart, true)
          val keyHash = RuntimeHelpers.compositeKeyHash(tn)
          val composerImpl = tn as ComposerImplementation
          val localMap = composerImpl.currentLocalMap()
          val modifier3 = ModifierComposition.materialize(tn, modifier2)
          val function0 = UiNodeSetters.nodeFactory
          if (composerImpl.applier !is ComposeApplier) {
            RuntimeHelpers.invalidApplier()
            throw NullPointerException()
          }
          composerImpl.startReusableNode()
          if (composerImpl.inserting) {
            composerImpl.createNode(function0)
          } else {
            composerImpl.useNode()
          }
          Updaters.set(tn, contentAlignment2, UiNodeSetters.setMeasurePolicy)
          Updaters.set(tn, localMap, UiNodeSetters.setLocalMap)
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.update(keyHash, composerImpl, keyHash, UiNodeSetters.setCompositeKeyHash)
          }
          Updaters.set(tn, modifier3, UiNodeSetters.setModifier)
          (host as Function2<Any?, Any?, Any?>).invoke(tn, 0)
          composerImpl.end(true)
        } else {
          (tn as ComposerImplementation).skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
