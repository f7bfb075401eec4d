/*
 * Renders the sign-up step that collects a first and last name from a SignUpNameModel, which
 * supplies every visible string, value and error. No state is kept here: each field change leaves
 * through events as a NewDataInput tagged with its field, and the screen shows new text only when
 * its caller recomposes it with an updated model.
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
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.AuthEvent.NewDataInput
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.cell.SignUpNameModel

@Composable
fun SignUpNameScreen(
    item: SignUpNameModel,
    events: (UiEvent) -> Unit,
) {
    // Children are centred and separated by a fixed SpacingScale.e gap, so adding a field needs no
    // extra spacer.
    Column(
        modifier = Modifier.padding(SpacingScale.d),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.e),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the title fills the width, so its centred alignment spans the screen rather than
        // the text's own width.
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingScale.b),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.d,
        )
        Text(
            text = item.description,
            style = TiendaTheme.typography.q,
        )
        // The input is rebuilt from the model on every recomposition, so value and error always
        // follow the latest model.
        val firstNameInput = TiendaInput(
            text = item.firstNameValue,
            title = item.firstNameTopHint,
            inputHint = item.firstNameHint,
            error = item.firstNameError,
            type = TiendaInputType.Name(type = TiendaInputType.Name.Type.First),
        )
        // Both callback values are forwarded unchanged; the AuthInput.FirstName tag lets the
        // shared events handler tell this field from the last-name one.
        KTextInput(
            input = firstNameInput,
            onNextKeyAndInputChange = { v, f -> events(NewDataInput(v, AuthInput.FirstName, f)) },
            modifier = Modifier.fillMaxWidth(),
        )
        val lastNameInput = TiendaInput(
            text = item.lastNameValue,
            title = item.lastNameTopHint,
            inputHint = item.lastNameHint,
            error = item.lastNameError,
            type = TiendaInputType.Name(type = TiendaInputType.Name.Type.Last),
        )
        // Same wiring, tagged AuthInput.LastName.
        KTextInput(
            input = lastNameInput,
            onNextKeyAndInputChange = { v, f -> events(NewDataInput(v, AuthInput.LastName, f)) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
