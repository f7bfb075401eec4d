/*
 * Loads the user's preferences once at construction, and again on retry, into a toggle group
 * published as the screen state. A separate set of selected ids is seeded from that load. Toggle
 * events flip ids in this set, and the whole set is written back. Events are ignored in preview
 * mode.
 */
package no.norsatix.tienda.feature.profile.preferences

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.safeMapResultTo
import no.norsatix.tienda.data.mapper.mapToUI
import no.norsatix.tienda.data.repository.user.UserRepository

class PreferencesViewModel internal constructor(
    private val isPreview: Boolean,
    private val userRepository: UserRepository,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<ToggleGroup>() {

    /**
     * Changes apply to this set, not to the toggle group already in state.
     */
    private val selectedIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    init {
        getData()
    }

    private fun getData() = viewModelScope.launch {
        val result = userRepository
            .getPreferences(isPreview)
            .safeMapResultTo { preferencesDto ->
                val toggleGroup = preferencesDto.mapToUI(resourceHelper)
                // Copying into a set collapses duplicate ids, so toggling works purely by
                // membership.
                selectedIds.value = toggleGroup.selectedIds.toSet()
                toggleGroup
            }
        state.value = when (result) {
            is DataResult.Error -> UiModel.Failed()
            // An error result keeps no detail; it only becomes a Failed model.
            DataResult.Loading -> UiModel.Loading()
            is DataResult.Success -> UiModel.Success(result.data)
        }
    }

    override fun retry() {
        showLoading()
        getData()
    }

    override fun onEvent(event: AssortmentEvent) {
        // Preview instances never write preferences back, and any other event type is dropped.
        if (event !is PreferenceChangedEvent || isPreview) {
            return
        }
        viewModelScope.launch {
            selectedIds.changeValue { toggleSelection(event, it) }
            // The full updated set is saved after each toggle, not just the changed id.
            selectedIds.value.let { userRepository.setPreferences(it) }
        }
    }

    // Adds the event's id to the selection if absent, removes it otherwise
    private fun toggleSelection(event: AssortmentEvent, set: Set<String>): Set<String> {
        val selection = set.toMutableSet()
        // This cast relies on onEvent having already checked the type.
        event as PreferenceChangedEvent
        if (selection.contains(event.id)) {
            selection.remove(event.id)
        } else {
            selection.add(event.id)
        }
        return selection
    }

    data class PreferenceChangedEvent(val id: String) : AssortmentEvent
}
