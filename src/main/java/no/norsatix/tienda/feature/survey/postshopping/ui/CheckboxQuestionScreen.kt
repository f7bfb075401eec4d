/*
 * Shows one post-shopping survey question as single-choice radio buttons or multi-choice
 * checkboxes, with an optional free-text field, and sends the chosen answer ids and text when the
 * button is pressed. The selected ids live in a saveable snapshot list that starts from the
 * answers already marked selected. The free text is kept in a separate saveable string. The
 * private list saver at the end lets the selection survive recreation. Pressing the button sends
 * an AnswerAndShowNext event and then clears the free text.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel

@Composable
fun CheckboxQuestionScreen(
    checkboxQuestion: PostShoppingSurveyUiModel.CheckboxQuestion,
    resourceHelper: ResourceHelper,
    onEvent: (PostShoppingSurveyEvent) -> Unit,
) {
    // Keyed on checkboxQuestion, so a new question object resets the selection to its preselected
    // answers; answers 3 and 7 marked selected start the list as [3, 7].
    val selectedIds = rememberSaveable(
        checkboxQuestion,
        saver = snapshotStateListSaver<Int>(),
    ) {
        val list = checkboxQuestion.answers.filter { it.selected }
        SnapshotStateList<Int>().apply {
            addAll(list.map { it.id })
        }
    }
    // Has no key, so the first value lasts across later questions; only the button's reset to null
    // stops text from carrying over.
    var freeText: String? by rememberSaveable {
        mutableStateOf(checkboxQuestion.freeTextField?.enteredText)
    }

    SurveyBaseScreen(onEvent, false) {
        checkboxQuestion.question?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title,
            )
        }
        checkboxQuestion.tip?.let {
            CellSpacer()
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.body,
            )
        }
        CellSpacer()
        KDivider()
        // The weight makes the list take the height left between the two dividers, so the button
        // below stays on screen however many answers there are.
        LazyColumn(modifier = Modifier.weight(1f, fill = true).fillMaxWidth()) {
            // Answer ids serve as lazy list keys, so they must be unique within the question.
            items(
                count = checkboxQuestion.answers.size,
                key = { index -> checkboxQuestion.answers[index].id },
            ) { index ->
                val answer = checkboxQuestion.answers[index]
                // The exclusive flag alone picks the control; both branches share the same
                // selectedIds list.
                if (checkboxQuestion.exclusive) {
                    KRadioButton(
                        title = answer.text,
                        selected = answer.id in selectedIds,
                        onSelectionChange = { checked ->
                            if (checked) {
                                // Unchecked events are ignored, so a radio choice can move but
                                // never be emptied. Clearing first keeps at most one id: with [3]
                                // selected, choosing 7 gives [7].
                                selectedIds.clear()
                                selectedIds += answer.id
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    // In checkbox mode, answers with null text are not drawn at all, while radio
                    // mode still draws them.
                    answer.text?.let { answerText ->
                        KCheckBox(
                            label = answerText,
                            checked = answer.id in selectedIds,
                            onCheckedChange = { checked ->
                                if (checked) {
                                    selectedIds += answer.id
                                } else {
                                    // Removes one matching id, leaving the rest of the selection
                                    // in its order.
                                    selectedIds -= answer.id
                                }
                            },
                            modifier = Modifier.padding(vertical = SpacingTokens.small),
                            contentDescription = resourceHelper.getString(
                                if (answer.id in selectedIds) {
                                    // Chosen from the current list on every recomposition, so the
                                    // spoken state follows each toggle.
                                    R.string.sort_accessibility_selected
                                } else {
                                    R.string.sort_accessibility_not_selected
                                },
                            ),
                        )
                    }
                }
            }
            // Added as one more item after all answers, so the field scrolls with them.
            checkboxQuestion.freeTextField?.let { freeTextField ->
                item {
                    CellSpacer()
                    SurveyFreeTextField(
                        freeTextQuestion = freeTextField.freeTextQuestion,
                        answer = freeText,
                        onTextUpdated = { newText -> freeText = newText },
                    )
                }
            }
        }
        KDivider()
        CellSpacer()
        // Enabled only while at least one id is selected, so free text alone cannot submit. The
        // event receives the live snapshot list itself.
        TiendaPrimaryButton(
            text = checkboxQuestion.buttonText ?: resourceHelper.getString(R.string.next),
            onClick = {
                onEvent(
                    PostShoppingSurveyEvent.AnswerAndShowNext(
                        questionId = checkboxQuestion.id,
                        selectedAnswerIds = selectedIds,
                        additionalFreeText = freeText,
                    ),
                )
                freeText = null
            },
            enabled = selectedIds.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Saves the list as a plain copy and restores it into a new snapshot list with the same order.
 * Elements must be types the saved state can hold.
 */
private fun <T> snapshotStateListSaver() =
    listSaver<SnapshotStateList<T>, T>(
        save = { ids -> ids.toList() },
        restore = { ids -> SnapshotStateList<T>().apply { addAll(ids) } },
    )
