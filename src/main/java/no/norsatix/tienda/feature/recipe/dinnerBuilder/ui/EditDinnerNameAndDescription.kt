/*
 * Shows editable name and description fields, plus a row of links when any exist. Neither field
 * holds state of its own: each displays the value passed in and reports edits as NameUpdated or
 * DescriptionUpdated. The caller must therefore pass the updated name and description back in for
 * typed text to appear. Events from the links row go to the same onEvent unchanged.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.UiEvent
import kotlinx.collections.immutable.ImmutableList
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DescriptionUpdated
import no.norsatix.tienda.feature.recipe.dinnerBuilder.NameUpdated

@Composable
internal fun EditDinnerNameAndDescription(
    name: String,
    description: String,
    links: ImmutableList<String>,
    resourceHelper: ResourceHelper,
    onEvent: (UiEvent) -> Unit
) {
    Column {
        KTextInput(
            input = TiendaInput(
                text = name,
                title = resourceHelper.getString(R.string.dinners_manage_dinner_dinner_name_label)
            ),
            modifier = Modifier,
            onNextKeyAndInputChange = { text, _ -> onEvent(NameUpdated(text)) }
        )
        CellSpacer(SpacingScale.e)
        DescriptionExpandableTextInput(
            description,
            resourceHelper,
            onNextKeyAndInputChange = { text, _ -> onEvent(DescriptionUpdated(text)) }
        )
        CellSpacer(SpacingScale.e)
        // The links row and its trailing spacer are skipped together for an empty list, so no
        // extra gap is left below the description.
        if (links.isEmpty().not()) {
            HorizontalLinksRow(
                links = links,
                resourceHelper = resourceHelper,
                onEvent = onEvent
            )
            CellSpacer(SpacingScale.e)
        }
    }
}
