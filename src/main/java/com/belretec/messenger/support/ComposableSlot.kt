/*
 * Supplies composable content wrappers chosen by an integer variant, plus one list-saving routine
 * for saveable state. Each composer variant first checks the skip condition, then either provides
 * a text style or content alpha around content, or emits a single layout node with a box measure
 * policy and runs content inside it. Variants 2 and 4 nest a fresh ComposableSlot of variant 0 or
 * 3, so alpha is provided outside and the text style inside. Variant 9 is the only branch that
 * returns something other than Unit. Callers must pass arguments that match the variant, because
 * each branch casts them without checking.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.node.UiApplier

/**
 * Composable slot whose [variant] selects how [content] is hosted: inside a text style,
 * inside a content alpha, inside a box-style layout node, or as a list saver.
 */
class ComposableSlot(
    val variant: Int,
    val content: Function2<Any?, Any?, Any?>
) : ArityLambda(2), Function2<Any?, Any?, Any?> {
    /**
     * receiver is the Composer for every variant except 9, where it is a SaverScope. argument is
     * the changed-flags Number for composer variants and the value to save for variant 9. Any
     * variant outside 0 to 12, negative ones included, falls to the else branch.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        // Shared locals used only by some branches. list stays null and is variant 9's result for
        // an empty list, and index is that branch's loop counter.
        val rowScope = RowScopeImpl.INSTANCE
        val modifier = EmptyModifier.INSTANCE
        val list: ArrayList<Any?>? = null
        var index = 0
        when (variant) {
            0 -> {
                val composer = receiver as UiComposer
                // When the two low bits of the flags equal 2 and the composer reports it is
                // skipping, the whole group is skipped and content is not invoked. For example,
                // flags 6 (binary 110) give 2 and can skip, while flags 7 give 3 and always run.
                // Every composer branch opens with this same check.
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Reads the current typography from its composition local and provides the
                    // title style to content.
                    val typographyLocal = TypographyLocals.typographyLocal
                    TextStyleProvider.provide(
                        ((composer as UiComposerImpl).consume(typographyLocal) as TypographyStyles).titleStyle,
                        content,
                        composer,
                        0
                    )
                }
                return Unit
            }
            1 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Row child built from the empty modifier and PaddingTokens.content, then
                    // aligned to the row's vertical centre.
                    val padded = androidx.compose.foundation.layout.a.m(modifier, PaddingTokens.content)
                    val aligned = rowScope.align(padded, Alignments.centerVertically)
                    // Box measure policy aligning children top-start, shared by every
                    // node-emitting variant except 8.
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    // Captured before the node is started so it can be compared with the
                    // remembered value further down.
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val constructor = UiNodeOps.constructor
                    // The node constructor is meant for a UiApplier; any other applier is reported
                    // through ComposeRuntime.invalidApplier before the node is started.
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    // The order is fixed: start the reusable node, then create it or reuse it,
                    // then run the updaters, content and endGroup(true). A node is created only
                    // while inserting and reused otherwise, so recomposition does not emit a
                    // second node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy, local map, key hash and modifier are pushed through
                    // NodeUpdater, which applies each value to the current node.
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    // The key hash is written on first insertion or when it differs from the
                    // remembered value, so an unchanged hash costs no update on recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    // Content runs between the node start and endGroup, so anything it emits
                    // becomes a child of this node.
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            2 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Provides a content alpha that ComposeUtils.contentAlpha picks from 1.0f and
                    // 0.87f. It then runs a remembered ComposableSlot(0, content), so content also
                    // receives the title style, and the fixed remember key keeps the same wrapper
                    // instance across recompositions.
                    LocalsProvider.provide(
                        ContentAlphaLocals.alphaLocal.provides(ComposeUtils.contentAlpha(1.0f, 0.87f, composer)),
                        ComposableLambdas.remember(770166432, ComposableSlot(0, content), composer),
                        composer,
                        56
                    )
                }
                return Unit
            }
            3 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val typographyLocal = TypographyLocals.typographyLocal
                    TextStyleProvider.provide(
                        ((composer as UiComposerImpl).consume(typographyLocal) as TypographyStyles).bodyStyle,
                        content,
                        composer,
                        0
                    )
                }
                return Unit
            }
            4 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Uses the same layering as variant 2, with alpha picked from 0.74f and 0.6f
                    // and an inner variant 3, so content receives the body style.
                    LocalsProvider.provide(
                        ContentAlphaLocals.alphaLocal.provides(ComposeUtils.contentAlpha(0.74f, 0.6f, composer)),
                        ComposableLambdas.remember(2115920639, ComposableSlot(3, content), composer),
                        composer,
                        56
                    )
                }
                return Unit
            }
            5 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Row child given weight 1.0f without fill, combined with
                    // PaddingTokens.actions, then aligned to the bottom. The node emission that
                    // follows is the same as in variant 1.
                    val padded = androidx.compose.foundation.layout.a.m(
                        rowScope.weight(modifier, 1.0f, false),
                        PaddingTokens.actions
                    )
                    val aligned = rowScope.align(padded, Alignments.bottom)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, aligned)
                    val constructor = UiNodeOps.constructor
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            6 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val typographyLocal = TypographyLocals.typographyLocal
                    val captionStyle =
                        ((composer as UiComposerImpl).consume(typographyLocal) as TypographyStyles).captionStyle
                    // Copies the caption style through TextStyleSpec.copy, with
                    // FontWeightSpec.emphasis as the weight argument and the other arguments as
                    // they stand, and provides the result to content.
                    TextStyleProvider.provide(
                        TextStyleSpec.copy(
                            captionStyle, 0L, 0L, null, null, 0L, null, null,
                            FontWeightSpec.emphasis, 0L, null, null, 16744447
                        ),
                        content,
                        composer,
                        0
                    )
                }
                return Unit
            }
            7 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Takes a weighted share of a Column (weight 1.0f, fill true) and wraps
                    // content in a top-start box node.
                    val weighted = ColumnScopeImpl.INSTANCE.weight(modifier, 1.0f, true)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, weighted)
                    val constructor = UiNodeOps.constructor
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            8 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Box that centres its children, using the plain empty modifier with no size
                    // or alignment applied.
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val constructor = UiNodeOps.constructor
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            9 -> {
                // Saves the list only when every non-null item can be saved by the registry
                val scope = receiver as SaverScope
                // content is called with the scope and the value and must return a List; any other
                // result fails the cast with ClassCastException.
                val items = content.invoke(scope, argument) as List<*>
                val size = items.size
                // Each non-null item is checked against the registry when one is present. Null
                // items and a missing registry skip the check, and the first item that cannot be
                // saved aborts with IllegalArgumentException.
                while (index < size) {
                    val item = items[index]
                    if (item != null) {
                        val registry = (scope as SaveableScope).registry
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                    index++
                }
                val collection: Collection<*> = items
                // A non-empty list is copied into a new ArrayList, and an empty one saves as null.
                // For example, [a, null, b] with a and b saveable gives a three-element ArrayList,
                // while [] gives null.
                return if (!collection.isEmpty()) ArrayList<Any?>(collection) else list
            }
            10 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Box whose modifier is derived from Dimens.compactMinSize. Otherwise it
                    // matches variant 11, which uses Dimens.regularMinSize.
                    val sized = androidx.compose.foundation.layout.c.b(modifier, Dimens.compactMinSize, 0.0f, 2)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, sized)
                    val constructor = UiNodeOps.constructor
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            11 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    val sized = androidx.compose.foundation.layout.c.b(modifier, Dimens.regularMinSize, 0.0f, 2)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                    val keyHash = ComposeRuntime.currentKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, sized)
                    val constructor = UiNodeOps.constructor
                    if (composerImpl.applier !is UiApplier) {
                        ComposeRuntime.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNodeOps.setLocalMap)
                    val setKeyHash = UiNodeOps.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        SharedHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)
                    content.invoke(composer, 0)
                    composerImpl.endGroup(true)
                }
                return Unit
            }
            12 -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Pass-through: content runs directly with no style, alpha or node around it,
                    // but the skip check still applies.
                    content.invoke(composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = receiver as UiComposer
                if (((argument as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    // Resolves the BODY text token and copies it with FontWeightSpec.emphasis. The
                    // result is provided through SecondaryTextStyleProvider, not
                    // TextStyleProvider.
                    val style = TextTokenResolver.resolve(composer, TextToken.BODY)
                    SecondaryTextStyleProvider.provide(
                        TextStyleSpec.copy(
                            style, 0L, 0L, null, null, 0L, null, null,
                            FontWeightSpec.emphasis, 0L, null, null, 16744447
                        ),
                        content,
                        composer,
                        0
                    )
                }
                return Unit
            }
        }
    }
}
