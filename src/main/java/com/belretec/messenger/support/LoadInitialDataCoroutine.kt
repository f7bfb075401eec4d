/*
 * Suspends until the view model's stored preferences emit their first value, then pushes that map,
 * converted, into the view model as loaded state.
 */
package com.belretec.messenger.support

class LoadInitialDataCoroutine(private val viewModel: PreferencesViewModel) {

    suspend fun invokeSuspend() {
        val data = viewModel.stage.data
        val preferences = FlowOps.first(data) as StoredPreferences
        PreferencesViewModel.updateState(
            viewModel,
            LoadedPreferences(PreferenceMapping.convert(preferences.asMap()), true),
        )
    }
}
