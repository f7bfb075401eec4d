/*
 * Runs one of four background jobs chosen by taskType, casting firstArg and secondArg to the types
 * that job expects. Type 0 writes a cache entry to a private file. Type 1 hands a messaging event
 * intent to the app's messaging service and returns a status code. Type 2 delegates to the network
 * connection, and any other value attaches an event store to its per-namespace SQLite database.
 * Callers must pair taskType with matching argument types, or a cast throws ClassCastException.
 */
package com.belretec.messenger.support

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.snowplowanalytics.snowplow.network.OkHttpNetworkConnection
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

class BackgroundTask2(val taskType: Int, val firstArg: Any, val secondArg: Any) :
    Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? = when (taskType) {
        0 -> {
            val cache = firstArg as PersistentCache
            val entry = secondArg as CacheEntry
            val fileStore = cache.fileStore
            // Locking on the file store keeps concurrent writes to the same file from
            // interleaving; mode 0 is MODE_PRIVATE, which truncates and rewrites the whole file on
            // every call.
            synchronized(fileStore) {
                val stream: FileOutputStream = fileStore.context.openFileOutput(fileStore.fileName, 0)
                try {
                    // The entry value's string form is stored as UTF-8; an IOException propagates
                    // to the caller, and finally still closes the stream.
                    stream.write(entry.value.toString().toByteArray(Charsets.UTF_8))
                } finally {
                    stream.close()
                }
            }
            null
        }
        1 -> {
            // The context is taken from firstArg and the event intent from secondArg.
            val context = secondArg.let { firstArg as Context }
            val eventIntent = secondArg as Intent
            val starter = MessagingServiceStarter.getInstance()
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Starting service")
            }

            // The event is queued on the shared starter before the start intent is built.
            starter.pendingIntents.offer(eventIntent)
            val intent = Intent("com.google.firebase.MESSAGING_EVENT")

            // Restricting the package keeps service resolution inside this app.
            intent.setPackage(context.packageName)
            // The resolved target service class name is cached on the starter.
            val className: String? = synchronized(starter) {
                var resolved: String? = starter.serviceClassName
                // A resolved name is cached for later calls, but a failed resolution leaves it
                // null, so the next call tries again.
                if (resolved == null) {
                    val info: ResolveInfo? = context.packageManager.resolveService(intent, 0)
                    val serviceInfo: ServiceInfo? = info?.serviceInfo
                    if (serviceInfo == null) {
                        Log.e(
                            "FirebaseMessaging",
                            "Failed to resolve target intent service, skipping classname enforcement"
                        )
                    } else {
                        val name: String? = serviceInfo.name
                        if (context.packageName == serviceInfo.packageName && name != null) {
                            // A relative name gets the package prefix: package "com.example.app"
                            // with ".MsgService" becomes "com.example.app.MsgService".
                            starter.serviceClassName = if (name.startsWith(".")) {
                                context.packageName + serviceInfo.name
                            } else {
                                serviceInfo.name
                            }
                            resolved = starter.serviceClassName
                        } else {
                            Log.e(
                                "FirebaseMessaging",
                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                        + serviceInfo.packageName + "/" + serviceInfo.name
                            )
                        }
                    }
                }
                resolved
            }
            if (className != null) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(className))
                }

                intent.setClassName(context.packageName, className)
            }
            try {
                // With wake lock permission the service is started wakefully; otherwise it is
                // started plainly and a delay is logged.
                val name: ComponentName? = if (starter.hasWakeLockPermission(context)) {
                    WakeLockHelper.startWakefulService(context, intent)
                } else {
                    val startService = context.startService(intent)

                    Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                    startService
                }
                // Result codes: -1 means the service started, 404 means no service matched, 401
                // means a SecurityException, and 402 means the start was refused with
                // IllegalStateException.
                if (name == null) {
                    Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                    404
                } else {
                    -1
                }
            } catch (e3: SecurityException) {
                Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e3)
                401
            } catch (e4: IllegalStateException) {
                Log.e("FirebaseMessaging", "Failed to start service while in background: " + e4)
                402
            }

        }
        2 -> OkHttpNetworkConnection.a(firstArg as OkHttpNetworkConnection, secondArg as NetworkRequest)
        else -> {
            val store = firstArg as EventStore
            val context = secondArg as Context
            val namespace = store.namespace
            // Each namespace has one cached helper, created under a lock on the class so that two
            // threads cannot both create one.
            val helper: EventDatabaseHelper = synchronized(EventDatabaseHelper) {
                val instances = EventDatabaseHelper.instances
                if (instances.containsKey(namespace)) {
                    instances[namespace]!!
                } else {
                    val databaseName =
                        "snowplowEvents-" + Regex("[^a-zA-Z0-9_]+").replace(namespace, "-") + ".sqlite"
                    EventDatabaseHelper.prepareDatabaseFile(context, databaseName)
                    // The application context keeps the cached helper independent of the caller's
                    // context lifetime.
                    val created = EventDatabaseHelper(context.applicationContext, databaseName)
                    instances[namespace] = created
                    created
                }
            }
            store.dbHelper = helper
            // The database is opened only when none is already open, and write-ahead logging is
            // enabled on that newly opened database.
            if (!store.isDatabaseOpen()) {
                val openHelper: SQLiteOpenHelper? = store.dbHelper
                val writableDatabase: SQLiteDatabase? = openHelper?.writableDatabase
                store.database = writableDatabase
                writableDatabase?.enableWriteAheadLogging()
            }

            // Logs the database path, which is null when no database could be opened.
            Logger.debug(EventStore.TAG, "DB Path: %s", store.database?.path)
            null
        }
    }
}
