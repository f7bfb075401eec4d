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
import com.belretec.messenger.support.LD0
import com.belretec.messenger.support.Nk2
import com.belretec.messenger.support.iL
import com.belretec.messenger.support.kT0
import com.belretec.messenger.support.kV1
import com.belretec.messenger.support.vS0
import com.belretec.messenger.support.yS0
import com.belretec.messenger.support.yt1
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.kTextInputColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
fun no.norsatix.tienda.feature.survey.postshopping.ui.SurveyFreeTextField(
    freeTextQuestion: String,
    answer: String?,
    onTextUpdated: (String) -> Unit,
) {
    // Starts from the length of any saved answer so the counter is correct on first display; a
    // null answer counts as 0.
    var enteredTextLength by remember { mutableIntStateOf(answer?.length ?: 0) }

    Text(
        text = freeTextQuestion,
        modifier = Modifier.padding(horizontal = kT0.b),
        style = TiendaTheme.typography.l,
    )
    // The field shows the caller's answer rather than its own state, so the length cap holds only
    // if the caller stores what onTextUpdated passes back.
    yt1.b(
        answer.orEmpty(),
        { textChanged ->
            // The answer is cut off at 512 characters
            enteredTextLength = minOf(512, textChanged.length)
            // Only the first 512 characters reach the caller, so a 600-character paste reports 512
            // characters and the field shows "512/512" while the caller keeps the cut text.
            onTextUpdated(textChanged.substring(0, enteredTextLength))
        },
        Modifier.fillMaxWidth().padding(
            start = kT0.b,
            top = kT0.d,
            end = kT0.b,
            bottom = kT0.b,
        ),
        false,
        false,
        TiendaTheme.typography.u,
        null,
        null,
        null,
        null,
        null,
        null,
        {
            // The counter reads the same capped length that is sent to the caller, so it never
            // shows more than 512.
            Text(
                text = "$enteredTextLength/512",
                modifier = Modifier.fillMaxWidth().padding(bottom = kT0.c),
                color = TiendaTheme.semanticColors.d.b,
                style = TiendaTheme.typography.v,
                textAlign = Nk2.h,
            )
        },
        false,
        null,
        KeyboardOptions(
            capitalization = vS0.f,
            keyboardType = yS0.c,
            imeAction = LD0.j,
        ),
        null,
        false,
        4,
        4,
        null,
        kV1.a(TiendaDimensions.cornerRadiusSmall),
        kTextInputColors,
    )
}
