/*
 * Shows a bottom sheet explaining doorstep delivery, with a header, a tinted illustration, a
 * title, a helper text and a close button. The public composable resolves strings through an
 * injected ResourceHelper and turns closing into popping the navigator's back stack. The private
 * composable only renders and reports closing through a callback. The header and the button both
 * call that same callback, so either one dismisses the sheet in the same way.
 */
package no.norsatix.tienda.feature.orderDetails.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.belretec.messenger.support.Spacing
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.BottomSheetHeader
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import org.koin.compose.koinInject

@Composable
private fun OrderTrackerDoorstepInfo(
    helper: ResourceHelper,
    onClose: () -> Unit,
) {
    val theme = TiendaTheme
    // Taken once so the header, image, texts and button all share one horizontal inset. Changing
    // it moves every element together.
    val spacing = Spacing.medium
    Column(
        modifier = Modifier
            .background(theme.semanticColors.background.surface)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is left empty. The header's event payload is ignored, and any event it sends
        // is treated as a close.
        BottomSheetHeader(
            title = "",
            topPadding = spacing,
            onEvent = { onClose() },
        )
        // No content description is set, so screen readers skip the picture and the title text
        // carries the meaning. The tint makes the drawable follow the theme's primary icon colour.
        Image(
            modifier = Modifier
                .height(TiendaDimensions.bannerSmall)
                .padding(horizontal = spacing),
            painter = painterResource(id = R.drawable.ic_delivery_box_doorstep),
            contentDescription = null,
            colorFilter = ColorFilter.tint(theme.semanticColors.icon.primary),
        )
        // The gaps are uneven on purpose: large before the title, extra small between title and
        // body, and extra large before the button. This groups the two texts together.
        CellSpacer(Spacing.large)
        Text(
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth(),
            text = helper.getString(R.string.common_label_doorstep_delivery),
            style = theme.typography.title,
        )
        CellSpacer(Spacing.extraSmall)
        Text(
            modifier = Modifier.padding(horizontal = spacing).fillMaxWidth(),
            text = helper.getString(R.string.doorstep_delivery_set_up_access_confirmation_helper_text),
            style = theme.typography.body,
        )
        CellSpacer(Spacing.extraLarge)
        TiendaPrimaryButton(
            text = helper.getString(R.string.common_close),
            onClick = onClose,
            modifier = Modifier.padding(horizontal = spacing),
        )
        CellSpacer(Spacing.large)
    }
}

/**
 * The helper defaults to a Koin lookup, so navigation callers only supply the navigator. Closing
 * pops one entry off the back stack.
 */
@Composable
fun OrderTrackerDoorstepInfoBottomSheet(
    navigator: DestinationsNavigator,
    helper: ResourceHelper = koinInject(),
) = OrderTrackerDoorstepInfo(
    helper = helper,
    onClose = { navigator.popBackStack() },
)
