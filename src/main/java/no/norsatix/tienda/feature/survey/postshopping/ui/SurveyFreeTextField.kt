/*
 * Shows a survey question as a label above a fixed four-line outlined text box, and reports each
 * edit upward clipped to 512 characters, with a live count below the box. The box is controlled:
 * its text always comes from answer, so it only changes when the caller feeds the clipped text
 * from onTextUpdated back in. The counter is kept in local state, separate from answer.
 */
package no.norsatix.tienda.feature.survey.postshopping.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun SurveyFreeTextField(
    freeTextQuestion: String,
    answer: String?,
    onTextUpdated: (String) -> Unit,
) {
    // Seeded once from the answer's length when first composed; remember has no key, so a new
    // answer passed in from elsewhere keeps the old count until the next edit here.
    var enteredTextLength by remember { mutableIntStateOf(answer?.length ?: 0) }

    Text(
        text = freeTextQuestion,
        modifier = Modifier.padding(horizontal = SpacingScale.b),
        style = TiendaTheme.typography.l,
    )
    // For example, pasting 600 characters sets the count to 512 and sends only the first 512, so
    // the counter reads "512/512"; a 10-character entry sends all 10 and shows "10/512".
    OutlinedTextField(
        value = answer.orEmpty(),
        onValueChange = { textChanged ->
            // The answer is cut off at 512 characters
            enteredTextLength = minOf(512, textChanged.length)
            onTextUpdated(textChanged.substring(0, enteredTextLength))
        },
        modifier = Modifier.fillMaxWidth().padding(
            start = SpacingScale.b,
            top = SpacingScale.d,
            end = SpacingScale.b,
            bottom = SpacingScale.b,
        ),
        textStyle = TiendaTheme.typography.u,
        supportingText = {
            Text(
                text = "$enteredTextLength/512",
                modifier = Modifier.fillMaxWidth().padding(bottom = SpacingScale.c),
                color = TiendaTheme.semanticColors.d.b,
                style = TiendaTheme.typography.v,
                textAlign = TextAlign.End,
            )
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Default,
        ),
        maxLines = 4,
        minLines = 4,
        shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
    )
}
