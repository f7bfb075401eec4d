/*
 * Keeps the app's feature list, loading it from shared preferences as JSON and writing it back
 * whenever it changes. On load, stored entries are merged with the defaults passed in, and
 * defaults missing from storage are appended. If reading or parsing fails, the defaults alone are
 * used. The cloud step only passes the local list through, and a set simply replaces the list.
 */
package no.norsatix.tienda.data.repository.base.feature.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.norsatix.tienda.data.repository.base.datasource.BasicDataSource
import no.norsatix.tienda.data.repository.base.datasource.DataSourceChange
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver

/**
 * When local data is loaded, merges default values (if any) into this list.
 */
class FeatureDataSource(
    applicationLifeCycleObserver: ApplicationLifeCycleObserver,
    private val defaultValues: List<Feature> = emptyList(),
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : BasicDataSource<List<Feature>?>(
    mustWaitForCloud = true,
    appLifeCycleObserver = applicationLifeCycleObserver
) {
    init {
        // Runs after the constructor properties are assigned, so the init flows can already read
        // defaultValues and sharedPreferenceHelper.
        startInitialization()
    }

    override suspend fun onDataChanged(newData: List<Feature>?): List<Feature>? {
        newData?.let {
            // A null list is not persisted, so the previously stored JSON stays while the base
            // handling still runs.
            sharedPreferenceHelper.saveFeatureData(Json.encodeToString(
                newData
            ))
        }
        return super.onDataChanged(newData)
    }

    /**
     * There is no remote fetch: the cloud step re-emits the local result unchanged.
     */
    override fun getCloudInitFlow(localData: List<Feature>?): Flow<List<Feature>?> =
        flowOf(localData)

    override fun getLocalInitFlow(): Flow<List<Feature>> = flow {
        // Experiments and flags take the default value; app settings keep the stored one,
        // except the app version, which is replaced by its default
        val local = Json
            .decodeFromString<List<Feature>>(sharedPreferenceHelper.featureData).map { feature ->
                defaultValues.firstOrNull { it.key == feature.key }?.let { default ->
                    when (feature) {
                        is Feature.Experiment -> feature.copy(default = default.value)
                        is Feature.Flag -> feature.copy(default = default.value)
                        is Feature.AppSetting ->
                            if (feature.key != FeatureIdentifier.AppSetting.AppVersion.key)
                                feature
                            else
                                default
                    }
                } ?: feature
            }
            .toMutableList()

        // Add any default values which weren't previously available locally
        local += defaultValues.filter { defaultValue ->
            local.none { feature -> defaultValue.key == feature.key }
        }

        // Example: stored [a, b] with defaults [b', c] gives [a, b merged with b', c], keeping
        // stored order and appending new defaults last.
        emit(local.toList())
    }.catch {
        // Any failure, such as missing or malformed stored JSON, falls back to the defaults list
        // exactly as given.
        emit(defaultValues)
    }

    /**
     * A set replaces the whole list with the new data and ignores oldData.
     */
    override suspend fun onSetData(
        oldData: List<Feature>?,
        change: DataSourceChange.Set<List<Feature>?>
    ): List<Feature>? = change.newData
}
