/*
 * A three-argument composable lambda object that receives a Modifier, a Composer and changed
 * flags. It skips when nothing relevant changed. Otherwise it emits one Box-style layout node
 * whose modifier carries a remembered layer block built from source. Then, inside that node, it
 * calls ContentProviders.provide with property, content and surfaceTint.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class ContentSlot(
    val source: LayerAnimation.State,
    val property: Long,
    val content: TextStyle,
    val surfaceTint: (Any?, Any?) -> Unit
) : BaseLambda(3), TriFunction {

    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as Modifier
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // If the caller's two low bits are 0, the modifier's stability is unknown, so
        // composer.changed decides: 4 means changed and 2 means unchanged.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as ComposerImpl).changed(modifier)) 4 else 2)
        } else {
            changed
        }
        // The group is skipped only when the dirty bits, masked with 0x13, equal 18 and the
        // composer is skipping. For example, dirty 2 masks to 2, so the body runs.
        if ((dirty and 0x13) == 18 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            val source = this.source
            val sourceChanged = composerImpl.changed(source)
            var layerBlock = composerImpl.rememberedValue()
            // The layer block is built again only on the first composition, where the empty
            // sentinel is returned, or when source changed; otherwise the remembered instance is
            // reused.
            if (sourceChanged || layerBlock === ComposerCompanion.empty) {
                layerBlock = LayerBlock(source, 1)
                composerImpl.updateRememberedValue(layerBlock)
            }
            val layered = androidx.compose.ui.graphics.a.a(modifier, layerBlock as Function1<*, *>)
            val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, layered)
            val nodeFactory = NodeSetters.nodeFactory
            // The node calls must run in this order: start the reusable node, then create or reuse
            // it, set the measure policy, locals, key hash and modifier, emit the children, and
            // finally call endGroup(true) to close the node.
            if (composerImpl.applier !is Applier) {
                ComposeErrors.invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updaters.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
            Updaters.set(composerImpl, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only for a new node or when the remembered hash differs,
            // which avoids a redundant node update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Updaters.set(composerImpl, materialized, NodeSetters.setModifier)
            val content = this.content
            val surfaceTint = this.surfaceTint
            ContentProviders.provide(property, content, surfaceTint, composerImpl, 0)
            composerImpl.endGroup(true)
        }
        return Unit
    }
}
