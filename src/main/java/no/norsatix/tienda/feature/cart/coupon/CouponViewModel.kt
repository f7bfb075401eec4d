/*
 * Drives the coupon popup: init passes CouponUseCase to handleUseCase and sets the state to idle,
 * an apply event launches a submission in viewModelScope, and trackScreenView records an analytics
 * screen view in popup style.
 */
package no.norsatix.tienda.feature.cart.coupon

import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.ScreenViewEvent
import no.norsatix.tienda.analytics.events.ScreenViewNavigationStyle
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.common.viewmodel.handleUseCase
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel

class CouponViewModel(
    private val couponUseCase: CouponUseCase,
    private val resourceHelper: ResourceHelper,
    private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<Boolean>() {

    init {
        handleUseCase(couponUseCase)
        reset()
    }

    override fun onEvent(event: AssortmentEvent) {
        // Events other than CouponApply are ignored; each apply launches its own coroutine, so
        // repeated taps can run submissions at the same time.
        when (event) {
            is CouponEvents.CouponApply -> viewModelScope.launch { couponUseCase.submitCoupon(event.couponCode) }
        }
    }

    /**
     * Puts the screen back to Idle, replacing any coupon result shown before.
     */
    fun reset() {
        state.value = UiModel.Idle()
    }

    fun trackScreenView() {
        analyticsHelper.track(
            ScreenViewEvent(
                screenName = resourceHelper.getString(R.string.analytics_screen_coupon),
                navigationStyle = ScreenViewNavigationStyle.POPUP,
            ),
        )
    }
}
