/*
 * Emits a column whose semantics carry a label from a string resource, with a fixed-height range
 * list and a separator line below it. Lambdas for the semantics and for list selection are kept in
 * the composer's remembered slots and rebuilt only when their inputs change. The column node is
 * opened with startReusableNode, and its measure policy, locals, key hash and modifier are set
 * before the children are emitted. The node is closed by end after the separator.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Updater

import kotlinx.coroutines.CoroutineScope

internal class CategoryListContent(
    private val currentValue: Long,
    private val selection: SelectionHolder,
    private val scope: CoroutineScope,
    private val listPosition: ListPosition,
    private val range: IntRange,
    private val model: RangeModel,
    private val filter: ItemFilter,
    private val provider: RangeProvider,
    private val colors: ListColors,
) : (ContentScope, ComposeContext, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(container: ContentScope, composer: ComposeContext, code: Int) {
        val label = ResourceStrings.get(composer, 2131886946)
        val modifier = EmptyModifier.INSTANCE
        val impl = composer as ComposeContextImpl

        // Reuse the remembered semantics block unless the label changed.
        val labelChanged = impl.changed(label)
        // On first composition the slot holds the EMPTY marker, which also forces the block to be
        // created.
        var semanticsBlock = impl.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (labelChanged || semanticsBlock === empty) {
            semanticsBlock = LabelSemantics(label, 3)
            impl.updateRememberedValue(semanticsBlock)
        }
        val labelled = SemanticsModifiers.semantics(modifier, false, semanticsBlock as (Any?) -> Unit)

        val measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, impl, 0)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierMaterializer.materialize(impl, labelled)
        val factory = NodeOps.CONSTRUCTOR
        // The node operations below need a NodeApplier, so any other applier is reported as an
        // error before a node is started.
        if (impl.applier !is NodeApplier) {
            ComposeErrors.invalidApplier()
        }
        impl.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        Updater.set(impl, measurePolicy, NodeOps.SET_MEASURE_POLICY)
        Updater.set(impl, locals, NodeOps.SET_LOCALS)
        val setKeyHash = NodeOps.SET_KEY_HASH
        // The key hash is written when inserting or when it differs from the value in the slot, so
        // unchanged hashes cause no update.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            SharedHelpers.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        Updater.set(impl, materialized, NodeOps.SET_MODIFIER)

        // The list height is seven item sizes minus the divider thickness: for an item size of 48
        // and a thickness of 1 that gives 335.
        val height = RangeListLayout.itemSize * 7
        val listModifier = androidx.compose.foundation.layout.a.p(
            androidx.compose.foundation.layout.c.h(modifier, height - DividerSizes.thickness),
            RangeListLayout.horizontalPadding,
            0f,
            2
        )

        // Every changed check has to run, so the results are combined without short-circuiting.
        val callbackChanged = impl.changed(selection) or
            impl.changedInstance(scope) or
            impl.changed(listPosition) or
            impl.changedInstance(range) or
            impl.changed(model)
        // The selection callback captures the scope, selection, list position, range and model, so
        // it is rebuilt whenever any of them changed.
        var callback = impl.rememberedValue()
        if (callbackChanged || callback === empty) {
            callback = SelectionCallback(scope, selection, listPosition, range, model, 3)
            impl.updateRememberedValue(callback)
        }
        RangeListLayout.list(
            listModifier,
            currentValue,
            callback as (Any?) -> Unit,
            filter,
            provider,
            range,
            colors,
            impl,
            6
        )
        // The separator is drawn after the list, in the separator colour from the same colour set.
        Separators.line(null, 0f, colors.separatorColor, impl, 0, 3)
        impl.end(true)
    }
}
