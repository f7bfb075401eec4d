/*
 * Renders the sign-up contact step: a centered title, then phone and e-mail inputs, then up to two
 * subscription checkboxes. The composable holds no state. Each input shows the text, hint and
 * error from the item and reports every change as a NewDataInput, tagged with the AuthInput it
 * belongs to. The view model is expected to send back an updated item for the new values to
 * appear.
 */
package no.norsatix.tienda.feature.authentication.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCheckBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.AuthEvent.NewDataInput
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.cell.SignUpContactModel

/**
 * Renders the contact step of sign-up: phone, e-mail and the two subscription choices. Every edit
 * is reported through events, and the model passed back in supplies the values, hints and errors.
 */
@Composable
fun SignUpContactScreen(
    item: SignUpContactModel,
    events: (UiEvent) -> Unit,
) {
    // The children are centered and evenly spaced. Each input fills the width itself.
    Column(
        modifier = Modifier.padding(SpacingScale.d),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.e),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title fills the width, so TextAlign.Center centers it over the whole column rather
        // than its own text width.
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingScale.b),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.d,
        )
        // The phone input is the only one marked hasNextField; the e-mail input that follows is
        // not. Both lambda values are passed on unchanged in NewDataInput with AuthInput.Phone.
        KTextInput(
            input = TiendaInput(
                text = item.phone,
                title = item.phoneTopHint,
                inputHint = item.phoneTextHint,
                error = item.phoneError,
                hasNextField = true,
                type = TiendaInputType.Phone(),
            ),
            modifier = Modifier.fillMaxWidth(),
        ) { v, f -> events(NewDataInput(v, AuthInput.Phone, f)) }
        // Same as the phone input, but typed as Email and tagged AuthInput.Email.
        KTextInput(
            input = TiendaInput(
                text = item.email,
                title = item.emailTopHint,
                inputHint = item.emailTextHint,
                error = item.emailError,
                type = TiendaInputType.Email(),
            ),
            modifier = Modifier.fillMaxWidth(),
        ) { v, f -> events(NewDataInput(v, AuthInput.Email, f)) }
        // The checkbox appears only when its label text is non-null. A toggle sends the new
        // Boolean as the value, with false as the third argument.
        item.subscribeNewsText?.let { text ->
            KCheckBox(
                checked = item.subscribeNews,
                modifier = Modifier.fillMaxWidth(),
                label = text,
            ) { events(NewDataInput(it, AuthInput.SubscribeNews, false)) }
        }
        // Built the same way as the news checkbox: hidden when there is no text, and tagged
        // AuthInput.SubscribeMarketing.
        item.subscribeMarketingText?.let { text ->
            KCheckBox(
                checked = item.subscribeMarketing,
                modifier = Modifier.fillMaxWidth(),
                label = text,
            ) { events(NewDataInput(it, AuthInput.SubscribeMarketing, false)) }
        }
    }
}
