// sourceConfig of GdprConfiguration is internal to the tracker library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.MotionEvent

import androidx.compose.ui.focus.FocusOwnerImpl

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.snowplowanalytics.snowplow.configuration.PluginIdentifiable
import com.snowplowanalytics.snowplow.configuration.toStateMachine

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Several one-argument lambda bodies in one class; [id] selects the body that [invoke] runs.
 */
class LambdaDispatcher2(
    @JvmField
    val id: Int,
    @JvmField
    val receiver: Any?,
    @JvmField
    val arg: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds a case-20 instance: the two-argument handler becomes the receiver and the converter
     * becomes the argument, matching the casts that case 20 makes.
     */
    constructor(handler: Function2<Any?, Any?, Any?>, subscriber: VectorConverter) : this(
        20,
        handler as Lambda<*>,
        subscriber
    )

    /**
     * Writes the item's state into the registry, or drops its key, while holding the registry's
     * own lock, so a put or remove never interleaves with other work guarded by that lock; a state
     * that reports not present removes the key instead of storing an empty entry.
     */
    private fun updateRegistration(o: Any?): Any? {
        val state = o as ItemState
        val registry = this.receiver as StateRegistry
        val lock = registry.lock
        val key = this.arg as ItemKey
        synchronized(lock) {
            if (state.isPresent()) {
                registry.store.put(key, state)
            } else {
                registry.store.remove(key)
            }
        }
        return Unit
    }

    /**
     * Each branch casts receiver, arg and the incoming value to the types that branch expects, so
     * an instance built with an id and mismatched objects throws ClassCastException on the first
     * call; any id outside 0 to 28, negatives included, falls to the final else branch.
     */
    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> {
                // The map is attached before the result is built, so the returned effect object
                // always refers to a holder whose controller already has this map.
                val holder = this.receiver as MapHolder
                holder.controller.attachMap(this.arg as MapboxMap)
                return MapDetachEffect(holder)
            }

            1 -> {
                val layerScope = o as LayerScopeApi
                // Offset and height are read on every call; the guard below skips all three layer
                // updates when either is NaN or the height is zero, which also keeps the origin
                // division from dividing by zero.
                val offset = (this.receiver as SheetOffsetSource).state.offset.floatValue()
                val layer = layerScope as LayerScope
                val height = SizeValue.heightOf(layer.size)
                if (!offset.isNaN() && !height.isNaN() && height != 0.0F) {
                    val fraction = ((this.arg as FloatStateHolder).current() as Number).toFloat()
                    layer.applyScaleX(ScaleMath.scaleX(fraction, layerScope))
                    layer.applyScaleY(ScaleMath.scaleY(fraction, layerScope))
                    // Vertical origin is (offset + height) / height, e.g. offset -50 and height
                    // 200 give 150 / 200 = 0.75, while horizontal origin stays centred at 0.5.
                    layer.applyTransformOrigin(TransformOrigins.of(0.5F, (offset + height) / height))
                }
                return Unit
            }

            2 -> {
                val sheet = this.receiver as androidx.compose.material.d
                val sheetState = sheet.b
                // No accessibility actions are added while the sheet is Hidden; otherwise dismiss
                // is always offered, expand only when the current value is HalfExpanded, and
                // collapse only when it is not half-expanded but a HalfExpanded anchor exists.
                if (sheetState.currentValueState.value != SheetPosition.Hidden) {
                    val scope = this.arg as TaskScope
                    // Each action wraps the same sheet and scope and differs only by the trailing
                    // selector (1, 2 or 3), which is the only thing telling dismiss, expand and
                    // collapse apart.
                    val dismiss = SheetActionLambda(sheet, scope, 1)
                    val dismissKey = SemanticsActionKeys.dismiss
                    val dismissAction = AccessibilityActionInfo(null, dismiss)
                    val config = o as SemanticsConfig
                    config.put(dismissKey, dismissAction)
                    val value = sheetState.currentValueState.value
                    val halfExpanded = SheetPosition.HalfExpanded
                    if (value == halfExpanded) {
                        val expand = SheetActionLambda(sheet, scope, 2)
                        config.put(SemanticsActionKeys.expand, AccessibilityActionInfo(null, expand))
                    } else if ((sheetState.anchors() as AnchorMap).entries.containsKey(halfExpanded)) {
                        val collapse = SheetActionLambda(sheet, scope, 3)
                        config.put(SemanticsActionKeys.collapse, AccessibilityActionInfo(null, collapse))
                    }
                }
                return Unit
            }

            3 -> {
                val controller: NavigationController = this.receiver as HostNavigationController
                val owner = this.arg as LifecycleHost
                // The observer is moved only when the owner really changes: it is removed from the
                // previous owner's lifecycle before being added to the new one, so it is never
                // registered on both; an unchanged owner is left alone.
                if (owner != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(observer)
                        }
                    }
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A fresh result object is returned on every call, whether or not the owner
                // changed.
                return OwnerEffectResult()
            }

            4 -> {
                return TargetEffectResult(this.receiver as EffectTarget, this.arg as EffectContext)
            }

            5 -> {
                val draw = o as ContentDraw
                val packedSize = ((this.receiver as SizeState).get() as SizeValue).packed
                // A width of zero or less means there is no label to cut around, so the else
                // branch just draws the content without clipping.
                val labelWidth = SizeValue.widthOf(packedSize)
                if (labelWidth > 0.0F) {
                    val innerPadding = FieldDefaults.innerPadding
                    val scope = draw as NodeDrawScope
                    val innerPaddingPx = scope.toPx(innerPadding)
                    // Start edge is the start padding minus the inner padding, e.g. 16px padding
                    // and 4px inner padding give 12px.
                    val startPx = scope.toPx((this.arg as Paddings).startPadding(scope.layoutDirection)) - innerPaddingPx
                    val two = 2f
                    // Right edge spans the label plus inner padding on both sides, e.g. 2 × 4 +
                    // (100 + 12) = 120px.
                    var right = innerPaddingPx * two + (labelWidth + startPx)
                    val layoutDirection = scope.layoutDirection
                    val canvasScope = scope.canvasScope
                    // In RTL the left edge is mirrored from the canvas width using the right edge
                    // computed above, e.g. 300 − 120 = 180; in LTR it is the start edge clamped to
                    // at least 0.
                    val left = when (layoutDirection) {
                        LayoutDir.Rtl -> SizeValue.widthOf(canvasScope.currentSize()) - right
                        else -> startPx.coerceAtLeast(0.0F)
                    }
                    // Right is only overwritten after left has already used its LTR value;
                    // swapping these two steps would mirror left from the wrong number. In the
                    // example, RTL right becomes 300 − 12 = 288.
                    when (scope.layoutDirection) {
                        LayoutDir.Rtl -> right = SizeValue.widthOf(canvasScope.currentSize()) - startPx.coerceAtLeast(0.0F)
                        else -> {}
                    }
                    val labelHeight = SizeValue.heightOf(packedSize)
                    // Top and bottom sit half the label height either side of y = 0, so the
                    // clipped band is centred on the top edge of the drawing area.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    // The canvas is saved before clipping and restored in finally together with
                    // the previous size, so the clip cannot leak into later drawing even when
                    // drawContent throws.
                    drawContext.canvas().save()
                    try {
                        // 0 clips out the label area
                        drawContext.transform.clipRect(left, top, right, bottom, 0)
                        scope.drawContent()
                    } finally {
                        DrawContexts.restore(drawContext, previousSize)
                    }
                } else {
                    (draw as NodeDrawScope).drawContent()
                }
                return Unit
            }

            6 -> {
                val event = o as MotionEvent
                val actionMasked = event.actionMasked
                val interop = this.arg as TouchInterop
                // Only on masked action 0 does the handler's boolean pick the dispatch mode (2
                // when true, 3 when false); for every other action the result is discarded and the
                // mode chosen earlier stays in place.
                if (actionMasked == 0) {
                    val mode = if ((interop.onTouchEvent.invoke(event) as Boolean)) 2 else 3
                    (this.receiver as TouchDispatchState).dispatchMode = mode
                } else {
                    interop.onTouchEvent.invoke(event)
                }
                return Unit
            }

            7 -> {
                val file = o as AttachedFile
                val controller = this.receiver as FileFieldController
                val store = controller.formStore
                val formId = controller.form.formId
                val key = (this.arg as FormField.FileUpload).key
                // Storage key is the hash of form id, a dash and field key, e.g. form "f1" and
                // field "doc" hash "f1-doc"; the same key is used for the pending upload, the
                // change notification and nothing else here.
                val storageKey = Digests.hash(formId + "-" + key)
                // The pending upload is dropped even when the form or field has no stored values,
                // so cancelling an upload still works before anything was saved.
                store.pendingUploads.remove(storageKey)
                val formValues: Map<*, *> = store.formValues
                if (formValues.containsKey(formId)) {
                    val values = MapLookup.getValue(formId, formValues) as MutableMap<Any?, Any?>
                    if (values.containsKey(key)) {
                        val files = (MapLookup.getValue(key, values) as FieldValue).files.toMutableList()
                        val type = FieldType.FILES
                        val remaining = ArrayList<Any?>()
                        // Files are kept by id comparison, so every entry sharing the removed
                        // file's id is dropped, not just the first.
                        for (item in files) {
                            if ((item as AttachedFile).fileId != file.fileId) {
                                remaining.add(item)
                            }
                        }
                        // The field value is rebuilt as a FILES value from the remaining list and
                        // written back into the same mutable map that is then handed to the
                        // persistence coroutine.
                        values.put(key, FieldValue(type, null, remaining, 2))
                        // Listeners are told of the change before persistence is launched, so they
                        // see the in-memory update without waiting for the write.
                        store.onChanged.invoke(storageKey)
                        val persist = PersistFormLambda(store, formId, key, values, null)
                        Coroutines.launch(store.scope, null, null, persist, 3)
                    }
                }
                return Unit
            }

            8 -> {
                var cause = o as Throwable?
                val loop = this.receiver as RecomposeLoop
                val lock = loop.stateLock
                var closeCause = this.arg as Throwable?
                synchronized(lock) {
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                Throwables.addSuppressed(closeCause, cause)
                            }
                        }
                    } else {
                        closeCause = null
                    }
                    loop.closeCause = closeCause
                    // Close cause and ShutDown state are published inside the same lock, so a
                    // reader holding the lock never sees ShutDown without its cause.
                    loop.stateFlow.updateState(null, LoopState.ShutDown)
                }
                return Unit
            }

            9 -> {
                (this.receiver as ContinuationSink).deliver(o)
                val listener = this.arg as ValueListener?
                if (listener != null) {
                    listener.onValue(o)
                }
                return Unit
            }

            10 -> {
                val state = o as MediatorAccessState
                val loadType = this.receiver as PageLoadType
                // The pending entry is cleared on every success, but the load type is marked
                // COMPLETED only when the result says the end was reached; otherwise its block
                // state is left as it was.
                state.clearPending(loadType)
                if ((this.arg as Mediator.Outcome.Success).endReached) {
                    state.setBlockState(loadType, BlockState.COMPLETED)
                }
                return Unit
            }

            11 -> {
                val state = o as MediatorAccessState
                val loadType = this.receiver as PageLoadType
                state.clearPending(loadType)
                // Failure clears the pending entry and records the error for that load type, which
                // case 12 checks before queuing the same type again.
                state.setError(loadType, LoadStatus.Failed((this.arg as Mediator.Outcome.Failure).error))
                return Unit
            }

            12 -> {
                var added = false
                val state = o as MediatorAccessState
                val loadType = this.receiver as PageLoadType
                val pagingState = this.arg as PageState
                val pending = state.pendingRequests
                val iterator = pending.iterator()
                // Linear search for the first pending request with the same load type; match ends
                // as null when the queue holds none.
                var match: Any?
                do {
                    if (!iterator.hasNext()) {
                        match = null
                        break
                    }
                    match = iterator.next()
                } while ((match as MediatorAccessState.PendingRequest).loadType != loadType)
                val request = match as MediatorAccessState.PendingRequest?
                if (request != null) {
                    request.pagingState = pagingState
                } else {
                    val ordinal = loadType.ordinal
                    val blockState = state.blockStates[ordinal]
                    val requiresRefresh = BlockState.REQUIRES_REFRESH
                    val refresh = PageLoadType.REFRESH
                    // A non-refresh type blocked until refresh is still queued, but the call
                    // returns false because it cannot run yet.
                    if (blockState == requiresRefresh && loadType != refresh) {
                        pending.addLast(MediatorAccessState.PendingRequest(loadType, pagingState))
                    } else if (blockState == BlockState.UNBLOCKED || loadType == refresh) {
                        if (loadType == refresh) {
                            state.setError(refresh, null)
                        }
                        if (state.errors[loadType.ordinal] == null) {
                            pending.addLast(MediatorAccessState.PendingRequest(loadType, pagingState))
                            added = true
                        }
                    }
                }
                // True only when a request was newly queued by the unblocked or refresh branch.
                return added
            }

            13 -> {
                val insets = o as InsetsSource
                // The fixed insets held in arg come first and the incoming insets second, and the
                // combination replaces the consumer's state value.
                val combined = CombinedInsets(this.arg as InsetsSource, insets)
                (this.receiver as InsetsConsumer).insetsState.value = combined
                return Unit
            }

            14 -> {
                val insets = o as InsetsSource
                // Same as case 13, but the fixed part held in arg is padding insets.
                val combined = CombinedInsets(this.arg as PaddingInsets, insets)
                (this.receiver as PaddingInsetsConsumer).insetsState.value = combined
                return Unit
            }

            15 -> {
                val change = o as PointerChange
                val position = change.position
                val mode = this.arg as SelectionAdjustMode
                // The pointer change is consumed only when the handler reports that it used the
                // drag at this position and mode.
                if ((this.receiver as SelectionGestureHandler).handleDrag(position, mode)) {
                    change.consume()
                }
                return Unit
            }

            16 -> {
                val selection = o as TextSelectionInfo
                (this.receiver as TextSelectionController).updateSelection(selection)
                (this.arg as Function1<Any?, Any?>).invoke(selection)
                return Unit
            }

            17 -> {
                val menu = o as ContextMenuItems
                val copy = MenuItemType.Copy
                val controller = this.arg as TextSelectionController
                val hasSelection = controller.hasSelection()
                val menuState = this.receiver as MenuState
                // Copy is enabled only while something is selected, and Select All only while the
                // selection does not already cover everything; the items are added in that order.
                ContextMenuItems.addItem(menu, MenuItemKey(copy), hasSelection, SelectionCopyAction(menuState, controller))
                val result = Unit
                val selectAll = MenuItemType.SelectAll
                val canSelectAll = !controller.isAllSelected()
                ContextMenuItems.addItem(menu, MenuItemKey(selectAll), canSelectAll, SelectionSelectAllAction(menuState, controller))
                Lists.of(arrayOf(result, result))
                return result
            }

            18 -> {
                val tracker = o as TrackerCore
                // The emitter is always replaced, but most settings below are written only while
                // builderFinished is false, so later calls leave them untouched.
                tracker.emitter = this.receiver as EventEmitter
                val services = this.arg as TrackerServices
                val trackerVersionSuffix = services.trackerConfig().trackerVersionSuffix
                if (!tracker.builderFinished) {
                    tracker.trackerVersionSuffix = trackerVersionSuffix
                }
                val base64encoding = services.trackerConfig().base64encoding
                if (!tracker.builderFinished) {
                    tracker.base64Encoded = base64encoding
                }
                val devicePlatform = services.trackerConfig().devicePlatform
                // Device platform, session context, deep link, screen context and screen
                // engagement are applied regardless of builderFinished.
                tracker.devicePlatform = devicePlatform
                val logLevel = services.trackerConfig().logLevel
                if (!tracker.builderFinished) {
                    tracker.logLevel = logLevel
                }
                val loggerDelegate = services.trackerConfig().loggerDelegate
                val finished = tracker.builderFinished
                if (!finished) {
                    tracker.loggerDelegate = loggerDelegate
                    // When no logger delegate is configured, the global logger falls back to a
                    // default delegate instead of being left null.
                    TrackerLogger.delegate = loggerDelegate ?: DefaultLogDelegate()
                }
                tracker.setSessionContext(services.trackerConfig().sessionContext)
                val applicationContext = services.trackerConfig().applicationContext
                if (!tracker.builderFinished) {
                    tracker.applicationContext = applicationContext
                }
                val platformContext = services.trackerConfig().platformContext
                if (!tracker.builderFinished) {
                    tracker.platformContext = platformContext
                }
                val geoLocationContext = services.trackerConfig().geoLocationContext
                if (!tracker.builderFinished) {
                    tracker.geoLocationContext = geoLocationContext
                }
                val deepLinkContext = services.trackerConfig().deepLinkContext
                tracker.deepLinkContext = deepLinkContext
                val stateManager = tracker.stateManager
                // Each of the three context toggles adds its state machine when on and removes it
                // by name when off, so repeated calls keep the machine set in step with the
                // configuration.
                if (deepLinkContext) {
                    tracker.addStateMachine(DeepLinkMachine())
                } else {
                    stateManager.removeStateMachine("DeepLinkContext")
                }
                val screenContext = services.trackerConfig().screenContext
                tracker.screenContext = screenContext
                if (screenContext) {
                    tracker.addStateMachine(ScreenMachine())
                } else {
                    stateManager.removeStateMachine("ScreenContext")
                }
                val screenViewAutotracking = services.trackerConfig().screenViewAutotracking
                if (!tracker.builderFinished) {
                    tracker.screenViewAutotracking = screenViewAutotracking
                }
                val screenEngagementAutotracking = services.trackerConfig().screenEngagementAutotracking
                tracker.screenEngagementAutotracking = screenEngagementAutotracking
                if (screenEngagementAutotracking) {
                    tracker.addStateMachine(ScreenSummaryMachine())
                } else {
                    stateManager.removeStateMachine("ScreenSummaryContext")
                }
                val lifecycleAutotracking = services.trackerConfig().lifecycleAutotracking
                if (!tracker.builderFinished) {
                    tracker.lifecycleAutotracking = lifecycleAutotracking
                }
                val installAutotracking = services.trackerConfig().installAutotracking
                if (!tracker.builderFinished) {
                    tracker.installAutotracking = installAutotracking
                }
                val exceptionAutotracking = services.trackerConfig().exceptionAutotracking
                if (!tracker.builderFinished) {
                    tracker.exceptionAutotracking = exceptionAutotracking
                }
                val diagnosticAutotracking = services.trackerConfig().diagnosticAutotracking
                if (!tracker.builderFinished) {
                    tracker.diagnosticAutotracking = diagnosticAutotracking
                }
                val userAnonymisation = services.trackerConfig().userAnonymisation
                val finishedNow = tracker.builderFinished
                if (!finishedNow) {
                    tracker.userAnonymisation = userAnonymisation
                } else if (tracker.userAnonymisation != userAnonymisation && finishedNow) {
                    tracker.userAnonymisation = userAnonymisation
                    val session = tracker.session
                    if (session != null) {
                        session.userAnonymisationChanged.set(true)
                    }
                }
                val trackerVersionSuffix1 = services.trackerConfig().trackerVersionSuffix
                if (!tracker.builderFinished) {
                    tracker.trackerVersionSuffix = trackerVersionSuffix1
                }
                val gdprConfiguration = services.gdprConfiguration
                val sourceConfig = gdprConfiguration.sourceConfig
                // GDPR context is replaced only when a source configuration exists; a null source
                // leaves any earlier context in place.
                if (sourceConfig != null) {
                    tracker.gdprContext = GdprContextData(sourceConfig.basisForProcessing, sourceConfig.documentId,
                            sourceConfig.documentVersion, sourceConfig.documentDescription)
                }
                val backgroundTimeout = services.sessionConfig().backgroundTimeout
                val unit = TimeUnit.SECONDS
                // Session timeouts are converted to seconds, e.g. a 30-minute background timeout
                // is stored as 1800.
                val convert = backgroundTimeout.convert(unit)
                // The session settings are gated on finished, the flag as read before the logger
                // step, not on a fresh read of builderFinished.
                if (!finished) {
                    tracker.backgroundTimeout = convert
                }
                val convert1 = services.sessionConfig().foregroundTimeout.convert(unit)
                if (!finished) {
                    tracker.foregroundTimeout = convert1
                }
                val continueSessionOnRestart = services.sessionConfig().continueSessionOnRestart
                if (!finished) {
                    tracker.continueSessionOnRestart = continueSessionOnRestart
                    val session = tracker.session
                    if (session != null) {
                        session.continueOnRestart = continueSessionOnRestart
                    }
                }
                // Every configured plugin is turned into a state machine and added on each call,
                // whatever builderFinished says.
                for (identifiable in services.pluginConfigurations as ArrayList<PluginIdentifiable>) {
                    tracker.addStateMachine(identifiable.toStateMachine())
                }
                return Unit
            }

            19 -> {
                val value = this.receiver as Value
                val valueText = value.toString()
                val node = this.arg as StyleImportConfigNode
                // The change is logged at debug level before the style manager call, so the log
                // line appears even if that call fails.
                MapboxLogger.logD("StyleConfigNode", "Setting style import config property " + valueText + " for " + node)
                node.styleManager.setStyleImportConfigProperty(node.importId, node.configName, value)
                return Unit
            }

            20 -> {
                val scope = o as AnimationRunScope
                val value = scope.valueState.value
                // The velocity vector is turned back into the value's own type with the converter,
                // and the handler receives the current value and that velocity.
                val velocity = (this.arg as VectorConverter).fromVector.invoke(scope.velocityVector)
                (this.receiver as Function2<Any?, Any?, Any?>).invoke(value, velocity)
                return Unit
            }

            21 -> {
                var handled = false
                val keyEvent = (o as KeyInput).nativeEvent
                val device = keyEvent.device
                // Focus is handled only for a physical device that supports source 513, and below
                // only for key-down events whose source is not 257; anything else returns false.
                if (device != null && (device.supportsSource(513) && !device.isVirtual)) {
                    val type = KeyEvents.typeOf(keyEvent)
                    if (KeyEventKind.isSame(type, KeyEventKind.keyDown) && keyEvent.source != 257) {
                        // Key codes 19 to 22 move focus up, down, left and right, and handled
                        // takes the focus owner's boolean for that direction.
                        val isDpadUp = KeyCodes.matches(19, keyEvent)
                        val focusOwner = this.receiver as FocusOwnerApi
                        if (isDpadUp) {
                            val up = FocusMove.up
                            handled = (focusOwner as FocusOwnerImpl).d(up)
                        } else if (KeyCodes.matches(20, keyEvent)) {
                            val down = FocusMove.down
                            handled = (focusOwner as FocusOwnerImpl).d(down)
                        } else if (KeyCodes.matches(21, keyEvent)) {
                            val left = FocusMove.left
                            handled = (focusOwner as FocusOwnerImpl).d(left)
                        } else if (KeyCodes.matches(22, keyEvent)) {
                            val right = FocusMove.right
                            handled = (focusOwner as FocusOwnerImpl).d(right)
                        } else if (KeyCodes.matches(23, keyEvent)) {
                            // Key 23 runs the click action when one is set and reports handled
                            // even when none is set.
                            val clickAction = (this.arg as DpadClickSource).clickAction
                            if (clickAction != null) {
                                (clickAction as ActionHandleImpl).perform()
                            }
                            handled = true
                        }
                    }
                }
                return handled
            }

            22 -> {
                val drawScope = o as DrawingScope
                // Color is read when drawing happens, not when the outline was built, so color
                // changes need no new outline.
                val color = (this.arg as ColorSource).color()
                OutlineDrawing.drawOutline(drawScope, this.receiver as ShapeOutline, color)
                return Unit
            }

            23 -> {
                val cacheScope = o as CacheScope
                val size = cacheScope.cacheParams.size()
                val layoutDirection = cacheScope.cacheParams.layoutDirection
                // The outline is created once for the current cache size and layout direction,
                // then reused by every draw through a case-22 instance that carries it as
                // receiver.
                val outline = (this.receiver as OutlineShape).createOutline_Pq9zytI(size, layoutDirection, cacheScope)
                val drawOutline = LambdaDispatcher2(22, outline, this.arg as ColorSource)
                return cacheScope.onDrawBehind(DrawCallbackLambda(0, drawOutline))
            }

            24 -> {
                // The returned effect only packages the list and the entry; building it does not
                // change the list.
                return EntryRemovalEffect(this.receiver as EntryList, this.arg as EntryValue)
            }

            25 -> {
                val menu = o as ContextMenuItems
                val manager = this.receiver as FieldSelectionManager
                // A masked visual transformation disables both Cut and Copy regardless of the
                // selection.
                val isMasked = manager.visualTransformation is MaskedTransformation
                val collapsed = TextRanges.isCollapsed(manager.fieldValue().selection)
                val cut = MenuItemType.Cut
                val editable = manager.editable
                // Cut needs a non-empty selection, an editable field and no masking.
                val canCut = !collapsed && (editable.value as Boolean) && !isMasked
                val menuState = this.arg as MenuState
                ContextMenuItems.addItem(menu, MenuItemKey(cut), canCut, FieldCutAction(menuState, manager))
                val copy = MenuItemType.Copy
                val canCopy = !collapsed && !isMasked
                ContextMenuItems.addItem(menu, MenuItemKey(copy), canCopy, FieldCopyAction(menuState, manager))
                val paste = MenuItemType.Paste
                val canPaste: Boolean
                if (editable.value as Boolean) {
                    val clipboard = manager.clipboard
                    if (clipboard != null) {
                        val primaryClipDescription = (clipboard as AndroidClipboardAccess).clipboardManager.primaryClipDescription
                        if (primaryClipDescription?.hasMimeType("text/*") ?: false) {
                            canPaste = true
                        } else {
                            canPaste = false
                        }
                    } else {
                        canPaste = false
                    }
                } else {
                    canPaste = false
                }
                ContextMenuItems.addItem(menu, MenuItemKey(paste), canPaste, FieldPasteAction(menuState, manager))
                val selectAll = MenuItemType.SelectAll
                // Select All is disabled once the selection length equals the text length, e.g.
                // text "hello" with selection 0 to 5 gives 5 = 5, so the item is off.
                val canSelectAll = TextRanges.length(manager.fieldValue().selection) != manager.fieldValue().annotatedText.text.length
                ContextMenuItems.addItem(menu, MenuItemKey(selectAll), canSelectAll, FieldSelectAllAction(menuState, manager))
                return Unit
            }

            26 -> {
                val start = StartMode.UNDISPATCHED
                val observe = ObserveItemLambda(this.arg as ObservedItem, null)
                // The observing coroutine starts UNDISPATCHED in the receiver's scope, and a
                // disposable is returned right away without waiting for it.
                Coroutines.launch(this.receiver as TaskScope, null, start, observe, 1)
                return ObserveItemDisposable()
            }

            27 -> {
                val parent = this.receiver as ObservedItem
                val children = parent.children
                val child = this.arg as ObservedItem
                // The child is added to the parent's children before the effect is returned, and
                // the effect holds both of them.
                children.add(child)
                return ChildRemovalEffect(parent, child)
            }

            // Case 28 runs the locked registration update for this instance's registry and key.
            28 -> return updateRegistration(o)

            else -> {
                (o as Number).toLong()
                val delta = this.receiver as PendingDelta
                val accumulated = delta.accumulated
                // The accumulated delta is read and reset to zero before the callback runs, e.g.
                // 12.5 is passed on and the field is 0, so anything added during the callback
                // counts towards the next drain.
                delta.accumulated = 0.0F
                val value: Float = accumulated
                (this.arg as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
        }
    }
}
