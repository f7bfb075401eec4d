/*
 * Holds many unrelated one-argument callbacks in one class. Each instance keeps a target and a
 * kind, and invoke casts its argument and target to the types that kind expects, then runs that
 * case. The cases cover reading a parameter type, copying graphics-layer properties, finishing a
 * continuation or file store, forwarding values, clamping a scroll offset, small Compose helpers,
 * and click handlers for messenger screens and list items. Any kind outside 0 to 21 is handled as
 * the show-more click, and a mismatched argument or target fails with ClassCastException.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume

class ViewActionHandler(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // group is used only by kind 16 and closed only by kind 15.
        var group: ViewGroup? = null
        var closed = false
        when (kind) {
            0 -> {
                // Kind 0 returns the type of the value parameter at target's index, so that index
                // must lie within the callable's value parameters.
                val callable: CallableDeclaration = o as CallableMember
                val type = (callable.valueParameters[(target as IndexedParameter).index] as ValueParameter).type
                return type
            }
            1 -> {
                val layer = o as GraphicsLayerScope
                val node = target as LayerPropertiesNode
                val scaleX = node.scaleX
                // Kind 1 copies each of target's properties onto the layer. Camera distance,
                // render effect and compositing strategy are assigned directly and set their bit
                // in mutatedFields only when the value differs; the other properties go through
                // setters.
                val scope = layer as LayerPropertiesScope
                scope.setScaleX(scaleX)
                scope.setScaleY(node.scaleY)
                scope.setAlpha(node.alpha)
                scope.setTranslationX(node.translationX)
                scope.setTranslationY(node.translationY)
                scope.setShadowElevation(node.shadowElevation)
                scope.setRotationX(node.rotationX)
                scope.setRotationY(node.rotationY)
                scope.setRotationZ(node.rotationZ)
                val cameraDistance = node.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(node.transformOrigin)
                scope.setShape(node.shape)
                scope.setClip(node.clip)
                val renderEffect = node.renderEffect
                if (scope.renderEffect != renderEffect) {
                    scope.mutatedFields = scope.mutatedFields or 0x20000
                    scope.renderEffect = renderEffect
                }
                scope.setAmbientShadowColor(node.ambientShadowColor)
                scope.setSpotShadowColor(node.spotShadowColor)
                val compositingStrategy = node.compositingStrategy
                if (!CompositingStrategies.areEqual(scope.compositingStrategy, compositingStrategy)) {
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                    scope.compositingStrategy = compositingStrategy
                }
                return Unit
            }
            2 -> {
                // Kind 2 resumes target with Unit whether or not a Throwable arrives; the error is
                // ignored.
                o as Throwable?
                (target as ResumableContinuation<Unit>).resume(Unit)
                return Unit
            }
            3 -> {
                // Kind 3 stores a failure as the final state only while no state is set, because
                // compareAndSet from null keeps the first one. The file path is then removed from
                // activeFiles under activeFilesLock in every case, including a null error.
                val error = o as Throwable?
                if (error != null) {
                    (target as FileDataStore).state.compareAndSet(null, FinalState(error))
                }
                val lock = FileDataStore.activeFilesLock
                val store = target as FileDataStore
                synchronized(lock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            4 -> {
                // Kind 4 moves a StatefulValue to state 4 before handing it to the sink; other
                // values are forwarded unchanged.
                if (o is StatefulValue) {
                    o.updateState(4)
                }
                (target as ValueSink).accept(o)
                return Unit
            }
            5 -> {
                // Kind 5 rounds the dp value held in target's state to whole pixels with the
                // density in o and packs it as the x offset, with y set to 0.
                val offset = IntOffsets.pack((o as PixelDensity).roundToPx(((target as ValueState).value as DpValue).value), 0)
                return PackedIntOffset(offset)
            }
            6 -> {
                // Kind 6 returns the delta actually applied. Example with max 100: offset 90 and
                // delta 20 give 110, so delta becomes 10 and the offset ends at 100. Offset 5 and
                // delta -8 give -3, so delta becomes -5 and the offset ends at 0.
                var delta = (o as Number).toFloat()
                val state = target as ScrollOffsetState
                val newOffset = state.offset.floatValue + delta
                val maxOffset = state.maxOffset
                val limit = maxOffset.floatValue
                val offset = state.offset
                // Clamp the applied delta so the offset stays within 0..max
                if (newOffset > limit) {
                    delta = maxOffset.floatValue - offset.floatValue
                } else if (newOffset < 0.0f) {
                    delta = -offset.floatValue
                }
                offset.floatValue = offset.floatValue + delta
                return delta
            }
            7 -> {
                // Kind 7 rewraps the packed offset and returns the node predicate's result as a
                // Boolean.
                val packedValue = (o as PackedOffset).packedValue
                return (target as PointerFilterNode).predicate.invoke(PackedOffset(packedValue)) as Boolean
            }
            8 -> {
                // Kind 8 ignores the string and returns the counter's current value while
                // advancing it by one, so successive calls give successive ids.
                o as String
                return (target as IdGenerator).counter.getAndIncrement()
            }
            9 -> {
                // Kind 9 ignores the module context and always returns target as the type.
                o as ModuleContext
                return target as KotlinType
            }
            10 -> {
                val view = o as View
                (target as ViewCallback).invoke(view)
                return Unit
            }
            11 -> {
                o as View
                (target as SheetController).setState(3)
                return Unit
            }
            12 -> {
                o as View
                (target as ClosableScreen).close()
                return Unit
            }
            13 -> {
                o as View
                (target as SearchFragment).navigateBack()
                return Unit
            }
            14 -> {
                val uiState = o as ConversationUiState
                // Delay only when leaving the loading state with a ready conversation
                return if ((target as ConversationViewModel).uiState.current() is LoadingUiState && uiState is ConversationUiState.Ready) 1000L else 0L
            }
            15 -> {
                o as View
                // Kind 15 turns the clicked conversation into a ConversationParcelable. notEnded
                // is true while endedAt is null, and closed is true only for stage CLOSED. Agent
                // id, name and avatar are filled only when an agent is assigned; otherwise all
                // three are null.
                val conversationItem = target as ConversationItem
                val onConversationClick = conversationItem.onConversationClick
                val conversation = conversationItem.conversation
                val id = conversation.id
                val notEnded = conversation.endedAt == null
                val closedStage = ConversationStage.CLOSED
                if (conversation.stage == closedStage) {
                    closed = true
                }
                val agentState = conversation.agentState
                val agentId: String?
                val agentName: String?
                val agentAvatarUrl: String?
                if (agentState is AgentState.Assigned) {
                    agentId = agentState.agent.id
                    agentName = agentState.agent.name
                    agentAvatarUrl = agentState.agent.avatarUrl
                } else {
                    agentId = null
                    agentName = null
                    agentAvatarUrl = null
                }
                onConversationClick.invoke(
                    ConversationParcelable(id, java.lang.Boolean.valueOf(notEnded), java.lang.Boolean.valueOf(closed), agentId, agentName, agentAvatarUrl)
                )
                return Unit
            }
            16 -> {
                o as View
                val binding = target as ArticleSourcesBinding
                // Kind 16 toggles the sources list. A list with visibility 0 (View.VISIBLE) is
                // animated to height 0; any other list is made visible and animated to
                // wrap-content height (-2). Both directions use a 300 ms AutoTransition on the
                // list's parent, and the expand icon turns 180 degrees on every click, so its
                // direction alternates with the list.
                val list = binding.articleSourcesList as RecyclerView
                if (list.visibility == 0) {
                    val parent = list.parent
                    if (parent is ViewGroup) {
                        group = parent
                    }
                    // Without a ViewGroup parent the list is left unchanged, but the icon still
                    // rotates.
                    if (group != null) {
                        val set: TransitionSet = AutoTransition()
                        set.setDuration(300L)
                        set.setInterpolator(AccelerateDecelerateInterpolator())
                        TransitionManager.beginDelayedTransition(group, set)
                        list.layoutParams.height = 0
                        list.requestLayout()
                        // Hide the list once the collapse animation has finished
                        list.postDelayed(ViewRunnable(3, list), 300L)
                    }
                } else {
                    val parent = list.parent
                    if (parent is ViewGroup) {
                        group = parent
                    }
                    if (group != null) {
                        val set: TransitionSet = AutoTransition()
                        set.setDuration(300L)
                        set.setInterpolator(AccelerateDecelerateInterpolator())
                        TransitionManager.beginDelayedTransition(group, set)
                        list.visibility = 0
                        list.layoutParams.height = -2
                        list.requestLayout()
                    }
                }
                (binding.expandIcon as ImageView).animate().rotationBy(180.0f).setDuration(300L).start()
                return Unit
            }
            17 -> {
                o as View
                (target as TappableRow).onClick.invoke()
                return Unit
            }
            18 -> {
                o as View
                // Kinds 18 and 19 pass the id of the clicked article or category to that item's
                // click callback.
                val articleItem = target as SearchArticleItem
                articleItem.onArticleClick.invoke((articleItem.article as ArticleEntry).getId())
                return Unit
            }
            19 -> {
                o as View
                val categoryItem = target as BoardCategoryItem
                categoryItem.onCategoryClick.invoke((categoryItem.category as BoardCategory).id)
                return Unit
            }
            20 -> {
                o as View
                (target as PreviousConversationsFragment).navigateBack()
                return Unit
            }
            21 -> {
                o as View
                (target as DismissibleSheet).dismiss()
                return Unit
            }
            else -> {
                // Every kind not matched above, including negative values, is handled as the
                // show-more click.
                o as View
                (target as ShowMoreBulletinBoardItem).onShowMoreClick.invoke()
                return Unit
            }
        }
    }
}
