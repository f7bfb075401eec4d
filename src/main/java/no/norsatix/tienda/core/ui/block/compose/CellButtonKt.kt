/*
 * Maps a block's ActionButton model onto the shared KButton. The public TiendaButton takes the
 * title, type, size, state, navigation and an optional icon id from the model and passes them to a
 * private overload. That overload wraps the click so the caller gets the item's Navigation instead
 * of a bare click event.
 */
package no.norsatix.tienda.core.ui.block.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi

@Composable
fun TiendaButton(
    item: BlockButtonUi.ActionButton,
    click: (Navigation) -> Unit,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = SpacingTokens.medium)
) {
    // Only a VectorResource leading icon gives an icon id. Any other ImageUi kind, or null,
    // becomes null, so the button is drawn without an icon.
    val resource = item.leadingIcon as? ImageUi.VectorResource
    TiendaButton(
        title = item.title,
        type = item.type,
        size = item.size,
        state = item.state,
        leadingIconId = resource?.id,
        onClick = click,
        navigation = item.navigation,
        modifier = modifier
    )
}

@Composable
private fun TiendaButton(
    title: String,
    type: KButtonType,
    size: KButtonSize,
    state: KButtonState,
    leadingIconId: Int?,
    navigation: Navigation,
    onClick: (Navigation) -> Unit,
    modifier: Modifier = Modifier
        .padding(horizontal = SpacingTokens.medium)
) {
    // The lambda captures navigation, so each click calls onClick with the navigation of the item
    // this button was built from.
    KButton(
        text = title,
        size = size,
        type = type,
        state = state,
        iconRes = leadingIconId,
        onClick = { onClick(navigation) },
        modifier = modifier
    )
}
