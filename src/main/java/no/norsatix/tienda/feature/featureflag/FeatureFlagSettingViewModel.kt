/*
 * Turns the FeatureManager's feature stream into a grouped list of settings and writes user
 * changes back as local overrides. Each emission is split into experiments, flags and app
 * settings. Each group is sorted by key and gets a title row only when it is not empty. The groups
 * are joined in that fixed order, wrapped in UiModel.Success and handed to BaseViewModel via
 * dataFlow(). FeatureChangeEvent stores or clears an override, and other events are ignored.
 */
package no.norsatix.tienda.feature.featureflag

import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.flow.map

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.feature.featureflag.model.FeatureChangeEvent
import no.norsatix.tienda.feature.featureflag.model.FeatureFlag
import no.norsatix.tienda.feature.featureflag.model.FeatureFlagType

class FeatureFlagSettingViewModel(
    private val featureManager: FeatureManager,
) : BaseViewModel<List<GenericListItem>>() {

    init {
        // Experiments and flags pass default, remote and local. App settings pass only their own
        // value as local, so their value and remote fields stay null.
        featureManager.featuresFlow.map { features ->
            UiModel.Success(
                features.filterIsInstance<Feature.Experiment>()
                    .map { it.value.map(it.key, it.default, it.remote, it.local) }
                    .sortedBy { it.key }
                    .appendGroupTitle("Experiments") +
                        features.filterIsInstance<Feature.Flag>()
                            .map { it.value.map(it.key, it.default, it.remote, it.local) }
                            .sortedBy { it.key }
                            .appendGroupTitle("Flags") +
                        features.filterIsInstance<Feature.AppSetting>()
                            .map { it.value.map(it.key, local = it.value) }
                            .sortedBy { it.key }
                            .appendGroupTitle("App Settings"),
            )
        }.dataFlow()
    }

    /**
     * An empty group adds nothing, not even its header; with no experiments, the list starts
     * directly with the "Flags" title row.
     */
    private fun List<GenericListItem>.appendGroupTitle(title: String): List<GenericListItem> =
        if (this.isNotEmpty()) {
            listOf(FeatureFlagType(title)) + this
        } else {
            this
        }

    /**
     * The receiver's variant picks the FeatureFlag subtype and supplies its data. The optional
     * values go through the matching asX conversion, and null stays null. The remote and local
     * arguments are passed to the constructor in swapped positions.
     */
    private fun Feature.Value.map(
        key: String,
        value: Feature.Value? = null,
        remote: Feature.Value? = null,
        local: Feature.Value? = null,
    ): FeatureFlag {
        return when (this) {
            is Feature.Value.BooleanValue -> FeatureFlag.BooleanType(
                key,
                this.data,
                value?.asBoolean(),
                local?.asBoolean(),
                remote?.asBoolean(),
            )
            is Feature.Value.IntValue -> FeatureFlag.IntType(
                key,
                this.data,
                value?.asInt(),
                local?.asInt(),
                remote?.asInt(),
            )
            is Feature.Value.StringValue -> FeatureFlag.StringType(
                key,
                this.data,
                value?.asString(),
                local?.asString(),
                remote?.asString(),
            )
        }
    }

    /**
     * A null value in FeatureChangeEvent clears the feature's local override by key. A non-null
     * value replaces it.
     */
    override fun onEvent(event: AssortmentEvent) {
        if (event is FeatureChangeEvent) {
            val value = event.value
            if (value != null) {
                featureManager.updateLocalValue(event.feature.key, value)
            } else {
                featureManager.clearLocalValue(event.feature.key)
            }
        }
    }
}
