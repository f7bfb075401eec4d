/*
 * Emits one layout node for a board item, following Compose's restartable-group protocol. It
 * merges the caller's change bits with its own comparisons of the three arguments, skips the group
 * when none changed, and otherwise creates or reuses the node. It then sets the node's measure
 * policy, locals, modifier and compound key hash, and runs the content. A restart lambda is
 * registered at the end so the group can be recomposed with the same arguments.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier as UiModifier

import androidx.compose.ui.node.UiApplier

public abstract class ComposableHelper {
    public companion object {
        @JvmStatic
        public fun BoardItemContent(
            modifier: UiModifier,
            content: ComposableContent,
            measurePolicy: MeasureRule,
            composer: ComposerHandle,
            changed: Int,
        ) {
            val engine = composer as ComposerEngine
            engine.startRestartGroup(1949933075)
            // Bits of changed tell which arguments the caller has already compared
            var dirty: Int
            // Worked example: with changed = 0 every argument is compared here, and unchanged
            // arguments contribute 2, 16 and 128, so dirty = 146.
            if ((changed and 6) == 0) {
                dirty = (if (engine.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (engine.changedInstance(content)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (engine.changed(measurePolicy)) 256 else 128)
            }
            // dirty and 0x93 equals 146 only when all three arguments are marked unchanged and bit
            // 0 is clear; the group is skipped only if the composer also allows skipping.
            if ((dirty and 0x93) == 146 && engine.isSkipping()) {
                engine.skipToGroupEnd()
            } else {
                val defaultPolicy = LayoutDefaults.defaultPolicy
                val compoundKey = engine.compoundKeyHash
                val materialized = ModifierTools.materialize(engine, modifier)
                val localMap = engine.currentLocalMap()
                val nodeFactory = UiNodes.nodeFactory
                // This moves content's two change bits into the lowest group: dirty = 146 gives
                // 134, and (134 shr 6) and 0xe = 2; a changed content (32) yields 4 instead.
                val contentChanged = dirty shl 3 and 0x380 or 6
                // The node can only be emitted through a UiApplier; with any other applier this
                // path throws.
                if (engine.applier !is UiApplier) {
                    StateFlows.invalidApplier()
                    throw NullPointerException()
                }
                engine.startReusableNode()
                // On first insertion a new node is built from the factory; on later compositions
                // the existing node is reused.
                if (engine.inserting) {
                    engine.createNode(nodeFactory)
                } else {
                    engine.useNode()
                }
                NodeUpdater.set(engine, measurePolicy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(engine, localMap, NodeSetters.setLocalMap)
                if (engine.inserting) {
                    // The init action is queued only for a newly inserted node.
                    engine.applyChange(Unit, ActionLambda(NodeActions.initAction, 25))
                }
                NodeUpdater.set(engine, materialized, NodeSetters.setModifier)
                val setCompoundHash = NodeSetters.setCompoundHash
                // The compound hash is written only for a new node, or when the remembered value
                // no longer matches the current key.
                if (engine.inserting || engine.rememberedValue() != compoundKey) {
                    CompositionHelpers.updateCompoundHash(compoundKey, engine, compoundKey, setCompoundHash)
                }
                InlineOps.invokeContentAndEnd((contentChanged shr 6) and 0xe, content, engine, true)
            }
            val scope = engine.endRestartGroup()
            if (scope != null) {
                // The lambda captures the original arguments and the caller's changed bits, so a
                // recomposition reruns this function with them.
                scope.updateBlock = RestartLambda(modifier, content, measurePolicy, changed, 8)
            }
        }
    }
}
