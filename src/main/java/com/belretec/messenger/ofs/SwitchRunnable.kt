/*
 * Packs a case index, a captured object and an argument into one Runnable, so that many unrelated
 * deferred tasks share one class. run casts the two objects to the types its case expects and does
 * that case's work. The cases cover camera capture bookkeeping, GL surface setup, lazy provider
 * wiring, thread setup, crash key updates and others. Cases 18 and 20 use private helpers that
 * read the same fields. Any index outside 0 to 28 goes to the final branch. If the objects do not
 * match the index, the run fails with ClassCastException.
 */
package com.belretec.messenger.ofs

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.os.Process
import android.os.StrictMode
import android.util.ArrayMap
import android.util.LongSparseArray
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.core.impl.DeferrableSurface
import com.google.firebase.perf.metrics.AppStartTrace
import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.common.location.BaseLocationProvider
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.movement.AndroidMovementMonitor
import com.skydoves.balloon.compose.BalloonKt
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Runs one of several deferred tasks, selected by [caseIndex], with [captured] and [argument] as its inputs.
 */
class SwitchRunnable(val caseIndex: Int, val captured: Any?, val argument: Any?) :
    java.lang.Runnable {
    /**
     * Each branch assumes the objects were stored in the types it casts to, so the case index and
     * the constructor arguments must be chosen together.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val caseIndex = caseIndex
        val captured = captured
        val argument = argument
        when (caseIndex) {
            0 -> AndroidBatteryMonitor.a(captured as BatteryMonitorObserver, argument as Expected<*, *>)
            1 -> SparseArrayDispatch.deliver(captured as SparseArrayReceiver, argument as LongSparseArray<*>)
            2 -> {
                val target: ActionTarget = captured as ActionTarget
                (argument as TargetAction).applyTo(target)
            }
            3 -> AndroidMovementMonitor.a(captured as MovementModeObserver, argument as MovementInfo)
            // The finally block schedules the executor's next task even when this one throws, so
            // one failure does not stop the queue.
            4 -> {
                val runnable: Runnable = argument as Runnable
                val executor: TaskQueueExecutor = captured as TaskQueueExecutor
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            // Builds the metric from the builder in argument, then passes it with the
            // FOREGROUND_BACKGROUND state to the trace.
            5 -> {
                val trace: AppStartTrace = captured as AppStartTrace
                val metric: StartupTraceMetric =
                    (argument as StartupTraceMetricBuilder).build() as StartupTraceMetric
                val processState: AppProcessState = AppProcessState.FOREGROUND_BACKGROUND
                trace.e.c(metric, processState)
            }
            6 -> {
                val balloon: BalloonHandle = argument as BalloonHandle
                val function1: kotlin.jvm.functions.Function1<BalloonHandle, kotlin.Unit> =
                    captured as kotlin.jvm.functions.Function1<BalloonHandle, kotlin.Unit>
                BalloonKt.h(
                    function1,
                    balloon
                )
            }
            7 -> BaseLocationProvider.a(
                captured as LocationObserver,
                argument as List<Location>
            )
            // Starts a new session update and uses the returned id to build a future through
            // SessionUpdateResolver. That future's outcome is propagated to the completer in
            // argument on a direct executor.
            8 -> {
                val control: CaptureControl = captured as CaptureControl
                val sessionId: Long = control.updateSession()
                FutureUtils.propagate(
                    true,
                    FutureAdapter.getFuture(SessionUpdateResolver(control, sessionId)),
                    argument as Completer,
                    UtilityFunctions.directExecutor()
                )
            }
            // Removes the callback from both the callback set and the executor map, so that no
            // executor stays registered for a removed callback.
            9 -> {
                val callbackSet = (captured as CaptureControl).captureCallbacks
                val callbacks: HashSet<Any?> = callbackSet.callbacks as HashSet<Any?>
                val callback: CaptureCallback = argument as CaptureCallback
                callbacks.remove(callback)
                (callbackSet.callbackExecutors as ArrayMap<Any?, Any?>).remove(callback)
            }
            // Listeners that return true are collected and removed after the loop, because
            // removing from the HashSet while iterating it would throw
            // ConcurrentModificationException.
            10 -> {
                val sessionCallback: SessionCallback = captured as SessionCallback
                val finished: HashSet<CaptureResultListener> = HashSet<CaptureResultListener>()
                val listeners: HashSet<CaptureResultListener> =
                    sessionCallback.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(argument as TotalCaptureResult)) {
                        finished.add(listener)
                    }
                }
                if (!finished.isEmpty()) {
                    listeners.removeAll(finished)
                }
            }
            // Without a metering repeating session the completer receives false. Otherwise it
            // receives whether that session's id is attached.
            11 -> {
                val camera: CameraImplementation = captured as CameraImplementation
                val session = camera.meteringRepeatingSession
                val completer: Completer = argument as Completer
                if (session == null) {
                    completer.set(false)
                } else {
                    val id: String = CameraImplementation.meteringRepeatingId(session)
                    completer.set(camera.attachState.isAttached(id))
                }
            }
            12 -> (captured as UpdateConsumer).accept(argument as StateUpdate)
            13 -> {
                (captured as Surface).release()
                (argument as SurfaceTexture).release()
            }
            // Marks the use case inactive and removes its entry only when it is also detached,
            // then refreshes the capture session config. An unknown id still causes the refresh.
            14 -> {
                val camera: CameraImplementation = captured as CameraImplementation
                val useCaseId: String = argument as String
                camera.debugLog(
                    "Use case " + useCaseId + " INACTIVE",
                    null as Throwable?
                )
                val useCases = camera.attachState.attachedUseCases
                if (useCases.containsKey(useCaseId)) {
                    val attachInfo: UseCaseAttachInfo = useCases.get(useCaseId) as UseCaseAttachInfo
                    attachInfo.active = false
                    if (!attachInfo.attached) {
                        useCases.remove(useCaseId)
                    }
                }
                camera.updateCaptureSessionConfig()
            }
            // Stops the given capture result callback from receiving further results.
            15 -> ((captured as CaptureControl).sessionCallback.listeners as HashSet<Any?>)
                .remove(argument as CaptureResultCallback)
            16 -> ComponentHost.`_access$addObserverForBackInvoker`(
                captured as ComponentHost,
                argument as BackPressedDispatcher
            )
            // Allows only one call. Any delegate other than EMPTY means a delegate was already
            // supplied.
            17 -> {
                val provider: DeferredProvider = captured as DeferredProvider
                val delegate: LazyProvider = argument as LazyProvider
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swaps the handler and the delegate under the provider's lock, then calls the
                // saved handler after the lock is released.
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    current
                }
                handler.handle(delegate)
            }
            18 -> lazySetAdd()
            19 -> (captured as FlagWriter).writeFlag(argument as String, false)
            20 -> updateMarkedCache()
            // Sets the factory's thread priority and optional StrictMode policy on the current
            // thread before the task runs, so the task runs under both.
            21 -> {
                val factory: PriorityThreadFactory = captured as PriorityThreadFactory
                Process.setThreadPriority(factory.threadPriority)
                val policy: StrictMode.ThreadPolicy? = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            22 -> (captured as androidx.fragment.app.d).a(argument as androidx.fragment.app.G.d)
            23 -> {
                val effect = captured as androidx.fragment.app.d.e
                val container: ViewGroup = argument as ViewGroup
                for (info in effect.c as List<androidx.fragment.app.d.f>) {
                    val operation = info.a
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.a(container, view)
                    }
                }
            }
            24 -> (captured as GlSurfaceProcessor).pendingSnapshots.add(argument as PendingSnapshot)
            // Gets the output's surface with a consumer tied to this processor and output. It then
            // registers the surface with the renderer and stores it in outputSurfaces under that
            // output.
            25 -> {
                val processor: GlSurfaceProcessor = captured as GlSurfaceProcessor
                val executor = processor.glExecutor
                val output: SurfaceOutputHandle = argument as SurfaceOutputHandle
                val surface2: Surface =
                    output.getSurface(executor, IndexedConsumer(1, processor, output))
                processor.glRenderer.registerOutputSurface(surface2)
                processor.outputSurfaces.put(output, surface2)
            }
            // Counts the new input surface and checks that the renderer is initialized and that
            // this runs on its GL thread. Both checks must pass before the external texture id is
            // read.
            26 -> {
                val processor: GlSurfaceProcessor = captured as GlSurfaceProcessor
                processor.inputSurfaceCount++
                val renderer = processor.glRenderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkGlThread(renderer.glThread)
                val textureId: Int = renderer.externalTextureId
                val surfaceTexture2 = SurfaceTexture(textureId)
                val request: SurfaceRequestHandle = argument as SurfaceRequestHandle
                val size2 = request.resolution
                // Sizes the texture buffers to the requested resolution, so a 1920 by 1080 request
                // gives 1920 by 1080 buffers.
                surfaceTexture2.setDefaultBufferSize(size2.width, size2.height)
                val surface3 = Surface(surfaceTexture2)
                val transformationListener = IndexedListener(11, processor, request)
                val executor = processor.glExecutor
                request.setTransformationInfoListener(executor, transformationListener)
                // Hands the surface to the request with a release callback that holds the
                // processor, request, texture and surface. Frame-available events then go to the
                // processor on glHandler.
                request.provideSurface(
                    surface3,
                    executor,
                    SurfaceReleaseCallback(processor, request, surfaceTexture2, surface3)
                )
                surfaceTexture2.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            // Any exception from the wait or the follow-up call is logged with the stack trace
            // text in argument. It is then rethrown as IllegalArgumentException that carries the
            // surface's state.
            27 -> {
                val surface: DeferrableSurface = captured as DeferrableSurface
                val string: String? = argument as String?
                try {
                    surface.e.get()
                    surface.e(
                        DeferrableSurface.n.decrementAndGet(),
                        DeferrableSurface.m.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    CommonFunctions.logError(
                        "DeferrableSurface",
                        "Unexpected surface termination for " + surface + "\nStack Trace:\n" + string
                    )
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.c,
                                surface.b
                            ),
                            e
                        )
                    }
                }
            }
            // Completes the future with the callable's result or with the exception it throws, so
            // whoever waits on it sees either outcome.
            28 -> {
                val callable: Callable<*> = captured as Callable<*>
                val t: SettableResult = (argument as ContentWrapper).future as SettableResultFuture
                try {
                    t.set(callable.call())
                } catch (e: Exception) {
                    t.setException(e)
                }
            }
            else -> {
                // Opens the shared preferences only once and only when a context is given. A null
                // context leaves the cache unchanged.
                val cache: DeviceCache = captured as DeviceCache
                val context: Context? = argument as Context?
                if (cache.sharedPreferences == null && context != null) {
                    cache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
        }
    }

    /**
     * Until actualSet exists, providers are queued in providers. After that, each provider's value
     * is added directly. Holding the lock on lazySet makes each call use one of the two paths
     * consistently.
     */
    private fun lazySetAdd() {
        val lazySet: LazySetProvider = captured as LazySetProvider
        val provider: LazyProvider = argument as LazyProvider
        synchronized(lazySet) {
            if (lazySet.actualSet == null) {
                lazySet.providers.add(provider)
            } else {
                lazySet.actualSet.add(provider.get())
            }
        }
    }

    /**
     * Merges the new keys into the current map under its lock and stores the same map back with
     * the mark set to true. Serialization is scheduled after the lock is released.
     */
    private fun updateMarkedCache() {
        val reporter: CrashReporter = captured as CrashReporter
        val keys: HashMap<*, *> = argument as HashMap<*, *>
        val keysMap = reporter.controller.userMetadata.customKeys
        synchronized(keysMap) {
            (keysMap.map.reference as KeyValueMap).updateAll(keys)
            val reference = keysMap.map
            reference.set(reference.reference as KeyValueMap, true)
        }
        keysMap.scheduleSerialization()
    }
}
