/*
 * A property delegate that creates one preferences DataStore per delegate instance on first read.
 * Every later read returns that same store.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()

    /**
     * Volatile lets the read outside the lock see a store that another thread has fully assigned.
     */
    @Volatile
    private var store: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking: the fast path skips the lock once store is set. The second check
        // inside the lock means that if two threads race, only one store is created.
        return store ?: synchronized(lock) {
            if (store == null) {
                // The application context, not thisRef, is passed to produceMigrations and
                // captured by produceFile.
                val applicationContext = thisRef.applicationContext
                store = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = { applicationContext.preferencesDataStoreFile(name) }
                )
            }

            // This is non-null here because it was either already set or assigned just above while
            // holding the lock.
            store!!
        }
    }
}
