/*
 * Packs a target, three loosely typed arguments and a kind code into one Runnable, so that work
 * can be posted to a handler or executor and run later. The run method casts the fields according
 * to the kind. The kinds cover camera capture callbacks, transport event scheduling, entry stores
 * that settle a completion source, GeoJSON source updates with error reporting, texture surface
 * release, user metadata writes and a status update. Kind 6 reports a failure by posting a new
 * dispatcher of kind 7 to the source's worker handler, so those two kinds run as a chain.
 */
package com.belretec.messenger.support

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.view.Surface

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Date

import org.json.JSONObject

/**
 * Runs one of several deferred callbacks; [kind] selects which one and how the
 * other arguments are read.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Kinds 0 to 2 pass the capture event unchanged to the wrapped callback, on whichever
            // thread runs this Runnable.
            0 -> ((target as CaptureCallbackWrapper).wrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(first as CameraCaptureSession, second as CaptureRequest, third as TotalCaptureResult)
            1 -> ((target as CaptureCallbackWrapper).wrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(first as CameraCaptureSession, second as CaptureRequest, third as CaptureResult)
            2 -> ((target as CaptureCallbackWrapper).wrappedCallback as CameraCaptureSession.CaptureCallback).onCaptureFailed(first as CameraCaptureSession, second as CaptureRequest, third as CaptureFailure)
            // Kind 3 looks up the backend by the target's backend name and reports the outcome to
            // the pending callback instead of throwing.
            3 -> {
                val eventOut = first as TransportTarget
                val pendingResult = second as ScheduleCallback
                val event = third as TransportEvent
                val scheduler = target as EventDispatcher2
                try {
                    val factory = (scheduler.handler as BackendRegistry).get(eventOut.backendName())
                    // An unregistered backend is logged and reported as an
                    // IllegalArgumentException, and nothing is decorated or scheduled.
                    if (factory == null) {
                        val error = "Transport backend '" + eventOut.backendName() + "' is not registered"
                        EventDispatcher2.LOGGER.warning(error)
                        pendingResult.onScheduled(IllegalArgumentException(error))
                    } else {
                        // The decorated event goes into the serializer's critical section as a
                        // kind-3 DeferredAction, and onScheduled(null) is called once
                        // runCriticalSection has returned.
                        val eventInternal = (factory as DecoratingBackend).decorate(event)
                        (scheduler.serializer as CriticalSectionGuard).runCriticalSection(DeferredAction(scheduler, eventOut, eventInternal, 3))
                        pendingResult.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the decoration or the scheduling is logged
                    // and handed to onScheduled, so it does not escape run.
                    EventDispatcher2.LOGGER.warning("Error scheduling event " + e.message)
                    pendingResult.onScheduled(e)
                }
            }
            // Kinds 4 and 5 differ only in the target type; a RuntimeException from store fails
            // the completion, while other throwables escape without settling it.
            4 -> {
                val completion = third as CompletionSource
                try {
                    (target as EntryWriter).delegate.store(first as EntryKey, second as Map<*, *>)
                    completion.complete(null)
                } catch (e: RuntimeException) {
                    completion.fail(e)
                }
            }
            5 -> {
                val completion = third as CompletionSource
                try {
                    (target as EntryUpdater).delegate.store(first as EntryKey, second as Map<*, *>)
                    completion.complete(null)
                } catch (e: RuntimeException) {
                    completion.fail(e)
                }
            }
            6 -> {
                // Kind 6 treats an error result and a thrown Throwable alike as failure, so either
                // path produces the same report.
                var geojsonSourceResult: Expected<String, None>? = null
                var throwable: Throwable? = null
                try {
                    geojsonSourceResult = (target as MapboxStyleManager).setStyleGeoJSONSourceData(
                        (first as GeoJsonDataSource).sourceId,
                        second as String,
                        third as GeoJSONSourceData,
                    )
                } catch (e: Throwable) {
                    throwable = e
                }
                if ((geojsonSourceResult?.isError == true) || (throwable != null)) {
                    val errObj = JSONObject()
                    errObj.put("dataId", second)
                    // The message prefers the result's error text and falls back to the
                    // throwable's message; for example, a throw with message "timeout" gives
                    // "setStyleGeoJSONSourceData error: timeout", and a null message prints as
                    // "null".
                    val messageErr =
                        "setStyleGeoJSONSourceData error: " +
                            (
                                if (geojsonSourceResult != null && geojsonSourceResult.error != null) {
                                    geojsonSourceResult.error
                                } else {
                                    throwable?.message
                                }
                            )
                    errObj.put("message", messageErr)
                    val errString = errObj.toString()
                    // The timestamp is taken when the failure happens, not when the kind-7 report
                    // runs later.
                    val now = Date()
                    // The report is posted as kind 7 with the arguments shifted: the message goes
                    // first, the source second and the time third.
                    MapboxLogger.logE("GeoJsonSource", errString)
                    ((first as GeoJsonDataSource).workerHandler.value as Handler).post(CallbackDispatcher(target, errString, first, now, 7))
                }
            }
            // Kind 7 sends a SOURCE loading error built from the message, the source id and the
            // captured time.
            7 -> {
                (target as MapboxStyleManager).mapLoadingErrorDelegate.sendMapLoadingError(
                    MapLoadingError(
                        MapLoadingErrorType.SOURCE,
                        first as String,
                        (second as GeoJsonDataSource).sourceId,
                        null,
                        third as Date,
                    ),
                )
            }
            // Kind 8 completes and clears any pending action before it releases the surface.
            8 -> {
                val textureView = target as TextureViewPreview
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                val pending = textureView.pendingAction
                if (pending != null) {
                    pending.complete()
                    textureView.pendingAction = null
                }
                (first as Surface).release()
                // Each field is cleared only while it still holds the same future or request by
                // identity, so a newer one set in the meantime is kept.
                if (textureView.releaseFuture === second) {
                    textureView.releaseFuture = null
                }
                if (textureView.surfaceRequest === third) {
                    textureView.surfaceRequest = null
                }
            }
            // Kind 9 writes the user-data file only when a user id is set; the rollout keys and
            // the entries are written independently, and an empty map or list skips its write.
            9 -> {
                val crashlyticsReport = target as UserMetadataRecorder
                val sessionId = crashlyticsReport.userId.getReference() as String?
                val sessionIdentifier = first as String
                val helper = crashlyticsReport.metadataStore
                if (sessionId != null) {
                    val fileControl: FileStore = helper.fileStore
                    val userFile: File = fileControl.sessionFile(sessionIdentifier, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val metaJson = MetadataJson()
                        metaJson.put("userId", crashlyticsReport.userId.getReference() as String?)
                        val metaJsonString = metaJson.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(userFile), UserMetadataStore.UTF8))
                        writer.write(metaJsonString)
                        writer.flush()
                    } catch (e: Exception) {
                        // Write errors are logged and not rethrown, and the finally block passes
                        // the writer, which is null if opening the file failed, to closeQuietly.
                        CrashLog.instance.error("Error serializing user metadata.", e)
                    } finally {
                        IoUtils.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }
                val rolloutAssignmentList = second as Map<*, *>
                if (!rolloutAssignmentList.isEmpty()) {
                    helper.writeKeys(sessionIdentifier, rolloutAssignmentList, false)
                }
                val nameValuePairList = third as List<*>
                if (!nameValuePairList.isEmpty()) {
                    helper.writeEntries(sessionIdentifier, nameValuePairList)
                }
            }
            else -> {
                // Any kind outside 0 to 9 sets the listener's status and reason; the first
                // argument is unused.
                val listener = target as StatusChangeListener
                listener.state.status.value = second as ServiceStatus
                listener.state.reason.value = third as StatusChangeReason
            }
        }
    }
}
