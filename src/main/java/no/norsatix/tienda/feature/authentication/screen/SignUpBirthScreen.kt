/*
 * Renders the sign-up step that asks for a birth date: a tinted illustration, a title and
 * description, and a date text input. The input shows the model's birthDay and birthError
 * directly, with no local copy held here. Each change is sent upward as an AuthEvent.NewDataInput
 * of type AuthInput.BirthDate, so what the field displays follows the model the caller passes
 * back.
 */
package no.norsatix.tienda.feature.authentication.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.cell.SignUpBirthModel

@Composable
fun SignUpBirthScreen(
    item: SignUpBirthModel,
    events: (AssortmentEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(SpacingTokens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The empty contentDescription marks the illustration as decorative for accessibility
        // services; its tint comes from the theme's primary icon colour.
        Image(
            painter = painterResource(R.drawable.ic_signup_birth),
            contentDescription = "",
            modifier =
                Modifier
                    .padding(
                        top = dimensionResource(R.dimen.signup_screen_top_margin),
                        bottom = SpacingTokens.contentSpacing,
                    )
                    .height(dimensionResource(R.dimen.signup_illustration_height))
                    .wrapContentWidth(),
            colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.primary),
        )
        // This inner column spaces the title and description by contentSpacing, while the outer
        // column sets no vertical arrangement of its own.
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.contentSpacing),
        ) {
            Text(
                text = item.title,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title,
            )
            Text(
                text = item.description,
                style = TiendaTheme.typography.caption,
            )
        }
        // The outer column adds no spacing, so this spacer alone separates the text block from the
        // input.
        Spacer(modifier = Modifier.height(SpacingTokens.inputSpacing))
        // Unlike the address field, this input sets no clear button or keyboard request. isDone
        // carries the focus flag reported by the input.
        KTextInput(
            input =
                TiendaInput(
                    text = item.birthDay,
                    title = item.topHint,
                    inputHint = item.fieldHint,
                    error = item.birthError,
                    type = TiendaInputType.Date(),
                ),
            modifier = Modifier.Companion.fillMaxWidth(),
            onNextKeyAndInputChange = { text, focused ->
                events(
                    AuthEvent.NewDataInput(
                        input = text,
                        type = AuthInput.BirthDate,
                        isDone = focused,
                    ),
                )
            },
        )
    }
}
