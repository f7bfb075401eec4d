/*
 * Turns survey state into an ordered UI list: a header from the question text, a checkbox group
 * with the current selections and error, a send button, and a footer tip. The button is always
 * added. Each of the others is left out when its question field is null.
 */
package no.norsatix.tienda.data.usecase.survey

import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.cell.compose.DividedFooter
import no.norsatix.tienda.core.ui.cell.compose.ToggleGroup
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi

internal fun SurveyState.mapToUi(): List<GenericListItem> {
    return buildList {
        survey.text?.let {
            BlockItemUi.ListHeaderUi(title = it).also(::add)
        }

        survey.answers?.let { answers ->
            ToggleGroup(
                items = answers.map {
                    // Checkbox ids are the answer ids converted to strings, so selectedIds must
                    // hold the same strings for a box to appear checked.
                    ToggleGroup.CheckBox(
                        id = it.id.toString(),
                        title = it.text.orEmpty(),
                    )
                },
                selectedIds = selectedIds,
                error = error,
            ).also(::add)
        }

        BlockItemUi.ButtonUi(
            button = BlockButtonUi.ActionButton(
                title = survey.buttonText ?: "Send in",
                navigation = Navigation.Action.Event(SendSurveyFeedback),
                type = KButtonType.SECONDARY,
            ),
        ).also(::add)

        survey.tip?.let {
            DividedFooter(title = it).also(::add)
        }
    }
}
