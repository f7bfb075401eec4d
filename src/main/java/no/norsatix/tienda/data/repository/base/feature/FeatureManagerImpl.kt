/*
 * Stores features in a data source and routes every write through one shared flow of pending
 * changes. Setters only emit a change; a coroutine started at construction collects each one,
 * wraps it in a data-source update that rewrites the list, awaits it and logs failures. Reads go
 * straight to the data source, as a stream of non-null lists or a lookup in the current snapshot.
 */
package no.norsatix.tienda.data.repository.base.feature

import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange
import no.norsatix.tienda.data.repository.base.feature.data.FeatureDataSource
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

internal class FeatureManagerImpl(
    private val appLifeCycleObserver: ApplicationLifeCycleObserver,
    private val dataProvider: FeatureDataSource
) : FeatureManager {

    /**
     * Replay of one hands the collector an update emitted before it subscribes.
     */
    private val updateChannel = MutableSharedFlow<FeatureUpdate>(replay = 1, extraBufferCapacity = 10)

    init {
        appLifeCycleObserver.launch {
            updateChannel.collect { update ->
                appLifeCycleObserver.launch {
                    val dataUpdate = DataSourceChange.Update<List<Feature>?> { data ->
                        applyChange(update, data)
                    }
                    try {
                        dataProvider.modifyData(dataUpdate)
                        // Errors thrown by modifyData or while awaiting completion are logged and
                        // swallowed, so a failed change never reaches the caller that queued it.
                        dataUpdate.completion.await()
                    } catch (e: Exception) {
                        Timber.e(e, "update property failed: $dataUpdate")
                    }
                }
            }
        }
    }

    override val featuresFlow: Flow<List<Feature>> =
        dataProvider.getData_2().mapNotNull { it }

    /**
     * Turns a queued change into the new list; a single-key Update on a null list yields null,
     * whereas a BatchUpdate decides for itself what to do with null.
     */
    private fun applyChange(change: FeatureUpdate, data: List<Feature>?): List<Feature>? {
        return when (change) {
            is FeatureUpdate.Update -> {
                val list = data?.toMutableList()
                list?.update(change.key, change.action)
                list
            }
            is FeatureUpdate.BatchUpdate -> {
                change.action(data?.toMutableList())
            }
        }
    }

    /**
     * Queues one change that upserts every map entry by key; with no existing list it starts from
     * an empty one, so setRemoteFlags(mapOf("a" to true)) on null data produces a one-element list
     * holding Flag a.
     */
    private fun batchUpdate(features: Map<String, Any>, action: (String, Any, Feature?) -> Feature) {
        updateChannel.tryEmit(
            FeatureUpdate.BatchUpdate { data ->
                val list = data ?: mutableListOf()
                features.map { entry ->
                    list.update(entry.key) {
                        action(entry.key, entry.value, it)
                    }
                }
                list
            }
        )
    }

    /**
     * Replaces the first feature with this key, passing the old one to action, or appends
     * action(null) when none matches; with keys [x, y], updating z appends at index 2.
     */
    private fun MutableList<Feature>.update(key: String, action: (Feature?) -> Feature) {
        val index = indexOfFirst { it.key == key }
        when {
            index == -1 -> add(action(null))
            else -> set(index, action(get(index)))
        }
    }

    override fun setRemoteExperiments(experiments: Map<String, Any>) {
        batchUpdate(experiments) { key, value, feature -> experimentFor(key, value, feature) }
    }

    override fun setRemoteFlags(flags: Map<String, Any>) {
        batchUpdate(flags) { key, value, feature -> flagFor(key, value, feature) }
    }

    private fun experimentFor(key: String, value: Any, feature: Feature?): Feature.Experiment {
        // Only remote is replaced on an existing experiment, so its local override survives; a
        // non-experiment stored under the same key is swapped for a new Experiment.
        return (feature as? Feature.Experiment)?.copy(remote = Feature.createValue(value))
            ?: Feature.Experiment(key, remote = Feature.createValue(value))
    }

    private fun flagFor(key: String, value: Any, feature: Feature?): Feature.Flag {
        return (feature as? Feature.Flag)?.copy(remote = Feature.createValue(value))
            ?: Feature.Flag(key, remote = Feature.createValue(value))
    }

    /**
     * The lambda runs later in the collector, so a missing key throws there and is logged instead
     * of reaching this caller.
     */
    override fun updateLocalValue(key: String, value: Any) {
        updateChannel.tryEmit(
            FeatureUpdate.Update(key) { feature ->
                when (feature) {
                    is Feature.AppSetting -> feature.copy(value = Feature.createValue(value))
                    is Feature.Experiment -> feature.copy(local = Feature.createValue(value))
                    is Feature.Flag -> feature.copy(local = Feature.createValue(value))
                    null -> throw IllegalArgumentException("Cannot clear local value since there is no feature with key $key")
                }
            }
        )
    }

    override fun clearLocalValue(key: String) {
        updateChannel.tryEmit(
            FeatureUpdate.Update(key) { feature ->
                when (feature) {
                    is Feature.AppSetting -> throw IllegalArgumentException("Cannot clear value of an app setting - there is no fallback value for those")
                    is Feature.Experiment -> feature.copy(local = null)
                    is Feature.Flag -> feature.copy(local = null)
                    null -> throw IllegalArgumentException("Cannot clear local value since there is no feature with key $key")
                }
            }
        )
    }

    override fun getFeature(feature: FeatureIdentifier): Feature? {
        // Until the source reports initialized this returns null, so isFeatureEnabled falls back
        // to its default.
        return if (dataProvider.isInitialized.value) {
            dataProvider.getData()
                ?.firstOrNull { it.key == feature.key }
        } else {
            null
        }
    }
}
