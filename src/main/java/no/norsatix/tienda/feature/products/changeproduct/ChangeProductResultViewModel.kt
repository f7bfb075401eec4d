package no.norsatix.tienda.feature.products.changeproduct

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ChangeProductResultViewModel : ViewModel() {
    /**
     * Without replay, late collectors miss earlier results; the one-slot buffer lets a single emit
     * succeed without a waiting collector.
     */
    val alternateSelected = MutableSharedFlow<ProductChangeResult>(replay = 0, extraBufferCapacity = 1)
}
