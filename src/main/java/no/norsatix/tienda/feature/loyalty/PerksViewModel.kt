/*
 * Turns perks use case results into screen states and routes screen events to a retry or a bottom
 * sheet emission. The mapping is registered through handleUseCase during construction, so each
 * later DataResult becomes Loading, Failed, Empty or Success. Bottom sheet requests travel on
 * their own shared flow, apart from the screen state.
 */
package no.norsatix.tienda.feature.loyalty

import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.data.usecase.perks.PerksUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.feature.cart.ui.OpenCouponBottomSheet
import no.norsatix.tienda.feature.loyalty.model.PerksUiModel
import no.norsatix.tienda.feature.loyalty.ui.RetryPerks

class PerksViewModel(
    private val perksUseCase: PerksUseCase,
) : BaseViewModel<PerksUiModel>() {
    /**
     * One buffer slot lets tryEmit succeed while a collector is busy; with no subscriber and no
     * replay, an emission is dropped.
     */
    private val _bottomSheetFlow = MutableSharedFlow<LoyaltyBottomSheet>(extraBufferCapacity = 1)
    val bottomSheetFlow: SharedFlow<LoyaltyBottomSheet> = _bottomSheetFlow.asSharedFlow()

    init {
        handleUseCase(perksUseCase) { result ->
            when (result) {
                is DataResult.Success -> {
                    // A null stamp card counts as having no slots, so that alone never prevents
                    // Empty.
                    val perks = result.data
                    // Loaded perks count as empty when there is nothing at all to show.
                    if (perks.topPerks.isNullOrEmpty() &&
                        perks.coupons.isNullOrEmpty() &&
                        perks.deliveryCoupons.isNullOrEmpty() &&
                        perks.displayedStampCard?.stampSlots.isNullOrEmpty() &&
                        perks.giftCards.isEmpty()
                    ) UiModel.Empty() else UiModel.Success(perks)
                }
                is DataResult.Error -> UiModel.Failed(message = result.description)
                DataResult.Loading -> UiModel.Loading()
            }
        }
    }

    override fun onEvent(event: AssortmentEvent) {
        viewModelScope.launch {
            // Events of any other type are ignored.
            when (event) {
                is RetryPerks -> perksUseCase.retry()
                is OpenCouponBottomSheet -> _bottomSheetFlow.tryEmit(LoyaltyBottomSheet.CouponBottomSheet)
                is DismissBottomSheet -> _bottomSheetFlow.tryEmit(LoyaltyBottomSheet.NoBottomSheet)
            }
        }
    }
}
