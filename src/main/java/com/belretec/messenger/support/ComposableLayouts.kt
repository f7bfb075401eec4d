/*
 * Composes a horizontally draggable box with two rows through direct composer calls: the first row
 * shows the start panel, and the second shows the content, offset by anchors derived from the drag
 * state. Each argument's change state from changed is merged with fresh comparisons into dirty
 * flags. Those flags decide whether the group is skipped, whether the remembered anchors are
 * rebuilt and which change bits each row lambda receives. A restart block is registered so the
 * group can recompose alone with the same arguments.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier as UiModifier

object ComposableLayouts {

    @JvmField
    val defaultSize = 125f

    /**
     * Lays out a horizontally draggable box holding two rows: the first one shows [startPanel],
     * the second one shows [content] and is anchored to the drag state.
     */
    @JvmStatic
    fun LayoutWithPanels(
        startPanelDragState: PanelDragState,
        startPanel: RowContent,
        contentModifier: UiModifier,
        passThroughSwipeEnabled: Boolean,
        collapseAvailable: Boolean,
        showCollapse: Boolean,
        content: RowContent,
        composer: ComposeContext,
        changed: Int
    ) {
        var collapseShown = showCollapse
        val composerImpl = composer as ComposeContextImpl
        composerImpl.startRestartGroup(-402577235)
        // Each argument has three bits in changed; when they are zero its state is unknown, so it
        // is compared here, giving 4 for changed or 2 for unchanged, shifted into that argument's
        // slot (for example 32 or 16 for startPanel).
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(startPanelDragState)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(startPanel)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentModifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(passThroughSwipeEnabled)) 2048 else 1024)
        }
        // showCollapse's bits are set without any comparison, so its value alone never marks the
        // group dirty.
        var dirty2 = (if ((changed and 0x6000) == 0) {
            dirty or (if (composerImpl.changed(collapseAvailable)) 16384 else 8192)
        } else {
            dirty
        }) or 0x30000
        if ((0x180000 and changed) == 0) {
            dirty2 = dirty2 or (if (composerImpl.changedInstance(content)) 1048576 else 524288)
        }
        // Skips only when the masked dirty flags equal the pattern in which no argument is flagged
        // as changed and the composer allows skipping; otherwise every node below is emitted
        // again.
        if ((0x92493 and dirty2) == 599186 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val emptyModifier = EmptyModifier.INSTANCE
            val isRtl = composerImpl.consume(CompositionLocals.layoutDirection) == LayoutDirectionKind.Rtl
            val offsetState = startPanelDragState.offsetState
            val orientation = DragOrientation.Horizontal
            val isSettled = (offsetState.currentValue.value as PanelValue) == PanelValue.Settled
            // Dragging is set up from whether the offset state's current value is Settled and
            // whether a pending target exists; the stop action works on the same offset state.
            val boxModifier = DraggableModifiers.draggable(
                contentModifier,
                offsetState.draggableState,
                orientation,
                isSettled,
                null,
                offsetState.pendingTarget.value != null,
                DragStopAction(offsetState, null, 0),
                false,
                32
            )
            val boxPolicy = BoxLayouts.measurePolicy(Alignments.topStart, true)

            // Box node
            val boxKeyHash = composerImpl.compoundKeyHash
            // Key hash, local map and materialized modifier are read before the node starts, and
            // the same order of steps repeats for both rows below.
            val boxLocals = composerImpl.currentLocalMap()
            val boxMaterialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
            val nodeFactory = NodeSetters.factory
            val hasApplier = composerImpl.applier is NodeApplier
            if (!hasApplier) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            // A new node is created from the shared factory only while inserting; on recomposition
            // the existing node is reused and the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updaters.set(composerImpl, boxPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updaters.set(composerImpl, boxLocals, setLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only for a new node or when the remembered value differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                KeyHashUpdater.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            Updaters.set(composerImpl, boxMaterialized, setModifier)

            // Row holding the start panel
            val startRowModifier = androidx.compose.foundation.layout.b.a.b()
            val startPanelChanged = (dirty2 shl 6) and 0x1c00
            val arrangement = Arrangements.start
            val verticalAlignment = Alignments.top
            val startRowPolicy = RowLayouts.measurePolicy(arrangement, verticalAlignment, composerImpl, 0)
            val startRowKeyHash = composerImpl.compoundKeyHash
            val startRowLocals = composerImpl.currentLocalMap()
            val startRowMaterialized = ModifierMaterializer.materialize(composerImpl, startRowModifier)
            if (!hasApplier) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composerImpl, startRowPolicy, setMeasurePolicy)
            Updaters.set(composerImpl, startRowLocals, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != startRowKeyHash) {
                KeyHashUpdater.update(startRowKeyHash, composerImpl, startRowKeyHash, setKeyHash)
            }
            Updaters.set(composerImpl, startRowMaterialized, setModifier)
            val rowScope = RowContentScope.INSTANCE
            // The lambda's second slot gets startPanel's own flags, and 6 fills the scope slot.
            // With startPanel changed (32), 32 shl 6 is 2048, masking keeps 2048, and shr 6 gives
            // 32 again, so the lambda receives 38.
            startPanel.invoke(rowScope, composerImpl, ((startPanelChanged shr 6) and 0x70) or 6)
            composerImpl.endGroup(true)

            // Anchors are recalculated only when their inputs change
            val anchorsInvalid = ((dirty2 and 0x1c00) == 2048) or
                composerImpl.changed(isRtl) or
                ((0xe000 and dirty2) == 16384) or
                ((dirty2 and 0xe) == 4)
            var anchors = composerImpl.rememberedValue()
            if (anchorsInvalid || anchors === RememberSentinel.EMPTY) {
                anchors = PanelAnchorsCalculator(startPanelDragState, passThroughSwipeEnabled, isRtl, collapseAvailable)
                composerImpl.updateRememberedValue(anchors)
            }
            // The remembered calculator is used as a two-argument function and passed with the
            // offset state and horizontal orientation to the content row's modifier.
            val function = anchors as Function2<*, *, *>
            val contentRowModifier = androidx.compose.material3.internal.a.c(
                emptyModifier,
                startPanelDragState.offsetState,
                orientation,
                function
            )

            // Row holding the content
            val contentChanged = (dirty2 shr 9) and 0x1c00
            val contentRowPolicy = RowLayouts.measurePolicy(arrangement, verticalAlignment, composerImpl, 0)
            val contentRowKeyHash = composerImpl.compoundKeyHash
            val contentRowLocals = composerImpl.currentLocalMap()
            val contentRowMaterialized = ModifierMaterializer.materialize(composerImpl, contentRowModifier)
            if (!hasApplier) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composerImpl, contentRowPolicy, setMeasurePolicy)
            Updaters.set(composerImpl, contentRowLocals, setLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != contentRowKeyHash) {
                KeyHashUpdater.update(contentRowKeyHash, composerImpl, contentRowKeyHash, setKeyHash)
            }
            Updaters.set(composerImpl, contentRowMaterialized, setModifier)
            // The content flags move to the lambda's second slot: changed 1048576 shr 9 is 2048,
            // then shr 6 is 32, giving 38. Unchanged 524288 becomes 1024, then 16, giving 22.
            content.invoke(rowScope, composerImpl, ((contentChanged shr 6) and 0x70) or 6)
            composerImpl.endGroup(true)
            // The second endGroup closes the box node opened first, keeping the three node starts
            // and ends balanced.
            composerImpl.endGroup(true)
            collapseShown = true
        }
        // endRestartGroup returns a scope only when this group can restart. The restarter gets the
        // same arguments and the original changed mask, with collapseShown true whenever the body
        // ran.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.restartBlock = LayoutWithPanelsRestarter(
                startPanelDragState,
                startPanel,
                contentModifier,
                passThroughSwipeEnabled,
                collapseAvailable,
                collapseShown,
                content,
                changed
            )
        }
    }
}
