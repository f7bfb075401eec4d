package no.norsatix.tienda.data.usecase.configuration

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.LanguagePickerAnalytics
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.mapper.mapLanguageItems
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.configuration.model.SelectedShop
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.feature.configuration.model.ShowSwitcherUiModel

class LanguagePickerUseCase(
    private val forceConfiguration: Boolean,
    private val configurationRepository: ConfigurationRepository,
    private val resourceHelper: ResourceHelper,
    private val appEvents: MutableSharedFlow<Any>,
    private val analyticsHelper: AnalyticsHelper,
) : BaseUseCase<ShowSwitcherUiModel> {

    /**
     * No replay, so results emitted before a subscriber arrives are lost.
     */
    private val siteChangeResult = MutableSharedFlow<DataResult<Boolean>>(replay = 0, extraBufferCapacity = 10)

    /**
     * Holds the country and language pairs selected by the user.
     */
    private val selectedByInteraction =
        MutableSharedFlow<Pair<String, String>>(replay = 1, extraBufferCapacity = 10)

    /**
     * This is the projection of our [selectedByInteraction] flow,
     * where we hold the default shop, listen to the language selection from the user,
     * and emit the values accordingly with enhanced [SelectedShop].
     */
    private val selectedShopFlow =
        MutableSharedFlow<SelectedShop>(replay = 1, extraBufferCapacity = 10)

    private val output = MutableSharedFlow<DataResult<ShowSwitcherUiModel>>(replay = 1, extraBufferCapacity = 10)

    /**
     * Buffer of one lets a retry signal be sent without suspending while another is pending.
     */
    private val retry = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    override val outputFlow: Flow<DataResult<ShowSwitcherUiModel>>
        get() = output

    /**
     * Both collectors run forever inside coroutineScope, so this suspends until the caller's scope
     * is cancelled; trackAnalytics therefore runs before it.
     */
    override suspend fun registerUseCase() {
        trackAnalytics()

        coroutineScope {
            launch { initOutputFlow() }
            launch { collectSelectedShop() }
        }
    }

    private fun trackAnalytics() {
        analyticsHelper.track(LanguagePickerAnalytics.changeCountryAndLanguageScreenViewEvent())
    }

    /**
     * Returns the saved user country and language if both are set.
     * If not we look at the suggested. If we don't have suggested, then we look at the sites and return the first item,
     * and without any site we fall back to the device locale.
     */
    private suspend fun defaultShop(): SelectedShop {
        // Reads only the current config snapshot; later config changes do not update the default
        // shop.
        val state = configurationRepository.getConfigState().first()
        val suggested = state?.configurationResultDto?.suggested
        val userCountry = configurationRepository.userCountry.value
        val userLanguage = configurationRepository.userLanguage.value
        return when {
            // Saved user values win only when both are set; one empty value falls through to
            // suggested.
            userCountry.isNotEmpty() && userLanguage.isNotEmpty() -> SelectedShop(
                countryCode = userCountry.lowercase(),
                languageCode = userLanguage.lowercase(),
                isCurrentlyInUse = true,
            )

            suggested != null -> SelectedShop(
                countryCode = suggested.country.lowercase(),
                languageCode = suggested.language.lowercase(),
                isCurrentlyInUse = true,
            )

            else -> {
                val locale = resourceHelper.locale
                state?.configurationResultDto?.sites?.firstOrNull()?.let {
                    SelectedShop(
                        countryCode = it.country.lowercase(),
                        languageCode = it.defaultLanguage?.lowercase().orEmpty(),
                    )
                } ?: SelectedShop(
                    countryCode = locale.country.lowercase(),
                    languageCode = locale.language.lowercase(),
                )
            }
        }
    }

    /**
     * Emits Loading once, then one Success per retry signal or shop change; any exception emits a
     * single Error and the chain restarts on the next retry signal.
     */
    private suspend fun initOutputFlow() {
        flow<DataResult<ShowSwitcherUiModel>> {
            emit(DataResult.Loading)

            emitAll(
                retry
                    .onStart { emit(Unit) }
                    .combine(selectedShopFlow) { _, selected ->
                        val languages = mapLanguageItems(
                            selected,
                            configurationRepository.getAvailableLanguages().value,
                        )
                        ShowSwitcherUiModel(
                            title = resourceHelper.getStringByLocale(
                                R.string.language_select_language_header,
                                selected.languageCode,
                            ),
                            showUpButton = forceConfiguration.not(),
                            locale = selected.languageCode,
                            items = languages,
                        )
                    }
                    .map { data -> DataResult.Success(data) }
            )
        }.retryWhen { throwable, _ ->
            emit(DataResult.Error(throwable))
            retry.first()
            true
        }.collect {
            // output has replay 1 and buffer 10, so tryEmit does not suspend the collector; late
            // subscribers still see the latest result.
            output.tryEmit(it)
        }
    }

    override suspend fun retry() {
        retry.tryEmit(Unit)
    }

    suspend fun confirmationClicked() {
        // Waits for the first shop, which is the replayed latest selection once the default has
        // been emitted.
        val selected = selectedShopFlow.first()
        saveChanges(selected)
    }

    /**
     * Whether the language of this shop differs from the saved user language.
     */
    private fun SelectedShop.isLanguageChanged(): Boolean {
        return configurationRepository.userLanguage.value != languageCode
    }

    private suspend fun saveChanges(selected: SelectedShop) {
        val isLanguageChanged = selected.isLanguageChanged()
        val savedLanguageCode = configurationRepository.userLanguage.value
        // A blank saved language means nothing was chosen before, so no change event is tracked.
        if (isLanguageChanged && savedLanguageCode.isNotBlank()) {
            analyticsHelper.track(
                LanguagePickerAnalytics.changeLanguage(
                    fromLanguage = savedLanguageCode,
                    toLanguage = selected.languageCode
                )
            )
        }

        val event: AppEvent<DataResult<Boolean>> = ConfigEvent.SaveLanguage(
            countryCode = selected.countryCode,
            languageCode = selected.languageCode,
            byUser = true
        )
        // tryEmit can drop the event if appEvents has no buffer space, in which case the await
        // below relies on the event being handled elsewhere.
        appEvents.tryEmit(event)
        siteChangeResult.tryEmit(DataResult.Loading)
        // Maps the save result to a Boolean flag; Loading passes through unchanged.
        val result = when (val eventResult = event.result.await()) {
            is DataResult.Error -> DataResult.Error(eventResult.exception, eventResult.description)
            is DataResult.Success -> DataResult.Success(true)
            DataResult.Loading -> DataResult.Loading
        }
        siteChangeResult.tryEmit(result)
    }

    suspend fun languageSelected(countryCode: String, languageCode: String) {
        // Suspends until collectSelectedShop has emitted the default shop, since selectedShopFlow
        // starts empty.
        val selected = selectedShopFlow.first()
        // Re-picking the current country and language emits nothing, so selection and analytics stay
        // unchanged.
        if (selected.countryCode != countryCode || selected.languageCode != languageCode) {
            selectedByInteraction.tryEmit(countryCode to languageCode)
        }
    }

    /**
     * Emits the default shop first, then maps every user selection onto the available languages of the selected
     * country, falling back to the default shop when the country is not available.
     */
    private suspend fun collectSelectedShop() {
        flow<SelectedShop> {
            // Computed once per collection; every later selection is derived from this value, not
            // from the repository state at selection time.
            val defaultShop = defaultShop()
            emit(defaultShop)
            emitAll(
                selectedByInteraction
                    .map { (selectedCountry, selectedLanguage) ->
                        val matchedCountry = configurationRepository.getAvailableLanguages().value
                            .firstOrNull { it.countryCode == selectedCountry }

                        // A country absent from the available languages falls back to the default
                        // shop rather than keeping the previous selection.
                        matchedCountry?.let { site ->
                            val languageToSelect = selectedLanguage.takeIf { language ->
                                site.languages.any { it.code == language }
                            }
                                ?: site.languages.first().code

                            languageToSelect?.let { language ->
                                defaultShop.copy(
                                    countryCode = selectedCountry,
                                    languageCode = language,
                                    isCurrentlyInUse = selectedCountry == defaultShop.countryCode &&
                                            language == defaultShop.languageCode,
                                    isByUser = true,
                                )
                            }
                        } ?: defaultShop
                    }
            )
        }.collect { selected ->
            selectedShopFlow.tryEmit(selected)
        }
    }
}
