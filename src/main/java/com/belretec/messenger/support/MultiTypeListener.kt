/*
 * Bundles many unrelated callback interfaces into one object that holds a target and an integer
 * kind, so one instance can be registered wherever any of these callbacks is expected. Each
 * override casts target to the type it works on. Where several behaviours share one interface
 * method, the method branches on kind and falls through to a default. The callback's argument is
 * passed to the target: window insets trigger scrolling, database work runs transactions on an
 * event store, finished tasks count down latches or log, camera changes update a scale, and style
 * results log or flag weather states. The caller must pair kind and target correctly, because a
 * mismatch throws ClassCastException at the first cast.
 */
package com.belretec.messenger.support

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View

import androidx.core.widget.NestedScrollView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.CameraChangedCoalesced
import com.mapbox.maps.CameraChangedCoalescedCallback
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.MapboxMapRecorder
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.PlaybackFinished
import com.mapbox.maps.Projection
import com.mapbox.maps.RenderFrameFinished
import com.mapbox.maps.RenderFrameFinishedCallback
import com.mapbox.maps.renderer.MapboxRenderer

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class MultiTypeListener(t: Any, i: Int): Expected.Action<Any?>, MapLoadingErrorDelegate, PlaybackFinished, RenderFrameFinishedCallback, InsetsListener, ErrorLogger, FutureMapper, DatabaseWorker, RemoteConfigSubscriber, DispatchListener, CameraChangedCoalescedCallback, ListenerRemover, TouchExplorationListener, ResultSetter, ResultTransformer, OnCompleteListener<Any?> {
    /**
     * The object every callback acts on; its runtime type must match what the method called for
     * this instance's kind casts it to.
     */
    @JvmField
    val target: Any = t

    // Selects which of the merged callbacks this instance carries out.
    @JvmField
    val kind: Int = i

    /**
     * Fixes kind at 16 and casts the function at construction, so a function that is not a
     * RegisteredCallback fails here rather than later in removeListener.
     */
    constructor(fn: Function2<*, *, *>) : this(fn as RegisteredCallback, 16)

    /**
     * Acts only while the IME bottom inset is positive, and returns the insets unchanged so later
     * handlers still see them.
     */
    override fun onApplyWindowInsets(v: View, insets: InsetsHolder): InsetsHolder {
        val insets = insets
        val scrollLayoutBottomPaddingListener = target as ScrollingContentFragment

        // 8 is the IME insets type mask
        if (insets.impl.getInsets(8).bottom > 0) {
            // The double-bang throws NullPointerException if the fragment's binding has already
            // been cleared.
            val scrollView = scrollLayoutBottomPaddingListener.binding!!.scrollView as NestedScrollView
            scrollView.addOnLayoutChangeListener(
                ScrollToBottomListener(scrollView)
            )
        }

        return insets
    }

    override fun logError(e: Throwable) {
        val logger = target as LoggingComponent

        // Throwables without a message still get logged, with this fixed text in place of null.
        val message: String = e.message ?: "no message provided"

        AppLog.error(logger.TAG, message, e)
    }

    override fun apply(t: Any?): FutureResult {
        val t: Any? = t
        val lambda = target as FutureProducer

        return lambda.invoke(t) as FutureResult
    }

    /**
     * Kind 24 reads the dropped-log records, kind 25 purges expired events, and every other kind
     * clears the drop records and stamps the upload time.
     */
    override fun runDatabaseWork(): Any? {
        when (kind) {
            24 -> {
                val store = target as EventStore
                // Empty accumulator that CursorHandler fills row by row, together with
                // metricsBySource, while the cursor is read.
                val droppedLogs = DropCollector()
                droppedLogs.reason = null
                droppedLogs.events = ArrayList()
                droppedLogs.count = null
                droppedLogs.logSource = ""
                val metricsBySource = HashMap<Any?, Any?>()

                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val dropped = try {
                    val result = EventStore.readCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorHandler(store, metricsBySource, droppedLogs, 16)
                    ) as DroppedLogs
                    // Without this call, endTransaction in the finally block rolls back instead of
                    // committing.
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }

                return dropped
            }
            25 -> {
                val store = target as EventStore
                // Cutoff for expiry: with now at 1,000,000 ms and retention at 600,000 ms, events
                // stamped before 400,000 ms are counted and then deleted.
                val deleteTime = store.clock.now() - store.config.retentionMs

                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(deleteTime.toString())
                    // Drops are recorded per transport before the delete, using the same argument
                    // array inside the same transaction, so the counts match the rows removed.
                    database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                        .use { cursor ->
                            while (cursor.moveToNext()) {
                                val count = cursor.getInt(0)
                                val transportName = cursor.getString(1)
                                store.recordDrop(count, DropReason.MESSAGE_TOO_OLD, transportName)
                            }
                        }
                    // The returned value is the number of event rows deleted, and it becomes the
                    // method's result.
                    val count = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        args
                    )
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }

                return deleted
            }
        }

        // Both statements share one transaction, so the drop table is cleared and the upload time
        // is stamped together or not at all.
        val store = (target as MetricsUploader).metricsStore as EventStore
        val database: SQLiteDatabase = store.getDatabase()

        database.beginTransaction()
        try {
            database.compileStatement("DELETE FROM log_event_dropped").execute()

            // The current time is concatenated into the SQL as a numeric literal, not bound as an
            // argument.
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

        return null
    }
    override fun subscribeRemoteConfig(tj: LazyProvider) {
        // The subscriber is added to the manager before the configs load, and the success listener
        // runs on the manager's executor once loading finishes.
        val manager = (tj.get() as RemoteConfigRegistry).getConfig("firebase").rolloutsManager
        val subscribers = manager.subscribers
        val subscriber = target as RolloutsSubscriber
        subscribers.add(subscriber)
        val task = manager.activatedConfigs.load()
        val listener = RolloutsSuccessListener(manager, task, subscriber)
        task.addOnSuccessListener(manager.executor, listener)
        LogHolder.logger.debug("Registering RemoteConfig Rollouts subscriber", null)
    }
    override fun incrementAndDispatch(event: DispatchEvent) {
        val dispatcher = target as EventDispatcher

        // Only the increment is guarded by the dispatcher's lock; dispatch runs outside it, so a
        // slow dispatch does not block other increments.
        synchronized(dispatcher.lock) {
            dispatcher.count++
        }

        dispatcher.dispatch(event)
    }
    fun removeListener() {
        val listener = target as RegisteredCallback

        synchronized(ListenerRegistry.lock) {
            // Assigns a new collection without the listener instead of mutating the old one, so
            // code iterating the previous reference is unaffected.
            ListenerRegistry.listeners = ListenerRegistry.listeners - listener
        }
    }

    override fun onReportEnqueued(task: Task<*>): Any? {

        // Kind 15 handles a report-enqueue result; every other kind only counts down a latch.
        when (kind) {
            15 -> {
                val sucess: Boolean
                val task = task

                if (task.isSuccessful()) {
                    val result = task.getResult() as EnqueueResult
                    sucess = true
                    LogHolder.logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId(), null)
                    val reportFile: File = result.reportFile()
                    // The report file is deleted only after a successful enqueue; if deletion
                    // fails, only a warning is logged.
                    if (reportFile.delete()) {
                        LogHolder.logger.debug("Deleted report file: " + reportFile.getPath(), null)
                    } else {
                        LogHolder.logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null)
                    }
                } else {
                    LogHolder.logger.warn("Crashlytics report could not be enqueued to DataTransport", task.getException())
                    sucess = false
                }

                // Reflects only whether the enqueue succeeded, not whether the file was deleted.
                return sucess
            }
        }

        // Releases the thread waiting on the latch whatever the task's outcome.
        val latch = target as CountDownLatch

        latch.countDown()
        return null
    }

    /**
     * Converts by the display density: with density 2.0, an input of 8 gives 16.
     */
    fun scaleByDensity(f: Float): Float = (target as DisplayHolder).metrics.getDensity() * f

    override fun onComplete(task: Task<Any?>) {
        // Dispatches the intent on completion without checking whether the task succeeded.
        IntentDispatcher.dispatchIntent( target as Intent )
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val enabled = enabled
        val searchBar = target as SearchBar

        // The search bar is focusable in touch mode only while touch exploration is enabled.
        searchBar.setFocusableInTouchMode(enabled)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        MapboxMapRecorder.a(target as Function0<Unit>)
    }

    /**
     * Kinds 11, 20 and 21 and the default each store the completer on the target and return a
     * descriptive label for it.
     */
    override fun setResult(completer: ResultCompleter): Any? {

        when (kind) {
            11 -> {
                val completer = completer
                val request = target as CompletionRequest

                request.completer = completer
                return "RequestCompleteListener[$request]"
            }
            20 -> {
                val completer = completer
                val future = target as SettableResult

                future.completer = completer
                return "SettableFuture hashCode: " + future.hashCode()
            }
            21 -> {
                val completer = completer
                val output = target as SurfaceOutputHandle

                output.completer = completer
                return "SurfaceOutputImpl close future complete"
            }
        }

        val releaseTask = target as TextureFrameState

        // The completer is held in an atomic-style reference here, not in a plain field as in the
        // other kinds.
        releaseTask.resultRef.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    override fun sendMapLoadingError(e: MapLoadingError) {
        // Kind 1 passes the error with the target as a NativeObserver; every other kind passes it
        // with the target as a MapboxMap.
        when (kind) {
            1 -> {
                MapboxMap.s( target as NativeObserver, e)
                return
            }
        }

        MapboxMap.v( target as MapboxMap, e)
    }

    override fun run(coalesced: CameraChangedCoalesced) {

        when (kind) {
            // Kind 12 recomputes the scale's distance per pixel; other kinds hand the camera state
            // to a listener.
            12 -> {
                var coalesced = coalesced
                val controller = target as DistanceScaleController

                val cameraState = coalesced.cameraState

                val metersPerPixel = Projection.getMetersPerPixelAtLatitude(cameraState.center.latitude(), cameraState.zoom)

                val pixelScale = controller.pixelScale
                // Divides ground distance by the pixel ratio: 4.0 meters per pixel at ratio 2.0
                // stores 2.0.
                val distance = (metersPerPixel / pixelScale.pixelRatio).toFloat()

                pixelScale.distancePerPixel = distance
                return
            }
        }

        val coalesced = coalesced
        val logoListener = target as CameraStateListener
        logoListener.onCameraState(coalesced.cameraState)
    }

    override fun transform(t: Any?): Any? {
        val t: Any? = t
        val block = target as StateMapper

        // The mapped value is cast to StateResult, so a block returning any other type throws
        // ClassCastException.
        return block.invoke(t) as StateResult
    }

    override fun run(finished: RenderFrameFinished) {
        var finished = finished
        val renderer = target as MapboxRenderer

        MapboxRenderer.c(renderer, finished)
    }

    override fun run(t: Any?) {

        // The result is cast to None in every branch, so any other value throws ClassCastException
        // before the target is touched.
        when (kind) {
            0 -> {
                val t = t as None
                val lights = target as List<*>

                MapboxLogger.logD("MapboxLight", "setStyleLights: ${lights}")
                return
            }
            8 -> {
                val t = t as None
                val provider = target as RainState

                MapboxLogger.logD("RainStateApplier", "Added rain: ${provider}")
                // Marks the rain as applied only after the style call has succeeded.
                provider.added = true
                return
            }
            17 -> {
                val t = t as None
                val provider = target as SnowState

                MapboxLogger.logD("SnowStateApplier", "Added snow: ${provider}")
                provider.added = true
                return
            }
        }

        val t = t as None
        val provider = target as TerrainState

        // Terrain is logged only when a source is set, and unlike rain and snow, no added flag is
        // recorded.
        if (provider.source != null) {

            MapboxLogger.logD("TerrainStateApplier", "Added terrain: ${provider}")
        }
    }
}
