/*
 * Each branch casts `first` and `second` to the types it expects, so passing the wrong pair fails
 * with ClassCastException. Kinds 0 to 28 have their own branches, and any other kind, including a
 * negative one, falls to the last branch. Results vary by branch: Unit, true, or a built object
 * such as a string, text, search source or descriptor. Kind 13 creates kind-14 instances of this
 * class, one per animator, so those two kinds work as a pair. No state exists beyond the three
 * constructor values.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.animation.ValueAnimator
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.threading.AnimationThreadController

/**
 * Function0 shared by several call sites; [kind] selects which action runs on [first] and [second].
 */
class SwitchLambda2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The generic casts inside the branches are unchecked, so a wrong element type surfaces
        // only where a value is used.
        return when (kind) {
            0 -> {
                // Unregisters the monitor's listeners: the state listener always, the touch
                // exploration listener only if one is set, and the services listener only on API
                // 33 or later, where that listener type exists.
                val monitor = first as AccessibilityStateMonitor
                val manager = second as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(monitor)
                val touchListener = monitor.touchExplorationListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = monitor.servicesStateListener
                    if (servicesListener != null) {
                        AccessibilityApi33.removeServicesStateListener(
                            manager,
                            ListenerCasts.toServicesStateChangeListener(servicesListener)
                        )
                    }
                }
                Unit
            }
            1 -> {
                // Snaps to `value`. A NaN position means the anchors have no entry for it, and
                // then only the current value changes. Otherwise the offset jumps to the anchor,
                // velocity is zeroed and any drag target is cleared.
                val handler = first as ThresholdHandler
                val dragScope = handler.dragScope
                val anchors = handler.anchors()
                val value = second
                val position = anchors.positionOf(value)
                if (!position.isNaN()) {
                    val owner = dragScope.owner
                    owner.offset.setFloat(position)
                    owner.lastVelocity.setFloat(0.0f)
                    handler.setDragTarget(null)
                }
                handler.setCurrentValue(value)
                Unit
            }
            2 -> {
                // Same snapping steps as kind 1, applied to a DragAnchorController.
                val controller = first as DragAnchorController
                val dragScope = controller.dragScope
                val anchors = controller.anchors()
                val value = second
                val position = anchors.positionOf(value)
                if (!position.isNaN()) {
                    val owner = dragScope.owner
                    owner.offset.setFloat(position)
                    owner.lastVelocity.setFloat(0.0f)
                    controller.setDragTarget(null)
                }
                controller.setCurrentValue(value)
                Unit
            }
            3 -> AndroidComposeView.b(first as AndroidComposeView, second as KeyEvent)
            4 -> {
                val view = first as AndroidComposeView
                val handler: ViewGroup = view.androidViewsHandler
                // The casts must succeed for both `holder` and `second`, so the holder is both a
                // View and an InteropViewHolder.
                val holder: View = second as InteropViewHolder
                // Removal from layout avoids requesting a new layout pass.
                handler.removeViewInLayout(holder)
                val layoutNodeToHolder = view.androidViewsHandler.layoutNodeToHolder
                // Removing the holder from `holderToLayoutNode` yields the node that keys the
                // reverse map, so this removal must come before the next line.
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO.
                holder.setImportantForAccessibility(0)
                Unit
            }
            5 -> {
                val scope = first as ScrollObservation
                val horizontal = scope.horizontalRange
                val vertical = scope.verticalRange
                val oldHorizontal = scope.oldHorizontalValue
                val oldVertical = scope.oldVerticalValue
                // An axis counts as not moved (0) when its range or last recorded value is null.
                // For example, an old vertical value of 10 with the provider now giving 25 gives a
                // delta of 15.
                val horizontalDelta = if (horizontal != null && oldHorizontal != null) {
                    (horizontal.valueProvider.invoke() as Number).toFloat() - oldHorizontal
                } else {
                    0.0f
                }
                val verticalDelta = if (vertical != null && oldVertical != null) {
                    (vertical.valueProvider.invoke() as Number).toFloat() - oldVertical
                } else {
                    0.0f
                }
                if (horizontalDelta != 0.0f || verticalDelta != 0.0f) {
                    val nodeId = scope.semanticsNodeId
                    val delegate = second as AndroidComposeViewAccessibilityDelegateCompat
                    val virtualViewId = delegate.E(nodeId)
                    val focusedNode = delegate.t().get(delegate.n) as NodeBounds?
                    if (focusedNode != null) {
                        // An IllegalStateException while computing the focused node's bounds is
                        // swallowed, so the remaining accessibility updates still run.
                        try {
                            val focusedInfo = delegate.o
                            if (focusedInfo != null) {
                                val rect: Rect = delegate.k(focusedNode)
                                focusedInfo.nodeInfo.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    delegate.d.invalidate()
                    val scrolledNode = delegate.t().get(virtualViewId) as NodeBounds?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.node
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.q.set(virtualViewId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.r.set(virtualViewId, vertical)
                                }
                                delegate.A(layoutNode)
                            }
                        }
                    }
                }
                // The recorded values are refreshed after every call, moved or not. The first call
                // therefore records a baseline with deltas of 0, and later deltas are measured
                // from the latest reading.
                if (horizontal != null) {
                    scope.oldHorizontalValue = horizontal.valueProvider.invoke() as Float?
                }
                if (vertical != null) {
                    scope.oldVerticalValue = vertical.valueProvider.invoke() as Float?
                }
                Unit
            }
            6 -> EventRelay.dispatch(first as EventRelay, second as RelayEvent)
            7 -> {
                (first as ValueSink).accept(second)
                Unit
            }
            // Output has the form "@", then the class's canonical name, then the map entries
            // joined by ", " inside parentheses, each entry formatted by `EntryFormat.formatter`.
            8 -> buildString {
                append('@')
                append((first as Class<*>).canonicalName)
                (second as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = EntryFormat.formatter)
            }
            9 -> {
                val newValue = first as ConsentSource
                val state = second as MutableValue<Any?>
                val selection = (state.value as ConsentSource).selection
                // The state is written only when selection or composition differs, so an identical
                // value never replaces the current one.
                if (PackedRange.rangesEqual(newValue.selection, selection)) {
                    val composition = (state.value as ConsentSource).composition
                    if (newValue.composition != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }
            10 -> {
                val holder = first as TextTransformHolder?
                if (holder != null) {
                    val transforms = holder.transforms
                    // With no transforms, the cached text is reused. Otherwise the text is rebuilt
                    // from `sourceText`, applying each transform in list order through one shared
                    // scope.
                    val text = if (transforms.isEmpty()) {
                        holder.cachedText
                    } else {
                        val builder = StyledText.Builder()
                        builder.append(holder.sourceText)
                        val scope = StyledTextScope(builder)
                        for (index in 0 until transforms.size) {
                            (transforms[index] as (StyledTextScope) -> Any?).invoke(scope)
                        }
                        builder.build()
                    }
                    holder.cachedText = text
                    if (text != null) {
                        return text
                    }
                }
                // Reached when the holder is null or the resulting text is null, in which case
                // `second` is returned as the fallback.
                second as StyledText
            }
            11 -> {
                val navigatorState = (first as BackStackOwner).navigatorState()
                val entry = (second as MutableValue<Any?>).value as StackEntry?
                navigatorState.pop(entry!!, false)
                Unit
            }
            12 -> {
                (first as CallbackNode).onEvent.invoke(second as EventPayload)
                Unit
            }
            13 -> {
                val animators = first as Array<ValueAnimator>
                val host = second as CameraAnimationsHost
                // Animators are checked in order. At the first one that is not a
                // CameraValueAnimator, an error is logged and the branch returns. Registrations
                // already posted for earlier animators stay posted, and nothing is added to
                // `host.animators`.
                for (animator in animators) {
                    if (animator is CameraValueAnimator) {
                        AnimationThreadController.postOnAnimatorThread(
                            SwitchLambda2(14, animator, host) as () -> Unit
                        )
                    } else {
                        MapboxLogger.logE(
                            "Mbgl-CameraManager",
                            "All animators must be CameraAnimator's to be registered!"
                        )
                        return Unit
                    }
                }
                // Reached only when every element passed the check above, so these casts succeed.
                val list = ArrayList<CameraValueAnimator>(animators.size)
                for (animator in animators) {
                    list.add(animator as CameraValueAnimator)
                }
                host.animators.addAll(list)
                Unit
            }
            14 -> {
                // Runs on the animator thread when posted by kind 13.
                val host = second as CameraAnimationsHost
                val listener = CameraListenerAdapter(host, 0)
                (first as CameraValueAnimator).registerListener(listener)
                Unit
            }
            15 -> {
                val contentRef = second as MovableContentRef
                CompositionComposer.insertContent(
                    first as CompositionComposer,
                    contentRef.content,
                    contentRef.locals,
                    contentRef.parameter
                )
                Unit
            }
            16 -> {
                // Kinds 16 and 17 make the same resolver call. Kind 16 takes the annotations from
                // a descriptor, while kind 17 receives them directly. Both read the default
                // qualifiers at call time.
                val annotations = (second as AnnotatedDescriptor).annotations
                val context = first as ResolverContext
                context.components.qualifierResolver.resolve(
                    context.defaultQualifiers.value as QualifierDefaults?,
                    annotations
                )
            }
            17 -> {
                val context = first as ResolverContext
                val annotations = second as AnnotationsList
                context.components.qualifierResolver.resolve(
                    context.defaultQualifiers.value as QualifierDefaults?,
                    annotations
                )
            }
            18 -> {
                val listenerNode = first as ActionListenerNode
                // Wraps the raw code before handing it to the listener. The branch always reports
                // true.
                val actionCode = ActionCode((second as ActionOptions).actionCode)
                listenerNode.onAction.invoke(actionCode)
                true
            }
            19 -> {
                (first as DeviceLocationProvider).removeLocationObserver(second as LocationUpdatesObserver)
                Unit
            }
            20 -> {
                val engine = (first as CompassProvider).compassEngine
                val listener = second as CompassListener
                val listeners = engine.listeners
                // Sensors are released only when this removal took out the last listener. Removing
                // an unknown listener, or one of several, leaves them registered.
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    val rotationSensor: Sensor? = engine.rotationSensor
                    val sensorManager: SensorManager = engine.sensorManager
                    // With a rotation sensor, only that sensor is unregistered. Otherwise the
                    // accelerometer and magnetometer are unregistered together.
                    if (rotationSensor != null) {
                        sensorManager.unregisterListener(engine, rotationSensor)
                    } else {
                        sensorManager.unregisterListener(engine, engine.accelerometer)
                        sensorManager.unregisterListener(engine, engine.magnetometer)
                    }
                }
                Unit
            }
            21 -> {
                (first as StackNavigator).pop(second as StackEntry, false)
                Unit
            }
            22 -> {
                val drawer = first as DrawerStateHolder
                // The close coroutine is launched only if `confirmValueChange` accepts Closed. The
                // branch returns true either way.
                if (drawer.draggable.confirmValueChange.invoke(DrawerPosition.Closed) as Boolean) {
                    val closeAction = CloseDrawerLambda(drawer, null)
                    CoroutineLauncher.launch(second as LaunchScope, null, null, closeAction, 3)
                }
                true
            }
            23 -> {
                val holder = first as ConnectionHolder
                // The comparison is by identity. A different live connection is left alone;
                // otherwise cleanup is launched and the active connection is cleared right after.
                if (holder.activeConnection != null && holder.activeConnection !== second as SocketConnection?) {
                    DebugLog.log("already have another connection, skipping", null, null, 6)
                } else {
                    CoroutineLauncher.launch(holder.scope, null, null, ConnectionCleanupLambda(holder, null), 3)
                    holder.activeConnection = null
                }
                Unit
            }
            24 -> {
                val focusState = (second as FocusTargetNode).w0()
                (first as ConditionData).value = focusState
                Unit
            }
            25 -> {
                val local = CompositionLocals.targetLocal
                val current = NodeLocals.currentValueOf(second as LocalConsumerNode, local)
                (first as ConditionData).value = current
                Unit
            }
            26 -> {
                val repository = first as KnowledgeBaseRepository
                val service: NativeKnowledgeBaseService = repository.service
                val collectionId = repository.collectionId
                val sessionToken = repository.sessionToken
                // The locale tag is read on each invoke, so each call builds the search source
                // with the locale current at that moment.
                val locale = (repository.localeSource as LocaleSource).localeTag()
                val helpCenterId = repository.helpCenterId
                val query = second as String
                val parameters = SearchParameters(collectionId, sessionToken, helpCenterId, locale, query, "https://", null)
                SearchResultSource(service, parameters)
            }
            27 -> {
                (first as ResolverContext).components.module.builtIns
                    .getBuiltInClassByFqName((second as FqNameHolder).fqName)
                    .defaultType
            }
            28 -> {
                val factory = first as BuiltInClassFactory
                val containingProvider = factory.containingDeclarationProvider
                val moduleDescriptor = factory.moduleDescriptor
                // The provider maps the module to the container that will own the new descriptor.
                val container = containingProvider.invoke(moduleDescriptor) as DeclarationContainer
                val supertypes = ListBuilders.listOf(moduleDescriptor.builtIns.rootType())
                val storage = second as LazyStorage
                val descriptor = SyntheticClassDescriptor(
                    container,
                    BuiltInClassFactory.className,
                    ModalityKind.ABSTRACT,
                    ClassShape.INTERFACE,
                    supertypes,
                    SourceElements.none,
                    false,
                    storage
                )
                // Initialization is a second step because the member scope needs the descriptor it
                // belongs to.
                descriptor.initialize(SyntheticMemberScope(second as LazyStorage, descriptor), emptySet(), null)
                descriptor
            }
            else -> {
                // Handles every kind outside 0 to 28.
                val holder = first as BuiltInsHolder
                val builtInsModule = holder.builtInsModule
                val settings = ModuleSettingsFunction(holder)
                BuiltInsExtension(builtInsModule, second as LazyStorage, settings)
            }
        }
    }
}
