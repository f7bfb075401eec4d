/*
 * Loads the user's referral details when created and again on each retry, publishing the outcome
 * into the inherited state. Collecting the flow starts a trace and sets loading, fetches from the
 * repository, maps the result to a UI model, then stops the trace and stores that model.
 */
package no.norsatix.tienda.feature.referral

import androidx.lifecycle.viewModelScope

import com.belretec.messenger.support.AssortmentEvent

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.feature.referral.model.ReferralsDetails

class ReferralsViewModel internal constructor(
    private val userRepository: UserRepository,
    private val resourceHelper: ResourceHelper
) : BaseViewModel<ReferralsDetails>() {
    /**
     * Cold flow, so every collection repeats the fetch and the start step.
     */
    private val dataFlow = flow {
        emit(userRepository.getReferralsDetail())
    }.onStart {
        startTrace()
        state.value = UiModel.Loading()
    }.map {
        // Any error shows one generic localized message; success passes the page title along with
        // the data.
        when (it) {
            is DataResult.Error -> UiModel.Failed(resourceHelper.getString(R.string.data_status_generic_fail))
            is DataResult.Success -> UiModel.Success(it.data, it.data.pageTitle)
            DataResult.Loading -> UiModel.Loading()
        }
    }.onEach {
        stopTrace()
        state.value = it
    }

    init {
        retry()
    }

    override fun onEvent(event: AssortmentEvent) {
        // no-op
    }

    override fun retry() {
        viewModelScope.launch {
            dataFlow.collect()
        }
    }
}
