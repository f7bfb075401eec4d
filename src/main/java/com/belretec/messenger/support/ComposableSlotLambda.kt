/*
 * One Function2 class serves as five composable slot bodies, picked by index, and each body takes
 * a composer and a changed-flags number. Indexes 0 and 2 run the optional marginTop slot inside a
 * replace group and then startLambda. Index 1 emits a layout node and renders CardSurface around a
 * remembered copy with index 0. Index 3 provides ProviderValues around a remembered copy with
 * index 2. Any other index emits a row node holding marginTop, a spacer and startLambda. Every
 * branch skips its whole group when the low two bits of changed equal 2 and the composer is
 * skipping.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer as SlotComposerImpl

public class ComposableSlotLambda(
    public val marginTop: Function2<Any?, Any?, Any?>?,
    public val startLambda: ComposableContent,
    public val index: Int,
) : Lambda(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as SlotComposer
        val changed = (changedArg as Number).toInt()
        val tag = index
        when (tag) {
            0 -> {
                // Nothing changed since the last composition: skip this group
                if ((changed and 3) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    (composer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as SlotComposerImpl
                    // The null and non-null cases use different group keys, so the slot table
                    // never reuses one branch's group for the other when marginTop appears or
                    // disappears.
                    if (marginTop == null) {
                        impl.startReplaceGroup(-647993954)
                    } else {
                        impl.startReplaceGroup(1918759619)
                        marginTop.invoke(impl, 0)
                    }
                    impl.end(false)
                    // startLambda runs after the replace group is closed, so it keeps the same
                    // position whether or not marginTop was emitted.
                    startLambda.invoke(composer, 0)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    (composer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.c.a
                    val spacing = 8f
                    val modifier = androidx.compose.foundation.layout.a.o(fillWidth, spacing, 2)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val impl = composer as SlotComposerImpl
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.nodeFactory
                    // Emitting a node needs an applier of type NodeApplier; with any other
                    // applier, invalidApplier is called and a NullPointerException is thrown.
                    if (impl.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    // Emit the layout node, creating it on first insertion and reusing it otherwise
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // These setters run only after the node has been created or reused, in the
                    // order measure policy, locals, key hash, modifier.
                    NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is pushed to the node on insertion, or when it differs from the
                    // remembered value, so an unchanged hash causes no update on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeOps.setModifier)
                    // The remembered lambda is rebuilt with index 0 from the same marginTop and
                    // startLambda, so the card's content is the index 0 body.
                    CardSurface.render(
                        spacing,
                        12,
                        ComposableLambdas.remember(1789213604, ComposableSlotLambda(marginTop, startLambda, 0), composer),
                        composer,
                        438,
                    )
                    // end(true) closes the node group opened by startReusableNode.
                    impl.end(true)
                }
            }

            2 -> {
                if ((changed and 3) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    (composer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    val impl = composer as SlotComposerImpl
                    // Unlike index 0, this branch uses one group key whether or not marginTop is
                    // null; a null marginTop just leaves the group empty.
                    impl.startReplaceGroup(-779485335)
                    marginTop?.invoke(impl, 0)
                    impl.end(false)
                    startLambda.invoke(impl, 0)
                }
            }

            3 -> {
                if ((changed and 3) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    (composer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    // The body is a remembered copy with index 2, so the provided values are in
                    // scope while marginTop and startLambda run.
                    val body = ComposableLambdas.remember(1241707635, ComposableSlotLambda(marginTop, startLambda, 2), composer)
                    ValueProvider.provide(ProviderValues.first, ProviderValues.second, body, composer, 438)
                }
            }

            else -> {
                if ((changed and 3) == 2 && (composer as SlotComposerImpl).isSkipping()) {
                    (composer as SlotComposerImpl).skipToGroupEnd()
                } else {
                    // The start value is Spacing.edgePadding when marginTop is null and
                    // Spacing.itemGap otherwise. It is passed together with Spacing.edgePadding
                    // and EmptyModifier to build the row modifier.
                    val marginStart =
                        if (marginTop == null) Spacing.edgePadding else Spacing.itemGap
                    val empty = EmptyModifier.INSTANCE
                    val modifier = androidx.compose.foundation.layout.a.r(empty, marginStart, 0.0f, Spacing.edgePadding, 0.0f, 10)
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val impl = composer as SlotComposerImpl
                    val locals = impl.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.nodeFactory
                    if (impl.applier !is NodeApplier) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, NodeOps.setModifier)
                    // Leading slot followed by a gap, only when a leading slot is given
                    if (marginTop != null) {
                        impl.startReplaceGroup(-565171246)
                        marginTop.invoke(composer, 0)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c.q(empty, Spacing.itemGap))
                        impl.end(false)
                    } else {
                        // An empty group with its own key still opens and closes here, so the null
                        // and non-null cases stay distinct groups in the slot table.
                        impl.startReplaceGroup(-565074185)
                        impl.end(false)
                    }
                    startLambda.invoke(composer, 0)
                    impl.end(true)
                }
            }
        }
        // Every index returns Unit, skipped groups included.
        return Unit
    }
}
