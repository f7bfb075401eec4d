/*
 * Packs many unrelated one-argument callbacks into one class. Each instance stores an integer kind
 * and three captured values, and invoke casts those values and its argument to the types that kind
 * expects before running that branch. Several branches register an observer or callback and return
 * a handle built from the same objects. Others update state, draw, or judge a traversal node, and
 * return Unit, a Boolean, a traversal action or a pivot origin. The constructor used decides which
 * field holds which value, so the kind and the field layout must agree or the casts in invoke
 * fail.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.belretec.messenger.support

import android.content.Context
import android.view.View
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import com.belretec.messenger.support.AnimationTransition.DeferredAnimation.DeferredData
import com.mapbox.maps.MapView
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * Single-argument callback shared by several call sites; [kind] selects the behaviour that
 * [invoke] runs, and [primary], [secondary] and [tertiary] hold the captured values.
 */
class FocusSearchDispatcher : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Set once at construction. Values 0 to 21 pick their own branch in invoke, and any other
     * value falls through to the else branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(node: FocusTargetNode, owner: FocusOwnerImpl, onFound: Function1<*, *>) : super(1) {
        // Focus search filter layout: branch 11 reads the starting node from primary, the focus
        // owner from secondary and the predicate from tertiary.
        kind = 11
        primary = node
        secondary = owner
        tertiary = onFound
    }

    /**
     * The event callback goes into secondary and the trigger into tertiary, the reverse of the
     * parameter order, because branch 12 reads the trigger from tertiary and the callback from
     * secondary.
     */
    constructor(owner: LifecycleHolder, trigger: LifecycleTrigger, onEvent: Function1<*, *>) : super(1) {
        kind = 12
        primary = owner
        tertiary = trigger
        secondary = onEvent
    }

    /**
     * Keeps the arguments in parameter order, so the caller must pass them in the slots that the
     * chosen kind reads.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Puts first into secondary and second into primary. The swapped flag is never read and only
     * selects this overload.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, swapped: Boolean) : super(1) {
        this.kind = kind
        secondary = first
        primary = second
        tertiary = third
    }

    /**
     * No branch checks types before casting, so a field or argument of the wrong type for the kind
     * ends in a cast exception rather than a fallback.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            // Wraps the secondary callback in an observer and registers it on the owner's
            // lifecycle, then returns a handle holding the tertiary function, the owner and that
            // same observer.
            0 -> {
                val observer = LifecycleCallbackObserver(secondary as Function1<*, *>, 0)
                val owner = primary as LifecycleHolder
                owner.lifecycle.addObserver(observer)
                ObserverDisposable(tertiary as Function0<*>, owner, observer)
            }
            1 -> {
                val canvas = (obj as ContentDrawingScope).drawingContext().canvas()
                val holder = primary as InteropViewHolder
                // Views marked GONE are skipped entirely. Otherwise isDrawing is true only around
                // the draw and is cleared afterwards.
                if (holder.view.visibility != View.GONE) {
                    holder.isDrawing = true
                    val composeView = (secondary as HostedNode).owner as? AndroidComposeView
                    // When the hosting owner is not an AndroidComposeView, nothing is drawn, but
                    // isDrawing is still set and then cleared.
                    if (composeView != null) {
                        // The tertiary holder draws onto the platform canvas unwrapped from the
                        // Compose canvas, not onto the Compose canvas itself.
                        val nativeCanvas = NativeCanvases.unwrap(canvas)
                        // Reading the handler creates it if needed before the holder is drawn
                        composeView.androidViewsHandler
                        (tertiary as InteropViewHolder).draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                Unit
            }
            2 -> TrackedEntryDisposable(primary as TrackedList, secondary, tertiary as EntryListener)
            3 -> {
                val dispatcher = secondary as BackPressDispatcher
                val owner = primary as LifecycleHolder
                val callback = tertiary as BackHandlerCallback
                dispatcher.addCallback(owner, callback)
                BackHandlerDisposable(callback)
            }
            4 -> {
                val newValue = obj as EditorValue
                (primary as MutableValueState).value = newValue
                val textState = tertiary as MutableValueState
                // This is computed before textState is overwritten, so the secondary callback
                // fires only when the text actually changes. Example: old text "ab" and a new
                // value "ab" with a moved selection updates primary but fires no callback.
                val unchanged = textState.value == newValue.annotated.text
                val annotated = newValue.annotated
                textState.value = annotated.text
                if (!unchanged) {
                    (secondary as Function1<Any?, Any?>).invoke(annotated.text)
                }
                Unit
            }
            5 -> {
                val floatValue = (obj as Number).toFloat()
                val node = primary as ScrollAnimationNode
                // The sign is +1 when reverseDirection is set and -1 otherwise. The consumed
                // amount is multiplied by it again, so consumed is measured in the same direction
                // as floatValue.
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val requested = sign * floatValue
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(requested))
                val source = ScrollSource.USER_INPUT
                val scopeLogic = (tertiary as ScrollScopeImpl).logic
                val consumed = logic.toFloat(
                    logic.reverseIfNeeded(ScrollLogic.dispatchScroll(scopeLogic, scopeLogic.nestedScope, offset, source))
                ) * sign
                // Cancels the secondary job when less than the requested distance was consumed, by
                // absolute value. Example: request 10 with 6 consumed gives 6 < 10, so the job is
                // cancelled. A request of 0 never cancels.
                if (abs(consumed) < abs(floatValue)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        floatValue + ")"
                    (secondary as CancellableJob).cancel(CancellationFactory.create(message, null))
                }
                Unit
            }
            6 -> {
                val list = primary as TrackedList
                val entry = secondary as PendingEntry
                // The entry joins the list before the handle is created, so the handle starts out
                // referring to an entry that is already present.
                list.add(entry)
                EntryDisposable(tertiary as EntryHost, entry, list)
            }
            7 -> {
                val child = obj as DropTargetNode
                val action: TraversalAction
                // Detached nodes and their whole subtree are skipped, but traversal goes on with
                // the siblings.
                if (!child.attached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // A node that still holds a target from an earlier session fails here, before
                    // onStart is called.
                    if (child.currentTarget != null) {
                        ComposeErrors.throwIllegalState(
                            "DragAndDropTarget self reference must be null at the start of a drag and drop session"
                        )
                    }
                    val target = child.onStart.invoke(primary as DropEvent) as DropTarget?
                    child.currentTarget = target
                    // Only nodes whose onStart returns a target are added to the manager's
                    // interested nodes. Once any node accepts, the shared flag stays true, because
                    // later nodes can only OR into it.
                    val accepted = target != null
                    if (accepted) {
                        (OwnerLookup.requireOwner(secondary as DropTargetNode).dragAndDropManager as DragAndDropModifierOnDragListener)
                            .interestedNodes.add(child)
                    }
                    val handled = tertiary as FlagRef
                    handled.element = handled.element || accepted
                    action = TraversalAction.ContinueTraversal
                }
                action
            }
            8 -> {
                val receiver = obj as SemanticsReceiver
                // The pane title is set on every call, but the dismiss action is added only while
                // the drawer's current value is Open.
                SemanticsSetters.applyPaneTitle(primary as String, receiver)
                val drawerState = secondary as DrawerStateHolder
                if (drawerState.draggable.currentValue.value as DrawerPosition == DrawerPosition.Open) {
                    val scope = tertiary as TaskScope
                    // The dismiss action wraps a MergedAction of kind 22 built from the drawer
                    // state and the scope, with a null label.
                    val closeAction = MergedAction(22, drawerState, scope)
                    val key = SemanticsActionKeys.DISMISS
                    val action = LabeledAction(null, closeAction)
                    (receiver as SemanticsConfig).set(key, action)
                }
                Unit
            }
            9 -> {
                // Each missing animation falls back to a neutral value: alpha 1, scale 1 on both
                // axes, and a pivot at CENTER.
                val alphaAnimation = primary as DeferredData?
                val alpha = if (alphaAnimation != null) (alphaAnimation.value as Number).toFloat() else 1.0f
                val layer = obj as LayerScopeImpl
                layer.updateAlpha(alpha)
                val scaleAnimation = secondary as DeferredData?
                layer.updateScaleX(if (scaleAnimation != null) (scaleAnimation.value as Number).toFloat() else 1.0f)
                layer.updateScaleY(if (scaleAnimation != null) (scaleAnimation.value as Number).toFloat() else 1.0f)
                val originAnimation = tertiary as DeferredData?
                val origin = if (originAnimation != null) {
                    (originAnimation.value as PivotOrigin).packed
                } else {
                    PivotOrigin.CENTER
                }
                layer.updateTransformOrigin(origin)
                Unit
            }
            10 -> {
                val ordinal = (obj as VisibilityPhase).ordinal
                val enter = secondary as EnterSpec
                var origin: PivotOrigin? = null
                val exit = tertiary as ExitSpec
                // Ordinal 0 prefers the enter scale origin and falls back to the exit one, ordinal
                // 2 does the reverse, and ordinal 1 uses the captured primary origin, which may be
                // null.
                when (ordinal) {
                    0 -> {
                        val scale = enter.data().scale
                        if (scale != null) {
                            origin = PivotOrigin(scale.origin)
                        } else {
                            val fallback = exit.data().scale
                            if (fallback != null) {
                                origin = PivotOrigin(fallback.origin)
                            }
                        }
                    }
                    1 -> origin = primary as PivotOrigin?
                    2 -> {
                        val scale = exit.data().scale
                        if (scale != null) {
                            origin = PivotOrigin(scale.origin)
                        } else {
                            val fallback = enter.data().scale
                            if (fallback != null) {
                                origin = PivotOrigin(fallback.origin)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // When no origin was found, CENTER is used, so this branch always returns a pivot.
                val packed = origin?.packed ?: PivotOrigin.CENTER
                PivotOrigin(packed)
            }
            11 -> {
                val node = obj as FocusTargetNode
                val found: Boolean
                // The starting node returns false without calling the predicate. Landing on the
                // root throws. Any other node returns whatever the tertiary predicate decides.
                if (node == primary as FocusTargetNode) {
                    found = false
                } else {
                    if (node == (secondary as FocusOwnerImpl).rootFocusNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (tertiary as Function1<Any?, Any?>).invoke(node) as Boolean
                }
                found
            }
            12 -> {
                // The same ref goes to both the observer and the returned handle, so the two share
                // that one value.
                val ref = ValueRef()
                val observer = TriggeredLifecycleObserver(tertiary as LifecycleTrigger, ref, secondary as Function1<*, *>)
                val owner = primary as LifecycleHolder
                owner.lifecycle.addObserver(observer)
                TriggeredObserverDisposable(owner, observer, ref)
            }
            13 -> {
                val holder = primary as MapHolder
                val mapView = holder.mapView
                val plugin = ConsentPlugin()
                val pluginId = secondary as String
                // The plugin is created under the secondary id and then looked up again by that
                // id. Only when the lookup succeeds is the telemetry consent written into the
                // tertiary state.
                mapView.createPlugin(MapPlugin.Custom(pluginId, plugin))
                val registered = holder.mapView.getPlugin<ConsentPlugin>(pluginId)
                if (registered != null) {
                    val consent = (registered.delegate() as ConsentDelegate).telemetry.userConsent
                    (tertiary as MutableValueState).value = consent
                }
                PluginDisposable(holder, pluginId)
            }
            14 -> {
                val mapView = primary as MapView
                // The map view is registered twice: as a lifecycle observer and as component
                // callbacks on the context. The returned handle receives the lifecycle, the
                // observer, the context and the callbacks.
                val observer = LifecycleCallbackObserver(mapView, 1)
                val callbacks = MapComponentCallbacks(mapView, 0)
                val lifecycle = secondary as ObservableLifecycle
                lifecycle.addObserver(observer)
                val context = tertiary as Context
                context.registerComponentCallbacks(callbacks)
                MapLifecycleDisposable(lifecycle, observer, context, callbacks)
            }
            15 -> {
                // Slots are added in top, middle, bottom order, and only for non-null content, so
                // a null field leaves its slot out.
                val slots = obj as SlotsBuilder
                val top = primary as Function2<*, *, *>?
                if (top != null) {
                    slots.slot("top", top)
                }
                val middle = secondary as Function2<*, *, *>?
                if (middle != null) {
                    slots.slot("middle", middle)
                }
                val bottom = tertiary as Function2<*, *, *>?
                if (bottom != null) {
                    slots.slot("bottom", bottom)
                }
                Unit
            }
            16 -> {
                val target = (obj as Number).toFloat()
                val state = secondary as SettleState
                val task = SettleTask(state, target, null)
                // Launches a settle toward the float argument in the primary scope, then attaches
                // a completion handler built from the state and the tertiary function to the
                // launched job.
                val job = CoroutineStarter.launch(primary as TaskScope, null, null, task, 3)
                job.invokeOnCompletion(SettleCompletion(state, tertiary as Function0<*>, 1))
                Unit
            }
            17 -> {
                val result = obj as LayoutResult
                // The layout is applied across the whole text, from offset 0 to its length.
                val length = result.layoutInput.source.annotated.text.length
                SelectionCoordinator.applyLayout(
                    secondary as SelectionRegistry,
                    tertiary as LayoutDelegate,
                    result,
                    0,
                    length
                )
                Unit
            }
            18 -> {
                // Validation runs, with a final false flag, only when the Boolean argument is
                // false; true does nothing.
                if (!(obj as Boolean)) {
                    val field = tertiary as FormField
                    FormValidator.validate(primary as FormValidator, secondary as FormFieldView, field, false)
                }
                Unit
            }
            19 -> {
                val dispatcher = secondary as BackPressDispatcher
                val owner = primary as LifecycleHolder
                val callback = tertiary as ScreenBackCallback
                dispatcher.addCallback(owner, callback)
                ScreenBackDisposable(callback)
            }
            20 -> {
                val cause = obj as Throwable
                (secondary as Function1<Any?, Any?>).invoke(cause)
                val producer = primary as ChannelProducer
                producer.channel.close(cause, false)
                // Hands every element still buffered in the channel to the undelivered-element handler
                var handled: Unit?
                do {
                    val element = ChannelResults.valueOrNull(producer.channel.tryReceive())
                    if (element == null) {
                        handled = null
                    } else {
                        (tertiary as Function2<Any?, Any?, Any?>).invoke(element, cause)
                        handled = Unit
                    }
                } while (handled != null)
                Unit
            }
            21 -> {
                obj as View
                val text = (primary as CommentInputBinding).inputField.text.toString()
                // Blank input, such as spaces only, submits nothing. Otherwise the untrimmed text
                // is sent in a task launched in the view model's scope.
                if (!text.isBlank()) {
                    val viewModel = (secondary as ArticleFeedbackFragment).viewModel()
                    val article = tertiary as HelpArticle
                    CoroutineStarter.launch(
                        ViewModelScopes.scopeOf(viewModel),
                        null,
                        null,
                        SubmitFeedbackTask(viewModel, article, text, null),
                        3
                    )
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 21 lands here. It submits a comment for the tertiary
                // article the same way branch 21 submits feedback.
                obj as View
                val text = (primary as CommentInputBinding).inputField.text.toString()
                if (!text.isBlank()) {
                    val viewModel = (secondary as ArticleCommentFragment).viewModel()
                    val article = tertiary as ArticleSummary
                    CoroutineStarter.launch(
                        ViewModelScopes.scopeOf(viewModel),
                        null,
                        null,
                        SubmitCommentTask(viewModel, article, text, null),
                        3
                    )
                }
                Unit
            }
        }
    }
}
