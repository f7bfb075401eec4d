/*
 * Draws the Dinner Bank sort control as a text button with a down-chevron icon. It does not sort
 * anything itself: a tap passes the sort options to the caller through onEvent.
 */
package no.norsatix.tienda.feature.recipe.dinnerBank

import androidx.compose.foundation.layout.padding
import no.norsatix.tienda.feature.products.filter.filterandsort.SortData
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun DinnerBankSortButton(
    title: String,
    sortData: ImmutableList<SortData>,
    resourceHelper: ResourceHelper,
    onEvent: (DinnerBankEvent) -> Unit
) {
    // The full sortData list goes with the event, so the handler gets the options it needs without
    // looking them up again.
    TextButton(
        onClick = {
            onEvent.invoke(DinnerBankEvent.SortButtonClicked(sortData))
        },
        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding)
    ) {
        Text(
            modifier = Modifier.padding(end = SpacingTokens.iconGap),
            text = title,
            style = TiendaTheme.typography.buttonLabel
        )
        // The icon's content description is read through resourceHelper, so screen readers
        // announce that string rather than the title text.
        Icon(
            painter = painterResource(id = R.drawable.dls_chevron_down),
            contentDescription = resourceHelper.getString(R.string.section_listing_empty_state_clear_filter_button_title),
            modifier = Modifier.size(20.dp),
            tint = TiendaTheme.semanticColors.icon.tint
        )
    }

}
