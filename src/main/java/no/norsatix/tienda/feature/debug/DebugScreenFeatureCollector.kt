package no.norsatix.tienda.feature.debug

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import no.norsatix.tienda.data.repository.base.feature.model.Feature

// Stores the app version feature's value in the screen's version state when present.
internal class DebugScreenFeatureCollector(
    private val versionDelegate: MutableState<String>,
) : FlowCollector<Feature?> {

    /**
     * A null feature, a null value or a value that is not a string leaves the previously shown
     * version untouched.
     */
    override suspend fun emit(value: Feature?) {
        value?.value?.asString()?.let { versionDelegate.value = it }
    }
}
