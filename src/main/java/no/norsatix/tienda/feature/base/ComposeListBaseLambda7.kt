/*
 * Draws one TiendaPrimaryButton labelled "click" with a no-op click handler;
 * ComposeListBaseLambda8 uses it as its bottom bar.
 */
package no.norsatix.tienda.feature.base

import androidx.compose.runtime.Composable
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton

object ComposeListBaseLambda7 {
    @Composable
    internal fun lambda7(
    ) {
        TiendaPrimaryButton(
            text = "click",
            onClick = {
                // This is a empty lambda.
            }
        )
    }
}
