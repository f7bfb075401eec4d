/*
 * Bundles many unrelated one-argument callbacks into one class: caseIndex picks the body on
 * invoke, and captured holds the single value that body closes over. Each branch casts both arg
 * and captured to its own types, so the index, the captured object and the argument must match or
 * a ClassCastException follows. The bodies return Unit, a Boolean or a computed value. Case 22
 * builds another instance of itself to walk child nodes recursively.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Lambda

import android.content.res.TypedArray
import android.os.CancellationSignal
import android.view.View
import com.mapbox.maps.ScreenCoordinate
import java.io.IOException

class SwitchLambda(val captured: Any?, val caseIndex: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            // The View is unused; only the captured ClickActions fires.
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val view = arg as View
                val receiver = captured as ClickActions
                receiver.onClick()
                return Unit
            }
            1 -> {
                val fqName = arg as FqName
                val moduleContext = captured as ModuleContext
                val pkg = moduleContext.getPackageFragment(fqName)
                // A found fragment is initialized with the module's components before it is
                // returned, and a missing one yields null.
                return if (pkg != null) {
                    pkg.initialize(moduleContext.components)
                    pkg as Any?
                } else {
                    null
                }
            }
            2 -> {
                val kotlinTypeRefiner = arg as KotlinTypeRefiner
                kotlinTypeRefiner.register(captured as ExtensionProvider)
                return null
            }
            3 -> {
                val kotlinType: KotlinType = arg as UnwrappedKotlinType
                // The result is true only when the type is not special and is a type parameter
                // declared somewhere other than the captured owner.
                return if (!DimensionResources.isSpecialType(kotlinType)) {
                    val owner = kotlinType.constructor.declarationDescriptor
                    owner is TypeParameter && owner.containingDeclaration != captured as TypeOwner
                } else {
                    false
                }
            }
            4 -> {
                val subscription = arg as SubscriptionEntry
                // This is an identity comparison, so it matches only the subscription holding this
                // exact collector instance.
                return subscription.collector === captured as FlowCollector<*>
            }
            5 -> {
                val hostRef = arg as ViewHost
                // Unattached hosts are left untouched. An attached host first detaches if its
                // renderer is dirty, then pushes each renderer constraint into the pass, with its
                // payload converted to an Int.
                if (hostRef.isAttached()) {
                    if (hostRef.renderer.dirty) {
                        hostRef.detach()
                    }
                    for ((host, payload) in hostRef.renderer.constraints) {
                        ConstraintPass.propagate(captured as ConstraintPass, host as FunctionHolder, (payload as Number).toInt(), hostRef.state)
                    }
                    // The loop walks up from the host's parent to the root and re-propagates every
                    // constraint of each ancestor with its current value. The !! calls require the
                    // parent chain to reach the root state.
                    var current = hostRef.state.parent!!
                    while (current != (captured as ConstraintPass).root.state) {
                        val stats = (captured as ConstraintPass).constraintsOf(current)
                        for (constraint in stats.keys) {
                            ConstraintPass.propagate(captured as ConstraintPass, constraint, (captured as ConstraintPass).valueOf(current, constraint), current)
                        }
                        current = current.parent!!
                    }
                }
                return Unit
            }
            6 -> {
                val scope = arg as ComposeScope2
                // The scope argument is unused; the wrapper depends only on the captured owner.
                return ScopeWrapper(captured as ScopeOwner)
            }
            7 -> {
                val builder = arg as SemanticsScope
                val state = (captured as TimeSource).getTime()
                // Builds handle metadata from the captured time source's value with the cursor
                // kind and middle anchor, then stores it in the semantics config under handleInfo.
                val metadata = TimeSemantics(TimeKind.Cursor, state, Anchor.Middle, true)
                (builder as SemanticsConfig).set(SemanticsKeys.handleInfo, metadata)
                return Unit
            }
            8 -> {
                val density = arg as DensityProvider
                (captured as LayoutNode).setDensity(density)
                return Unit
            }
            9 -> {
                val descriptor = arg as ModuleDescriptor
                return descriptor.builtIns.getInvariantArrayType((captured as StringTypeHolder).stringType)
            }
            10 -> {
                val view = arg as View
                val item = captured as ChatInputItem
                val viewHolder = item.viewHolder as BindingHolder?
                if (viewHolder != null) {
                    val input = viewHolder.binding.input
                    val response = input.text.toString().trim()
                    val timestamp = TimestampSource.now()
                    val originalMessageId = (item.item as ChatMessage.ChatInput).messageId
                    item.responseSubmittedCallback.invoke(ChatInputSubmission(timestamp, originalMessageId, response))
                    input.setText(response)
                }
                // The view is hidden even when no view holder is bound.
                hide(view)
                return Unit
            }
            11 -> {
                // On any error, the captured store's events channel is closed without a cause, and
                // the error itself is dropped.
                @Suppress("UNUSED_VARIABLE")
                val error = arg as Throwable
                (captured as MessageStore).events.close(null)
                return Unit
            }
            12 -> {
                // This follows the same pattern as case 11: the listener is closed with a null
                // cause whatever the error.
                @Suppress("UNUSED_VARIABLE")
                val error = arg as Throwable
                ((captured as BidirectionalListener) as BidirectionalListenerImpl).closeWith(null)
                return Unit
            }
            13 -> {
                val method = arg as MethodRef
                var visible = false
                // A method is visible when the captured filter accepts it, unless it is declared
                // on an interface and matches an Object member shape: toString or hashCode with no
                // arguments, or equals whose first argument is typed java.lang.Object.
                if ((captured as MemberFilter).predicate.invoke(method) as Boolean) {
                    val javaMethod = method as JavaMember
                    val owner = javaMethod.member.declaringClass
                    var isRefinedMethod = false
                    if (JavaClassWrapper(owner).klass.isInterface && javaMethod is MethodRef) {
                        val name = javaMethod.signature.name
                        isRefinedMethod = if (name != "toString") {
                            if (name == "hashCode") {
                                (javaMethod as JavaMethodImpl).arguments.isEmpty()
                            } else if (name == "equals") {
                                val valueType = (javaMethod as JavaMethodImpl).arguments.firstOrNull()?.value as? JavaClassValue
                                val parameterType = (valueType as JavaClassValueImpl?)?.type
                                parameterType is CompositeSpec && (parameterType as JavaClassWrapper).classId.name == "java.lang.Object"
                            } else {
                                false
                            }
                        } else {
                            (javaMethod as JavaMethodImpl).arguments.isEmpty()
                        }
                    }
                    if (!isRefinedMethod) {
                        visible = true
                    }
                }
                return visible
            }
            14 -> {
                val info = arg as Size2
                val state = captured as FieldStateImpl
                // The size info is ignored, and onChange fires only while the state is pending.
                if (state.isPending) {
                    state.onChange.invoke()
                }
                return Unit
            }
            15 -> {
                val t = arg as FloatQuad
                // Each input is clamped first: for example, a progress of 1.3 becomes 1.0 and an
                // offsetX of -0.8 becomes -0.5.
                val interpolated = DimensionResources.interpolate(
                    t.progress.coerceIn(0.0f, 1.0f),
                    t.offsetX.coerceIn(-0.5f, 0.5f),
                    t.offsetY.coerceIn(-0.5f, 0.5f),
                    t.weight.coerceIn(0.0f, 1.0f),
                    Easing.DEFAULT
                )
                return Color2(Color2.pack(interpolated, captured as ColorSpace))
            }
            16 -> {
                // A null throwable does nothing, while any non-null throwable cancels the captured
                // signal.
                if ((arg as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            17 -> {
                val descriptor = arg as ModuleDescriptor
                return descriptor.builtIns.getPrimitiveArrayType(captured as PrimitiveType)
            }
            18 -> {
                val builder = arg as SemanticsScope
                // Only the first element of the captured pair is used, as a String tag.
                SemanticsHelper.setSemanticsTag((captured as Pair<*, *>).first as String, builder)
                return Unit
            }
            19 -> {
                @Suppress("UNUSED_VARIABLE")
                val error = arg as Throwable
                // The error is ignored, and the result of removing the captured frame callback is
                // returned.
                return FrameClock.choreographer.removeFrameCallback(captured as FrameCallbackRef)
            }
            20 -> {
                @Suppress("UNUSED_VARIABLE")
                val classId = arg as ClassId
                val source = (captured as PackageFragmentImpl).source
                // Falls back to NoSource.INSTANCE when the fragment has no source; the classId is
                // unused.
                return source ?: NoSource.INSTANCE
            }
            // An IOException only marks the captured state as ready, and both the error and the
            // marker are discarded.
            21 -> {
                @Suppress("UNUSED_VARIABLE")
                val error = arg as IOException
                @Suppress("UNUSED_VARIABLE")
                val marker = Markers.defaultMarker
                (captured as LoadState).ready = true
                return Unit
            }
            22 -> {
                val receiver = arg as TraversalNode
                val result = when {
                    // Unplaced nodes skip their whole subtree. For a placed node, a new case-22
                    // instance with the same target visits the child, and the traversal descends
                    // into the child's children only when that visit returns ContinueTraversal.
                    !receiver.layoutNode.isPlaced -> TraversalResult.SkipSubtreeAndContinueTraversal
                    else -> {
                        val it = receiver.child
                        if (it != null) {
                            val innerBlock = SwitchLambda(captured as TraversalTarget, 22)
                            val childNode = it as TraversalNode
                            if (innerBlock.invoke(childNode) == TraversalResult.ContinueTraversal) {
                                LayoutTraversal.traverseChildren(childNode, innerBlock)
                            }
                        }
                        // The child and pending links are cleared after the visit, so a later
                        // traversal of this node finds no child.
                        receiver.child = null
                        receiver.pending = null
                        TraversalResult.ContinueTraversal
                    }
                }
                return result
            }
            23 -> {
                val scope = arg as ScopeArg
                (captured as Action).invoke()
                return Unit
            }
            24 -> {
                val scope = arg as ScopeArg
                // Delegates to the captured filter's predicate and casts its result to Boolean.
                return (captured as NodeFilter).predicate.invoke(scope) as Boolean
            }
            25 -> {
                @Suppress("UNUSED_VARIABLE")
                val view = arg as View
                val binding = captured as Binding
                // Passes the source's value as it is at click time to onClick.
                binding.onClick.invoke((binding.source as Source).value)
                return Unit
            }
            26 -> {
                val options = arg as ResultCallback
                val t = options.weight
                val source = options.synthesis
                val slot = options.cacheKey
                val style = options.style
                // Rebuilds the callback with a null first field, followed by weight, style,
                // synthesis and cache key in that constructor order, and returns only the loaded
                // value.
                val flexibleLoadResult = (captured as ResultLoader).load(ResultCallback(null, t, style, source, slot))
                return flexibleLoadResult.value
            }
            27 -> {
                @Suppress("UNUSED_VARIABLE")
                val view = arg as View
                val onMessageClick = captured as SentFileItem
                onMessageClick.onMessageClick.invoke(onMessageClick.item)
                return Unit
            }
            28 -> {
                val builder = arg as GesturesSettings.Builder
                val typedArray = captured as TypedArray
                // Each setting is read from the captured TypedArray, and the given default applies
                // when an attribute is absent.
                builder.rotateEnabled = typedArray.getBoolean(43, true)
                builder.pinchToZoomEnabled = typedArray.getBoolean(39, true)
                builder.scrollEnabled = typedArray.getBoolean(45, true)
                builder.simultaneousRotateAndPinchToZoomEnabled = typedArray.getBoolean(47, true)
                builder.pitchEnabled = typedArray.getBoolean(40, true)
                // The stored int is used directly as an index into ScrollMode.values(), defaulting
                // to the third entry.
                builder.mode = ScrollMode.values()[typedArray.getInt(46, 2)]
                builder.doubleTapToZoomInEnabled = typedArray.getBoolean(31, true)
                builder.doubleTouchToZoomOutEnabled = typedArray.getBoolean(32, true)
                builder.quickZoomEnabled = typedArray.getBoolean(41, true)
                // A focal point is set only when both coordinates are present; otherwise it is
                // null.
                builder.focalPoint = if (typedArray.hasValue(33) && typedArray.hasValue(34)) {
                    ScreenCoordinate(typedArray.getFloat(33, 0.0f).toDouble(), typedArray.getFloat(34, 0.0f).toDouble())
                } else {
                    null
                }
                builder.pinchToZoomDecelerationEnabled = typedArray.getBoolean(38, true)
                builder.rotateDecelerationEnabled = typedArray.getBoolean(42, true)
                builder.scrollDecelerationEnabled = typedArray.getBoolean(44, true)
                builder.increaseRotateThresholdWhenPinchingToZoom = typedArray.getBoolean(36, true)
                builder.increasePinchToZoomThresholdWhenRotating = typedArray.getBoolean(35, true)
                builder.zoomAnimationAmount = typedArray.getFloat(48, 1.0f)
                builder.pinchScrollEnabled = typedArray.getBoolean(37, true)
                return Unit
            }
            else -> {
                // compareAndSet lets only the first call, across all instances, resume the
                // captured options. This branch also catches any index above 28.
                if (MapViewInternal.initialized.compareAndSet(false, true)) {
                    (captured as MapOptions).resume(Unit)
                }
                return Unit
            }
        }
    }
}
