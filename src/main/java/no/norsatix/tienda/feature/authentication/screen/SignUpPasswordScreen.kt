/*
 * Renders the sign-up password step: a centred title, a description, a password field that reports
 * changes through events, and a sentence with two clickable links. TermsAndConditionsText finds
 * the terms and privacy phrases inside the full sentence and attaches a link to each. A tap
 * becomes a Navigate event carrying a web-view direction from openWebView, so navigation is left
 * to whoever handles events. No state is kept here, and the screen redraws only from a new
 * SignUpPasswordModel.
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
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.WebViewScreen
import com.belretec.messenger.support.SpacingScale
import java.util.Locale
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.Navigate
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.AuthEvent.NewDataInput
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.cell.SignUpPasswordModel

@Composable
fun SignUpPasswordScreen(
    item: SignUpPasswordModel,
    events: (UiEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(SpacingScale.d),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.e),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SpacingScale.b),
            textAlign = TextAlign.Center,
            style = TiendaTheme.typography.d,
        )
        // The inner column keeps the outer spacedBy gap from falling between description and
        // field; their spacing comes from the description's bottom padding instead.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = item.description,
                modifier = Modifier.padding(bottom = SpacingScale.d),
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.k,
            )
            // The password field, unlike the name fields, is handed its current text.
            val passwordInput = TiendaInput(
                title = item.topHint,
                text = item.password,
                inputHint = item.textHint,
                error = item.error,
                type = TiendaInputType.Password(true),
            )
            // Changes are tagged AuthInput.Password so the shared events handler routes them to
            // the password value.
            KTextInput(
                input = passwordInput,
                onNextKeyAndInputChange = { v, f -> events(NewDataInput(v, AuthInput.Password, f)) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        TermsAndConditionsText(
            item.termsAndConditionsString,
            item.termsString,
            item.conditionsString,
            events,
        )
    }
}

@Composable
fun TermsAndConditionsText(
    termsAndConditionsString: String,
    termsString: String,
    conditionsString: String,
    events: (UiEvent) -> Unit,
) {
    val linkColor = TiendaTheme.semanticColors.d.h
    // The link parts are located in the full text ignoring case.
    val termsStartIndex = termsAndConditionsString.indexOf(termsString, ignoreCase = true)
    // The end index is exclusive: if "terms" starts at index 10, the span covers 10 until 15,
    // exactly the phrase's characters.
    val termsEndIndex = termsStartIndex + termsString.length
    val conditionsStartIndex = termsAndConditionsString.indexOf(conditionsString, ignoreCase = true)
    val conditionsEndIndex = conditionsStartIndex + conditionsString.length

    val text = buildAnnotatedString {
        append(termsAndConditionsString)

        // Because a listener is supplied, a tap runs it instead of the platform opening the URL
        // string, and the same relative path is handed to the web view through a Navigate event.
        addLink(
            LinkAnnotation.Url(
                "/api/v1/r/terms-and-conditions/",
                TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
            ) {
                events(
                    Navigate(
                        openWebView("/api/v1/r/terms-and-conditions/", termsString),
                    ),
                )
            },
            termsStartIndex,
            termsEndIndex,
        )
        // Mirrors the terms link, but the span and the web-view title both come from
        // conditionsString, and it points at the privacy-policy path.
        addLink(
            LinkAnnotation.Url(
                "/api/v1/r/privacy-policy/",
                TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
            ) {
                events(
                    Navigate(
                        openWebView("/api/v1/r/privacy-policy/", conditionsString),
                    ),
                )
            },
            conditionsStartIndex,
            conditionsEndIndex,
        )
    }

    // Style s applies to the whole sentence, while each link span only overrides colour and adds
    // an underline.
    Text(
        text = text,
        style = TiendaTheme.typography.s,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Wraps the path and a title into a web-view direction with its analytics screen name. The title's
 * first character is upper-cased with the device locale, so "terms" becomes "Terms", while
 * "Terms", a leading digit or an empty title pass through unchanged.
 */
private fun openWebView(url: String, title: String) = Navigation.Direction(
    WebViewScreen(
        WebViewParam(
            url,
            title.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            },
        ),
        R.string.analytics_screen_webview,
    ),
)
