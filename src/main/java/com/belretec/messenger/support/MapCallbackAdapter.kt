/*
 * Bundles many map, transport and task callback interfaces into one class. Its int kind, fixed at
 * construction, picks the branch taken by apply, createComponent, invoke, sendMapLoadingError and
 * run(Any?), and the other methods ignore it. The companion keeps ready-made instances for kinds
 * 22 to 26. Any kind not named in a when falls to that when's else branch.
 */
package com.belretec.messenger.support

import android.database.Cursor
import android.util.Base64

import com.google.firebase.datatransport.TransportRegistrar
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.module.okhttp.NetworkUsageListener
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorDelegate
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.NativeObserver
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.SourceAdded
import com.mapbox.maps.SourceAddedCallback
import com.mapbox.maps.SourceDataLoaded
import com.mapbox.maps.SourceDataLoadedCallback
import com.mapbox.maps.StyleLoaded
import com.mapbox.maps.StyleLoadedCallback

public class MapCallbackAdapter(@JvmField public val kind: Int) :
    StyleLoadedCallback,
    SourceAddedCallback,
    SourceDataLoadedCallback,
    HttpEventListenerFactory,
    FailureListener,
    ResultListener,
    Expected.Action<Any?>,
    StoreFunction,
    ComponentFactory,
    ValueInterpolator,
    MapLoadingErrorDelegate,
    Expected.Transformer<Any?, Any?>,
    EnabledProvider,
    ValueHandler,
    ErrorHandler,
    ResultHandler {
    public companion object {
        @JvmField
        public val ADAPTER_22: MapCallbackAdapter = MapCallbackAdapter(22)

        @JvmField
        public val ADAPTER_23: MapCallbackAdapter = MapCallbackAdapter(23)

        @JvmField
        public val ADAPTER_24: MapCallbackAdapter = MapCallbackAdapter(24)

        @JvmField
        public val ADAPTER_25: MapCallbackAdapter = MapCallbackAdapter(25)

        @JvmField
        public val ADAPTER_26: MapCallbackAdapter = MapCallbackAdapter(26)
    }

    /**
     * The owner is not stored; the result behaves as kind 5, which reaches every else branch.
     */
    public constructor(owner: CallbackOwner) : this(5)

    override fun create(call: HttpCall): HttpEventListener = NetworkUsageListener.a(call)

    /**
     * Kind 7 only casts the argument to List and yields null. Other kinds read each remaining
     * Cursor row, in row order, into one built transport context, and an empty cursor gives an
     * empty list.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            7 -> {
                obj as List<*>
                return null
            }
            else -> {
                val cursor = obj as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = TransportContextBuilder()
                    builder.priority = EventPriority.DEFAULT
                    // A null backend name aborts the whole call with NullPointerException, and the
                    // rows built so far are dropped.
                    val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                    builder.backendName = backendName
                    // This overwrites the DEFAULT priority set above, so that default never
                    // reaches build.
                    builder.priority = PriorityMapping.fromValue(cursor.getInt(2))
                    val extras = cursor.getString(3)
                    // Extras are Base64 text decoded with flags 0; a null column leaves extras
                    // null rather than an empty array.
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.build())
                }
                return list
            }
        }
    }

    /**
     * onFailure and onResult do nothing, isEnabled always answers false, and transform returns its
     * input unchanged.
     */
    override fun onFailure(exception: Exception) {
    }

    override fun onResult(result: TaskResult) {
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun transform(value: Double): Double {
        return value
    }

    /**
     * Only kind 28 uses TransportRegistrar.c; every companion instance and kind 5 reach
     * TransportRegistrar.b.
     */
    override fun createComponent(container: ComponentContainer): Any? {
        return when (kind) {
            28 -> TransportRegistrar.c(container)
            else -> TransportRegistrar.b(container)
        }
    }

    /**
     * Kind 14 logs the failed source add and returns false. The default branch returns the Value's
     * contents cast to a string-keyed map without checking entry types.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            12 -> {
                return Snapshotter.c(value as String)
            }
            14 -> {
                val message = value as String
                MapboxLogger.logE("SourceState", "Failed to add source: $message")
                return false
            }
            else -> {
                val values = value as Value
                @Suppress("UNCHECKED_CAST")
                return values.contents as Map<String, Value>
            }
        }
    }

    override fun run(sourceAdded: SourceAdded) {
        NativeObserver.d(sourceAdded)
    }

    override fun sendMapLoadingError(mapLoadingError: MapLoadingError) {
        when (kind) {
            10 -> {
                Snapshotter.g(mapLoadingError)
            }
            else -> {
                Snapshotter.e(mapLoadingError)
            }
        }
    }

    override fun run(sourceDataLoaded: SourceDataLoaded) {
        NativeObserver.f(sourceDataLoaded)
    }

    override fun run(p0: StyleLoaded) {
        NativeObserver.b(p0)
    }

    /**
     * A null message prints as the text null in the log line. Kinds other than 6, 13 and 16 are
     * logged as terrain failures.
     */
    override fun run(p0: Any?) {
        val message = p0 as String?
        when (kind) {
            6 -> {
                MapboxLogger.logE("RainStateApplier", "Failed to add rain: $message")
            }
            13 -> {
                MapboxLogger.logE("SnowStateApplier", "Failed to add snow: $message")
            }
            16 -> {
                MapboxLogger.logE("SourceState", "setStyleGeoJSONSourceData failed: $message")
            }
            else -> {
                MapboxLogger.logE("TerrainStateApplier", "Failed to add terrain: $message")
            }
        }
    }
}
