package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.HK
import com.belretec.messenger.support.fE0
import com.belretec.messenger.support.kT0
import no.norsatix.tienda.core.common.ui.extensions.isEmptyOrLastIndex

@Composable
fun DefaultTiendaSpaceDivider(
    index: Int,
    listItems: fE0,
    height: Dp = kT0.e,
    backgroundRole: HK? = null,
    additionalCheck: (() -> Boolean)? = null,
) {
    // Emits nothing at all when skipped, so no empty gap is laid out.
    if (!isDividerNeeded(listItems, index, additionalCheck)) {
        return
    }

    Spacer(
        modifier =
            if (backgroundRole != null) {
                Modifier
                    .fillMaxWidth()
                    .background(backgroundRole.a)
                    .height(height)
                    ?: Modifier.fillMaxWidth().height(height)
            } else {
                Modifier.fillMaxWidth().height(height)
            },
    )
}

/**
 * No divider for an empty list or after the last index. additionalCheck runs only when that list
 * check passes.
 */
@Composable
private fun isDividerNeeded(
    listItems: fE0,
    index: Int,
    additionalCheck: (() -> Boolean)?,
): Boolean = !listItems.isEmptyOrLastIndex(index) && (additionalCheck == null || additionalCheck())
