/*
 * Submits a coupon code to the cart service and publishes progress on a shared flow: first
 * Loading, then the service's result.
 */
package no.norsatix.tienda.feature.cart.coupon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.usecase.base.BaseUseCase
import no.norsatix.tienda.data.usecase.base.TraceableUseCase

class CouponUseCase(
    private val cartService: CartService,
) : TraceableUseCase(), BaseUseCase<Boolean> {

    /**
     * Replay 1 hands the latest result to new collectors, and five extra buffer slots let tryEmit
     * succeed while collectors lag.
     */
    private val output: MutableSharedFlow<DataResult<Boolean>> = MutableSharedFlow(1, 5)

    override val outputFlow: Flow<DataResult<Boolean>> = output

    override suspend fun registerUseCase() {}

    suspend fun submitCoupon(couponCode: String) {
        output.tryEmit(DataResult.Loading)
        val result = cartService.requestCoupon(couponCode)
        output.tryEmit(result)
    }
}
