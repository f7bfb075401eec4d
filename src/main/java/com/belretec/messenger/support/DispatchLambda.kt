/*
 * Routes one Function1 call to one of thirty bodies chosen by the integer kind, and each body
 * casts the captured target and the argument to the types it needs. Kinds 0 through 28 are matched
 * explicitly, and any other value falls through to the shadow-layer body. A target or argument of
 * the wrong type fails at its cast, except in kind 8, which does nothing when the target is not a
 * DeclaredClass. The bodies keep no state in this object beyond target and kind, so what each call
 * changes lives on target or arg.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import android.view.View
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import com.snowplowanalytics.snowplow.network.OkHttpNetworkConnection
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException

/**
 * Shared implementation of several single-argument lambdas; [kind] selects which body runs
 * and [target] holds the captured value.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Only owner is kept, as target with kind 8; scope, type and attributes are not stored.
     */
    constructor(owner: DeclaredClass?, scope: ScopeOwner?, type: ResolvedType?, attributes: TypeAttributeSet?)
        : this(owner, 8)

    /**
     * Keeps controller as target with kind 4; config is not stored.
     */
    constructor(controller: PageSnapController?, config: SnapConfig?)
        : this(controller, 4)

    /**
     * The result depends on kind: a String for 0 and 19, a Float for 3 and 20, a Boolean for 12,
     * 14, 15 and 26, null for 8, a PackedOffset for 22, the holder's value for 7, a new cell for
     * 13, and Unit for the rest.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // The identity check returns "(this)" instead of calling toString on the target
            // itself; when both arg and target are null it also returns "(this)", and otherwise a
            // null arg becomes "null".
            0 -> return if (arg === target as SelfReferencingCollection?) "(this)" else arg.toString()
            // A null arg fails the non-null assertion before anything is added.
            1 -> {
                (target as CollectingList).add(arg!!)
                return Unit
            }
            2 -> {
                val info = arg as InspectionInfo
                // Records the captured padding in the inspector's property list under the name
                // paddingValues.
                info.properties.record(target as PaddingSpec, "paddingValues")
                return Unit
            }
            // Consumes a pager scroll delta: it adds the delta to the carried sub-pixel leftover,
            // clamps the whole-pixel part to the scroll range, and applies it either by shifting
            // the last layout in place or by moving the offset fraction and forcing a remeasure.
            3 -> {
                var delta = (arg as Number).toFloat()
                val state = target as PagedScrollState
                // Computed in Long so a large page index times the page size cannot overflow Int;
                // page 3 with 500 px per page plus spacing gives 1500.
                val pageStart = state.currentPage().toLong() * state.pageSizeWithSpacing()
                val position = state.scrollPosition
                // Adds the part within the page: an offset fraction of 0.2 on a 500 px page gives
                // 100, so currentOffset is 1600.
                val currentOffset =
                    Rounding.toLongRounded(position.offsetFraction.floatValue() * state.pageSizeWithSpacing()) + pageStart
                // Only the whole part returned by toLongRounded is applied now, and pending minus
                // that part waits in scrollToBeConsumed; if 2.7 pending yields 3, then -0.3 is
                // kept for the next call.
                val pending = state.scrollToBeConsumed + delta
                val wholeDelta = Rounding.toLongRounded(pending)
                state.scrollToBeConsumed = pending - wholeDelta
                // A delta under 0.0001 in magnitude skips all layout work and is returned
                // unchanged, but the leftover above has already been updated.
                if (!(Math.abs(delta) < 0.0001f)) {
                    val targetOffset = wholeDelta + currentOffset
                    // With currentOffset 1600, wholeDelta 3 and maxScrollOffset 1601, the target
                    // 1603 becomes 1601, so consumed is 1 and wasClamped is true.
                    val clamped = targetOffset.coerceIn(state.minScrollOffset, state.maxScrollOffset)
                    val wasClamped = targetOffset != clamped
                    val consumed = clamped - currentOffset
                    val consumedFloat = consumed.toFloat()
                    state.previousPassDelta = consumedFloat
                    // The direction flags change only when something was consumed, so a scroll
                    // that is fully clamped to zero keeps the previous flags.
                    if (Math.abs(consumed) != 0L) {
                        state.canScrollForwardState.value = consumedFloat > 0f
                        state.canScrollBackwardState.value = consumedFloat < 0f
                    }
                    val result = state.layoutInfoState.value as PageMeasureResult
                    val consumedInt = consumed.toInt()
                    // scrollDelta is the negated consumption: consuming 10 gives -10, which is
                    // passed to every page's applyScrollDelta.
                    val scrollDelta = -consumedInt
                    val pageSizeWithSpacing = result.pageSize + result.pageSpacing
                    // First try to shift the last measured layout in place; only remeasure when that is not possible
                    var appliedWithoutRemeasure = false
                    // A layout flagged remeasureNeeded is never shifted in place.
                    if (!result.remeasureNeeded) {
                        val visiblePages = result.visiblePages
                        if (!visiblePages.isEmpty() && result.firstVisiblePage != null) {
                            val newFirstOffset = result.firstVisiblePageScrollOffset - scrollDelta
                            // The first visible page's new offset must stay in [0,
                            // pageSizeWithSpacing); for example, offset 100 with 30 consumed on a
                            // 500 px page gives 130, which qualifies.
                            if (newFirstOffset >= 0 && newFirstOffset < pageSizeWithSpacing) {
                                // A zero page size would divide by zero, so the fraction change is
                                // taken as 0.
                                val fractionDelta = if (pageSizeWithSpacing != 0) {
                                    scrollDelta.toFloat() / pageSizeWithSpacing
                                } else {
                                    0f
                                }
                                val newFraction = result.currentPageOffsetFraction - fractionDelta
                                // The in-place path also needs a current page and a new fraction
                                // strictly inside (-0.5, 0.5).
                                if (result.currentPage != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                    val first = visiblePages.first() as MeasuredPageItem
                                    val last = visiblePages.last() as MeasuredPageItem
                                    val end = result.viewportEndOffset
                                    val start = result.viewportStartOffset
                                    // The shift must be strictly smaller than the room at both the
                                    // first and the last visible page, measured against the
                                    // viewport start and end on the side it moves toward; when
                                    // they are equal, the remeasure path is taken.
                                    val fits = if (scrollDelta < 0) {
                                        Math.min(first.offset + pageSizeWithSpacing - start, last.offset + pageSizeWithSpacing - end) > -scrollDelta
                                    } else {
                                        Math.min(start - first.offset, end - last.offset) > scrollDelta
                                    }
                                    if (fits) {
                                        // The stored fraction and first-page offset change by the
                                        // same amounts checked above, and then every visible and
                                        // extra page is moved by scrollDelta.
                                        result.currentPageOffsetFraction -= fractionDelta
                                        result.firstVisiblePageScrollOffset -= scrollDelta
                                        val visibleCount = visiblePages.size
                                        for (index in 0 until visibleCount) {
                                            (visiblePages[index] as MeasuredPageItem).applyScrollDelta(scrollDelta)
                                        }
                                        val before = result.extraPagesBefore
                                        val beforeCount = before.size
                                        for (index in 0 until beforeCount) {
                                            (before[index] as MeasuredPageItem).applyScrollDelta(scrollDelta)
                                        }
                                        val after = result.extraPagesAfter
                                        val afterCount = after.size
                                        for (index in 0 until afterCount) {
                                            (after[index] as MeasuredPageItem).applyScrollDelta(scrollDelta)
                                        }
                                        // A positive shift sets canScrollBackward; this path never
                                        // clears it.
                                        if (!result.canScrollBackward && scrollDelta > 0) {
                                            result.canScrollBackward = true
                                        }
                                        // Publishes the shifted result and then invalidates
                                        // placementInvalidation; both happen only on the in-place
                                        // path.
                                        state.applyMeasureResult(result, true)
                                        StateInvalidator.invalidate(state.placementInvalidation)
                                        appliedWithoutRemeasure = true
                                    }
                                }
                            }
                        }
                    }
                    // The fallback turns the consumed pixels into a page fraction and adds it to
                    // the position's offset fraction, so 50 px on a 500 px page adds 0.1; a
                    // remeasure is forced only if a remeasurement target is present.
                    if (!appliedWithoutRemeasure) {
                        val owner = position.owner
                        // A zero page size adds nothing to the fraction.
                        val fraction = if (owner.pageSizeWithSpacing() == 0) 0f else consumedInt.toFloat() / owner.pageSizeWithSpacing()
                        val offsetFraction = position.offsetFraction
                        offsetFraction.setFloatValue(offsetFraction.floatValue() + fraction)
                        val remeasurement = state.remeasurementState.value as RemeasureTarget?
                        if (remeasurement != null) {
                            (remeasurement as MeasuredNode).forceRemeasure()
                        }
                    }
                    // Returns consumed only when clamping changed the target; otherwise it returns
                    // the original delta, sub-pixel part included.
                    delta = if (wasClamped) consumed.toFloat() else delta
                }
                return delta
            }
            // Maps a delta to a target page: the delta is divided by page size plus spacing,
            // turned into a whole page offset by toIntRounded, added to the current page, and
            // coerced into the valid page range.
            4 -> {
                val delta = (arg as Number).toFloat()
                val controller = target as PageSnapController
                val pageSize = controller.state.pageSizeWithSpacing()
                val state = controller.state
                // A zero page size gives a page offset of 0, so the target is the current page
                // after coercion.
                val pageDelta = Rounding.toIntRounded(if (pageSize != 0) delta / state.pageSizeWithSpacing() else 0f)
                val page = state.coerceInPageRange(state.currentPage() + pageDelta)
                state.targetPageState.setIntValue(page)
                return Unit
            }
            // Tracks the append status: on a change, whether the old and new statuses are each
            // shown decides which of e, d or c is called for position 0 with count 1; when neither
            // is shown, no call is made.
            5 -> {
                val loadStates = arg as CombinedLoadStatus
                val loadStatus = loadStates.appendStatus
                val adapter = target as StatusAdapter
                // An equal status is ignored; the new status is stored only after the
                // notification, so the shown check still sees the old one.
                if (adapter.loadStatus != loadStatus) {
                    val oldShown = LoadStatusDisplay.isShown(adapter.loadStatus)
                    val newShown = LoadStatusDisplay.isShown(loadStatus)
                    val observable = adapter.observable
                    if (oldShown && !newShown) {
                        observable.e(0, 1)
                    } else if (newShown && !oldShown) {
                        observable.d(0, 1)
                    } else if (oldShown && newShown) {
                        observable.c(0, 1, null)
                    }
                    adapter.loadStatus = loadStatus
                }
                return Unit
            }
            6 -> {
                (target as ItemSink).accept(arg as DispatchedItem)
                return Unit
            }
            7 -> {
                // The argument is only cast, which succeeds only for null; the result is the
                // holder's current value.
                arg as Void?
                return (target as ValueHolder).value
            }
            8 -> {
                val refiner = arg as RefinerContext
                // A target that is null or not a DeclaredClass makes this kind do nothing; refine
                // runs only when moduleOf returns a module, and the result is always null.
                val owner = target as? DeclaredClass
                if (owner != null) {
                    val module = Descriptors.moduleOf(owner)
                    if (module != null) {
                        refiner.refine(module)
                    }
                }
                return null
            }
            // Handles the end of an effect job: it wraps the job's throwable in a cancellation and
            // then, under stateLock, either shuts down the existing runner job or records the
            // close cause and goes straight to ShutDown.
            9 -> {
                val cause = arg as Throwable?
                val cancellation: CancellationException =
                    Cancellations.cancellationOf("Recomposer effect job completed", cause)
                val loop = target as RecompositionLoop
                // Holding stateLock makes the runner check and the phase change one step for any
                // other code that takes the same lock.
                synchronized(loop.stateLock) {
                    val job = loop.runnerJob
                    if (job != null) {
                        loop.state.updateState(null, RecomposerPhase.ShuttingDown)
                        job.cancelWith(cancellation)
                        loop.workContinuation = null
                        // Once the cancelled runner completes, a kind-8 PairDispatchLambda
                        // receives the loop and the original cause.
                        job.whenCompleted(PairDispatchLambda(8, loop, cause))
                    } else {
                        loop.closeCause = cancellation
                        loop.state.updateState(null, RecomposerPhase.ShutDown)
                    }
                }
                return Unit
            }
            10 -> {
                ((target as ChangeSink) as ChangeSinkImpl).deliver(arg)
                return Unit
            }
            11 -> {
                (target as FrameHandler).handle(arg as FrameEvent)
                return Unit
            }
            // Filters reflected methods: synthetic methods are dropped, and for enum classes so
            // are values() with no parameters and valueOf(String); every other method, including
            // valueOf with other parameters, is kept.
            12 -> {
                val method = arg as Method
                var include = false
                if (!method.isSynthetic) {
                    if ((target as ReflectedClass).jClass.isEnum) {
                        val name = method.name
                        // The compiler-generated enum helpers are skipped
                        val isEnumHelper = if (name == "values") {
                            method.parameterTypes.isEmpty()
                        } else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        } else {
                            false
                        }
                        if (!isEnumHelper) {
                            include = true
                        }
                    } else {
                        include = true
                    }
                }
                return include
            }
            13 -> {
                // Restores a saved state: the payload goes through the captured saver only when it
                // is non-null, and the new cell gets the restored value (or null) with the saved
                // mutation policy.
                val state: StateValue = arg as SavedStateValue
                // require throws IllegalArgumentException when the saved value is not also a
                // PolicyHolder.
                require(state is PolicyHolder)
                var restored: Any? = null
                if (state.value != null) {
                    val value = state.value
                    restored = (target as ValueSaver).restore(value!!)
                }
                val policy = state.policy() as MutationPolicy
                return StateFactory.createMutable(restored, policy) as MutableCell
            }
            // After a successful refresh: when the end was reached, all three kinds become
            // COMPLETED and pending requests are dropped; otherwise only prepend and append become
            // UNBLOCKED. Prepend and append errors are cleared either way, and the result tells
            // whether another request is pending.
            14 -> {
                val access = arg as MediatorAccess
                val refresh = LoadKind.REFRESH
                access.unlock(refresh)
                val endReached = (target as RemoteSync.Outcome.Completed).endReached
                val append = LoadKind.APPEND
                val prepend = LoadKind.PREPEND
                if (endReached) {
                    val completed = BlockStatus.COMPLETED
                    access.setBlockStatus(refresh, completed)
                    access.setBlockStatus(prepend, completed)
                    access.setBlockStatus(append, completed)
                    access.pendingRequests.clear()
                } else {
                    val unblocked = BlockStatus.UNBLOCKED
                    access.setBlockStatus(prepend, unblocked)
                    access.setBlockStatus(append, unblocked)
                }
                access.setError(prepend, null)
                access.setError(append, null)
                return access.nextPending() != null
            }
            // A failed refresh unlocks refresh and records its failure; prepend and append are
            // left untouched.
            15 -> {
                val access = arg as MediatorAccess
                val refresh = LoadKind.REFRESH
                access.unlock(refresh)
                val throwable = (target as RemoteSync.Outcome.Failed).throwable
                access.setError(refresh, LoadStatus.Failure(throwable))
                return access.nextPending() != null
            }
            16 -> {
                val access = arg as MediatorAccess
                val refresh = LoadKind.REFRESH
                val refreshStatus = access.statusOf(refresh)
                val append = LoadKind.APPEND
                val appendStatus = access.statusOf(append)
                val prepend = LoadKind.PREPEND
                val prependStatus = access.statusOf(prepend)
                // The statuses are taken into LoadStatusSet before the error slots are cleared, so
                // failures are judged from the state before the reset.
                val statuses = LoadStatusSet(refreshStatus, prependStatus, appendStatus)
                val refreshFailed = statuses.refresh is LoadStatus.Failure
                val errors = access.errors
                // Sets every error slot to null; for an empty array the range 0..-1 is empty.
                for (index in 0..errors.size - 1) {
                    errors[index] = null
                }
                // Collects the load kinds that have to be retried
                val retried = target as ArrayList<Any?>
                // When refresh failed, it is the only kind added to the list, though failed append
                // and prepend are still unlocked; refresh and append both failing gives just
                // [REFRESH].
                if (refreshFailed) {
                    retried.add(refresh)
                    access.setBlockStatus(refresh, BlockStatus.UNBLOCKED)
                }
                if (statuses.append is LoadStatus.Failure) {
                    if (!refreshFailed) {
                        retried.add(append)
                    }
                    access.unlock(append)
                }
                if (statuses.prepend is LoadStatus.Failure) {
                    if (!refreshFailed) {
                        retried.add(prepend)
                    }
                    access.unlock(prepend)
                }
                return Unit
            }
            17 -> {
                (target as Function2<Any?, Any?, Any?>).invoke(arg as ScopeHandle, null)
                return Unit
            }
            18 -> {
                // The passed view is only cast; update runs on the view held in updater.holder.
                arg as View
                val updater = target as ViewUpdater
                updater.update.invoke((updater.holder as ViewHolderBox).view)
                return Unit
            }
            // Same rule as kind 0, for a container target.
            19 -> return if (arg === target as SelfReferencingContainer?) "(this)" else arg.toString()
            // Moves a bounded offset by whole pixels: with offset 10, max 100, delta 2.3 and
            // remainder 0.4, proposed is 12.7, consumed is 2.7, the offset becomes 13 and the
            // remainder becomes -0.3.
            20 -> {
                val delta = (arg as Number).toFloat()
                val scroller = target as OffsetScroller
                val proposed = scroller.offset.floatValue() + delta + scroller.remainder
                val clamped = proposed.coerceIn(0f, scroller.maxOffset.floatValue())
                val withinBounds = proposed == clamped
                val offset = scroller.offset
                val consumed = clamped - offset.floatValue()
                val rounded = Math.round(consumed)
                offset.setFloatValue(offset.floatValue() + rounded)
                // Keep the fractional part for the next scroll
                scroller.remainder = consumed - rounded
                // Returns the delta itself unless clamping happened: with offset 98, max 100,
                // delta 5 and no remainder, the clamped value is 100 and 2 is returned.
                return if (!withinBounds) consumed else delta
            }
            21 -> {
                (target as NodeHost).innerNode.coordinates = arg as PlacedCoordinates
                return Unit
            }
            22 -> {
                // The packed offset is unwrapped, mapped using the mapper's last position and
                // bounds, and packed again.
                val packed = (arg as PackedOffset).packed
                val mapper = target as OffsetMapper
                val mapped = OffsetMapper.mapOffset(mapper, mapper.lastPosition, packed, mapper.bounds)
                return PackedOffset(mapped)
            }
            23 -> {
                (target as TimestampHolder).timestamp = (arg as Number).toLong()
                return Unit
            }
            // The argument is only cast and read; the action runs whatever its value is.
            24 -> {
                (arg as PackedOffset).packed
                (target as PendingAction).invoke()
                return Unit
            }
            25 -> {
                ReceiverUpdates.applyValue(arg as PropertyReceiver, (target as PropertyValue).value)
                return Unit
            }
            // Adds the supplier's current value to the list and always returns true; a non-Float
            // value fails the cast.
            26 -> {
                (arg as MutableList<Any?>).add((target as FloatSupplier).invoke() as Float?)
                return true
            }
            // Copies the network and emitter configuration onto an emitter: client, cookie jar and
            // thread pool size are set only before the emitter is configured, and the buffer
            // option only while it is not running.
            27 -> {
                val emitter = arg as EventEmitter
                val setup = target as EmitterSetup
                emitter.setRequestMethod(setup.networkConfig().method)
                val protocol = setup.networkConfig().protocol
                // These four values are read once, before any setter runs, so the checks below use
                // the emitter's state from before this call.
                val tlsVersions = emitter.tlsVersions
                val customConnection = emitter.hasCustomConnection
                val configured = emitter.isConfigured
                val context = emitter.context
                // With a protocol given, a configured emitter without a custom connection gets a
                // connection built from its current fields; setNetworkConnection below then sets
                // the configured connection.
                if (protocol != null) {
                    emitter.protocol = protocol
                    if (!customConnection && configured) {
                        val timeout = emitter.emitTimeout
                        val connection: OkHttpNetworkConnection?
                        if (timeout != null) {
                            val intValue = timeout.toInt()
                            connection = OkHttpNetworkConnection.OkHttpNetworkConnectionBuilder(emitter.uri, context)
                                .method(emitter.requestMethod)
                                .tls(tlsVersions)
                                .emitTimeout(intValue)
                                .customPostPath(emitter.customPostPath)
                                .client(emitter.client)
                                .cookieJar(emitter.cookieJar)
                                .serverAnonymisation(emitter.serverAnonymisation)
                                .requestHeaders(emitter.requestHeaders)
                                .build()
                        } else {
                            connection = null
                        }
                        emitter.setNetworkConnection(connection)
                    }
                }
                // The configured connection is set whether or not a protocol was given.
                emitter.setNetworkConnection(setup.networkConfig().networkConnection)
                emitter.setCustomPostPath(setup.networkConfig().customPostPath)
                val okHttpClient = setup.networkConfig().okHttpClient
                if (!configured) {
                    emitter.client = okHttpClient
                }
                val okHttpCookieJar = setup.networkConfig().okHttpCookieJar
                if (!configured) {
                    emitter.cookieJar = okHttpCookieJar
                }
                emitter.setEmitTimeout(setup.networkConfig().timeout)
                emitter.emitRange = setup.emitterConfig().emitRange
                val bufferOption = setup.emitterConfig().bufferOption
                if (!emitter.isRunning.get()) {
                    emitter.bufferOption = bufferOption
                }
                emitter.byteLimitPost = setup.emitterConfig().byteLimitPost
                emitter.byteLimitGet = setup.emitterConfig().byteLimitGet
                val threadPoolSize = setup.emitterConfig().threadPoolSize
                if (!configured) {
                    emitter.threadPoolSize = threadPoolSize
                }
                emitter.requestCallback = setup.emitterConfig().requestCallback
                val customRetryForStatusCodes = setup.emitterConfig().customRetryForStatusCodes
                // A null retry map is replaced by an empty HashMap.
                emitter.customRetryForStatusCodes.set(customRetryForStatusCodes ?: HashMap())
                emitter.setServerAnonymisation(setup.emitterConfig().serverAnonymisation)
                val requestHeaders = setup.networkConfig().requestHeaders
                emitter.requestHeaders = requestHeaders
                // This rebuild uses the just-set timeout, client, cookie jar, post path and the
                // new request headers; with no timeout, the connection is set to null.
                if (!customConnection && configured) {
                    val timeout = emitter.emitTimeout
                    var connection: OkHttpNetworkConnection? = null
                    if (timeout != null) {
                        val intValue = timeout.toInt()
                        connection = OkHttpNetworkConnection.OkHttpNetworkConnectionBuilder(emitter.uri, context)
                            .method(emitter.requestMethod)
                            .tls(tlsVersions)
                            .emitTimeout(intValue)
                            .customPostPath(emitter.customPostPath)
                            .client(emitter.client)
                            .cookieJar(emitter.cookieJar)
                            .serverAnonymisation(emitter.serverAnonymisation)
                            .requestHeaders(requestHeaders)
                            .build()
                    }
                    emitter.setNetworkConnection(connection)
                }
                val retryFailedRequests = setup.emitterConfig().retryFailedRequests
                emitter.retryFailedRequests.set(retryFailedRequests)
                emitter.maxEventStoreAge = setup.emitterConfig().maxEventStoreAge
                emitter.maxEventStoreSize = setup.emitterConfig().maxEventStoreSize
                return Unit
            }
            // Copies all seventeen settings from the element into the builder, replacing whatever
            // the builder held.
            28 -> {
                val builder = arg as SettingsElement.Builder
                val element = target as SettingsElement
                builder.firstSetting = element.firstSetting
                builder.secondSetting = element.secondSetting
                builder.thirdSetting = element.thirdSetting
                builder.fourthSetting = element.fourthSetting
                builder.fifthSetting = element.fifthSetting
                builder.sixthSetting = element.sixthSetting
                builder.seventhSetting = element.seventhSetting
                builder.eighthSetting = element.eighthSetting
                builder.ninthSetting = element.ninthSetting
                builder.tenthSetting = element.tenthSetting
                builder.eleventhSetting = element.eleventhSetting
                builder.twelfthSetting = element.twelfthSetting
                builder.thirteenthSetting = element.thirteenthSetting
                builder.fourteenthSetting = element.fourteenthSetting
                builder.fifteenthSetting = element.fifteenthSetting
                builder.sixteenthSetting = element.sixteenthSetting
                builder.seventeenthSetting = element.seventeenthSetting
                return Unit
            }
            else -> {
                // Every kind not matched above lands here, including negative values and values
                // above 28; element.d's value is multiplied by layerScope.density (4 at density
                // 2.5 gives 10), and e, i, v and w are passed as they are.
                val scope = arg as LayerScope
                val element = target as ShadowGraphicsLayerElement
                val elevation = element.d
                val layerScope = scope as LayerScopeImpl
                layerScope.updateShadowElevation(layerScope.density * elevation.value)
                layerScope.updateShape(element.e)
                layerScope.updateClip(element.i)
                layerScope.updateAmbientColor(element.v)
                layerScope.updateSpotColor(element.w)
                return Unit
            }
        }
    }
}
