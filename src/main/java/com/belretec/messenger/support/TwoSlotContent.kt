/*
 * Acts as a composable lambda that emits one layout node each time it runs, taking the composer
 * and change flags as its two arguments. Kind 0 builds a column node and renders the optional top
 * and bottom content through TwoSlotLayout before the footer. Other kinds build a box node whose
 * padding depends on which slots exist, and place only the footer inside. Both paths follow the
 * same order: skip check, applier check, start a reusable node, create or reuse it, set its
 * properties, emit children, then end the node group.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.ui.node.UiApplier
import kotlin.jvm.internal.Lambda as LambdaBase

/**
 * Content with two optional slots around [footer]: [kind] 0 stacks them in a column,
 * any other kind pads a weighted box on the sides where a slot is present.
 */
class TwoSlotContent(
    val topContent: Function2<Any?, Any?, Any?>?,
    val bottomContent: Function2<Any?, Any?, Any?>?,
    val footer: ComposableBlock,
    val kind: Int,
) : LambdaBase<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The first argument must be the composer and the second a Number carrying change flags.
     * bottomSlot starts as null, so missing bottom content reaches the layout as null.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        var bottomSlot: ComposableBlock? = null
        val footer = this.footer
        val bottomContent = this.bottomContent
        val topContent = this.topContent
        val modifier = ModifierRoot.instance
        when (kind) {
            0 -> {
                val composer = obj as UiComposer
                // When the low two bits of the flags equal 2 and the composer can skip, the group
                // is skipped and no node is emitted. For example, flags 6 give 6 and 3 = 2, so a
                // skipping composer skips.
                if (((obj2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) {
                    composer.skipGroup()
                } else {
                    val measurePolicy = ColumnLayouts.measurePolicy(
                        Arrangements.columnArrangement, Alignments.columnAlignment, composer, 0
                    )
                    val keyHash = ComposeRuntimeSupport.compositeKeyHash(composer)
                    val xn1 = composer as UiComposerImpl
                    val locals = xn1.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.factory
                    // Node emission needs a UiApplier; with any other applier, invalidApplier is
                    // called and the call ends in NullPointerException.
                    if (xn1.applier !is UiApplier) {
                        ComposeRuntimeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    xn1.startReusable()
                    // While inserting, a new node is built from the factory; otherwise the
                    // existing node at this position is reused.
                    if (xn1.inserting) {
                        xn1.createNode(factory)
                    } else {
                        xn1.useNode()
                    }
                    StaticUtils.setNodeProperty(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    StaticUtils.setNodeProperty(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs, so an unchanged node is not updated.
                    if (xn1.inserting || xn1.rememberedValue() != keyHash) {
                        InlineHelpers.applyKeyHash(keyHash, xn1, keyHash, setKeyHash)
                    }
                    StaticUtils.setNodeProperty(composer, materialized, UiNodeSetters.setModifier)
                    val topSlot: ComposableBlock?
                    if (topContent == null) {
                        xn1.startReplaceGroup(-373537744)
                        xn1.endGroup(false)
                        topSlot = null
                    } else {
                        xn1.startReplaceGroup(-373537743)
                        // The top lambda is wrapped and remembered through ComposableLambdas under
                        // a fixed key, so recompositions at this position keep one instance.
                        topSlot = ComposableLambdas.remember(620104160, SlotLambda(2, topContent), composer)
                        xn1.endGroup(false)
                    }
                    // Unlike the top slot, both bottom branches share the single endGroup after
                    // the if, so that line must stay outside the branches.
                    if (bottomContent == null) {
                        xn1.startReplaceGroup(-373164163)
                    } else {
                        xn1.startReplaceGroup(-373164162)
                        bottomSlot = ComposableLambdas.remember(1965858367, SlotLambda(4, bottomContent), composer)
                    }
                    xn1.endGroup(false)
                    // The slots are rendered before the footer, so the footer is emitted last
                    // inside the column node.
                    TwoSlotLayout.render(topSlot, bottomSlot, composer, 6)
                    footer.invoke(composer, 0)
                    // Ends the group opened by startReusable and closes the node. Every
                    // non-skipping path reaches this line.
                    xn1.endGroup(true)
                }
                return Unit
            }
            else -> {
                val composer = obj as UiComposer
                if (((obj2 as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).skipping()) {
                    composer.skipGroup()
                } else {
                    // The box takes weight 1 in its row, with fill set to true.
                    val weighted = WeightedRowScope.instance.weight(modifier, 1.0f, true)
                    // Padding appears only on sides that have content. With top content present
                    // and bottom absent, startPadding is Spacing.slotPadding and endPadding is 0.
                    val startPadding: Float = if (topContent != null) Spacing.slotPadding else 0f
                    val endPadding: Float = if (bottomContent != null) Spacing.slotPadding else 0f
                    // The weighted modifier and the paddings are handed to a.r, and its result is
                    // the modifier materialized below.
                    val padded = androidx.compose.foundation.layout.a.r(weighted, startPadding, 0.0f, endPadding, 0.0f, 10)
                    val measurePolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = ComposeRuntimeSupport.compositeKeyHash(composer)
                    val xn1 = composer as UiComposerImpl
                    val locals = xn1.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, padded)
                    val factory = UiNodeSetters.factory
                    if (xn1.applier !is UiApplier) {
                        ComposeRuntimeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    xn1.startReusable()
                    if (xn1.inserting) {
                        xn1.createNode(factory)
                    } else {
                        xn1.useNode()
                    }
                    StaticUtils.setNodeProperty(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    StaticUtils.setNodeProperty(composer, locals, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setCompositeKeyHash
                    if (xn1.inserting || xn1.rememberedValue() != keyHash) {
                        InlineHelpers.applyKeyHash(keyHash, xn1, keyHash, setKeyHash)
                    }
                    StaticUtils.setNodeProperty(composer, materialized, UiNodeSetters.setModifier)
                    // This kind never draws topContent or bottomContent. They only decide the
                    // padding, and the footer is the box's only child.
                    footer.invoke(composer, 0)
                    xn1.endGroup(true)
                }
                return Unit
            }
        }
    }
}
