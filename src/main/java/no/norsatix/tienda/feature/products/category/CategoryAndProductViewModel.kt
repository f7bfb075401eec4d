/*
 * Backs a category-and-product list screen whose state is a GenericListUi. Construction starts
 * CategoryAndProductUseCase in viewModelScope through handleUseCase, so work begins as soon as the
 * ViewModel exists, and retry later calls that same use case instance.
 */
package no.norsatix.tienda.feature.products.category

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.usecase.category.CategoryAndProductUseCase

class CategoryAndProductViewModel(
    private val imageLoader: ImageLoader,
    val categoryAndProductUseCase: CategoryAndProductUseCase,
    configurationRepository: ConfigurationRepository,
    val resourceHelper: ResourceHelper,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<GenericListUi>() {

    /**
     * Evaluated once when the ViewModel is built, so a configuration change afterwards is not
     * picked up by this instance.
     */
    val favoritesEnabled = configurationRepository.isFeatureEnabled(FeatureIdentifier.Experiment.ForYouTab)

    init {
        // Runs the use case and maps its results into the UI state
        viewModelScope.launch {
            handleUseCase(categoryAndProductUseCase)
        }
    }

    override fun onEvent(event: AssortmentEvent) {
    }

    override fun retry() {
        viewModelScope.launch {
            // Launched in viewModelScope, so a retry still running is cancelled when the ViewModel
            // is cleared.
            categoryAndProductUseCase.retry()
        }
    }
}
