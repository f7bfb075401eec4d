/*
 * Chooses which subscription to render for one layer as a four-argument Compose callback. When the
 * consent value is false and the controller's current value is not the selected layer, the given
 * subscription is swapped for the last equal entry in the live list, so a subscription missing
 * from that list draws nothing.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import androidx.constraintlayout.helper.widget.Layer
import kotlin.jvm.internal.Lambda as LambdaBase

public class LayerSelectionLambda(
    @JvmField public val mapState: ScrollController,
    @JvmField public val selectedLayer: Subscription,
    @JvmField public val saveableStateHolder: SaveableStateHolder,
    @JvmField public val consentSource: ConsentSource,
    @JvmField public val layers: LiveState,
) : LambdaBase<Unit>(4), QuadFunction<Layer, Subscription?, Composer, Int, Unit> {

    override fun invoke(layer: Layer, subscription: Subscription?, composer: Composer, changed: Int) {
        var shown = subscription
        val isSelected = mapState.current.value == selectedLayer
        // A selected layer or a true consent value skips the lookup, so a null subscription then
        // also renders nothing.
        if (!(consentSource.value as Boolean) && !isSelected) {
            // Use the last matching entry still present in the list, or nothing
            @Suppress("UNCHECKED_CAST")
            shown = (layers.value as List<Subscription>).lastOrNull { shown == it }
        }
        if (shown != null) {
            val content = ComposableLambdas.rememberLambda(-1263531443, LayerContentLambda(shown, layer), composer)
            LayerContentHost.show(shown, saveableStateHolder, content, composer, 384)
        }
    }
}
