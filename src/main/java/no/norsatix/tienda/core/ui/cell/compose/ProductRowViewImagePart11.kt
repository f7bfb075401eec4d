/*
 * Pads the start edge of the given modifier by `SpacingScale.g`.
 */
package no.norsatix.tienda.core.ui.cell.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.SpacingScale

  object ProductRowViewImagePart11 {
    @Composable
    operator fun invoke(underCondition: Modifier): Modifier
    {
      return  underCondition
                    .padding(start = SpacingScale.g)

    }

}
