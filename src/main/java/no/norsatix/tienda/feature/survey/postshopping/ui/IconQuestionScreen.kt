/*
 * Shows one survey question as a list of tappable answer rows, each with an optional icon and
 * label, inside SurveyBaseScreen with its close button turned on. The question text and answers
 * come from the IconQuestion model. A tap goes back out through onEvent as an AnswerAndShowNext
 * event that carries the question id and the id of the tapped answer.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyEvent
import no.norsatix.tienda.feature.survey.postshopping.model.PostShoppingSurveyUiModel

@Composable
fun IconQuestionScreen(
    iconQuestion: PostShoppingSurveyUiModel.IconQuestion,
    resourceHelper: ResourceHelper,
    onEvent: (PostShoppingSurveyEvent) -> Unit
) {
    // onEvent is passed to the base screen along with the close-button flag. The trailing lambda
    // is the body content shown inside it.
    SurveyBaseScreen(
        onEvent = onEvent,
        closeButton = true
    ) {
        // The heading is drawn only when question is non-null. Without it, the answer column is
        // the first content in the body.
        iconQuestion.question?.let { question ->
            Text(
                text = question,
                modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.medium),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.headline,
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = SpacingTokens.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifier order matters here: the bottom padding comes before clip and clickable, so
            // the gap between rows is not tappable, and clip comes before clickable so the ripple
            // keeps the small shape. A tap sends the question id, or 0 if it is null, a
            // one-element list with this answer's id, and null as the third argument.
            iconQuestion.answers.forEachIndexed { index, iconAnswer ->
                Row(
                    // The last answer gets no bottom spacing
                    modifier = Modifier.padding(bottom = if (index == iconQuestion.answers.lastIndex) 0.dp else SpacingTokens.medium)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clip(MaterialTheme.shapes.small)
                        .clickable(
                            onClickLabel = iconAnswer.text,
                            onClick = {
                                onEvent(
                                    PostShoppingSurveyEvent.AnswerAndShowNext(
                                        iconQuestion.id ?: 0,
                                        listOf(iconAnswer.id),
                                        null
                                    )
                                )
                            }
                        )
                        .padding(horizontal = SpacingTokens.medium),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is shown at 48 dp only when a URL is present. It has no content
                    // description, and the row's click label carries the answer text.
                    iconAnswer.iconUrl?.run {
                        AsyncIcon(
                            iconUrl = this,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                        )
                    }
                    // The label appears only when text is non-null. A row with neither icon nor
                    // text still renders as an empty 64 dp tappable row.
                    iconAnswer.text?.run {
                        Text(
                            text = this,
                            style = TiendaTheme.typography.body,
                        )
                    }
                }
            }
        }
        // Adds large spacing below the answer column at the end of the body.
        CellSpacer(SpacingTokens.large)
    }
}
