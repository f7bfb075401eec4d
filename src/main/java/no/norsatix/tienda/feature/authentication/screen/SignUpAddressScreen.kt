/*
 * Renders the sign-up step where the user enters an address, plus a helper that turns a support
 * e-mail inside a sentence into a tappable mail link. SignUpAddressScreen keeps the typed text in
 * local state and sends every change upward as an AuthEvent.NewDataInput. From the model and that
 * local text it decides whether to show the title, the description or the support message.
 * ContactCustomerSupport appears only when the typed text matched no address and none was picked.
 */
package no.norsatix.tienda.feature.authentication.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.model.TiendaInputType
import no.norsatix.tienda.feature.authentication.model.AuthEvent
import no.norsatix.tienda.feature.authentication.model.AuthInput
import no.norsatix.tienda.feature.authentication.model.cell.SignUpAddressModel

@Composable
fun SignUpAddressScreen(
    item: SignUpAddressModel,
    events: (AssortmentEvent) -> Unit,
) {
    // Keyed on item.address, so the local text resets to the model's value whenever that value
    // changes; a null address starts as an empty field.
    var addressDisplay by remember(item.address) { mutableStateOf(item.address ?: "") }
    val noManualAddress = item.addresses.isEmpty()
    // False only when a typed address matched nothing and no address was picked
    val suggestedAddressSelected =
        !item.addressId.isNullOrBlank() || addressDisplay.isBlank() || !noManualAddress
    // The title shows only when the model has no address entries and the entry is not an unmatched
    // typed address. For example, an empty addresses list, a null addressId and the text "Main St
    // 1" hide it, and a non-empty list hides it in every case.
    val showTitle = noManualAddress && suggestedAddressSelected
    // Both conditions are already part of showTitle, so the description is shown exactly when the
    // title is.
    val showDescription = noManualAddress && showTitle

    Column(
        modifier = Modifier.padding(SpacingTokens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedVisibility(visible = showTitle) {
            Text(
                text = item.title,
                textAlign = TextAlign.Center,
                style = TiendaTheme.typography.title,
            )
        }
        Spacer(modifier = Modifier.height(SpacingTokens.titleSpacing))
        // Recreate the input whenever the selected address changes
        key(item.addressId) {
            // addressDisplay is updated before the event is sent, so the flags above are
            // recomputed from the new text even before the model reflects it; isDone carries the
            // field's focus flag.
            KTextInput(
                input =
                    TiendaInput(
                        text = addressDisplay,
                        title = item.addressFieldTitle,
                        inputHint = item.addressFieldHint,
                        error = item.addressError,
                        showKeyboard = true,
                        type = TiendaInputType.Address(hasHint = true),
                        hasClearButton = true,
                    ),
                modifier = Modifier.Companion.fillMaxWidth(),
                onNextKeyAndInputChange = { text, hasFocus ->
                    addressDisplay = text
                    events(
                        AuthEvent.NewDataInput(
                            input = text,
                            type = AuthInput.Address,
                            isDone = hasFocus,
                        ),
                    )
                },
            )
        }
        if (showDescription) {
            Text(
                text = item.description,
                style = TiendaTheme.typography.caption,
            )
        }
        // Reached only when addressId is blank, the typed text is non-blank and the addresses list
        // is empty.
        if (!suggestedAddressSelected) {
            ContactCustomerSupport(
                emptyText = item.emptyText,
                contactEmail = item.contactEmail,
            )
        }
    }
}

/**
 * Shows emptyText as body text, with the contactEmail part styled as an underlined link that
 * starts a mail intent.
 */
@Composable
fun ContactCustomerSupport(
    emptyText: String,
    contactEmail: String,
) {
    val context = LocalContext.current
    val annotated =
        buildAnnotatedString {
            val start = emptyText.indexOf(contactEmail)
            val end = start + contactEmail.length
            append(emptyText)
            val mailto = "mailto:$contactEmail"
            val linkColor = TiendaTheme.semanticColors.text.link
            // The e-mail address inside the text opens the mail app
            addLink(
                LinkAnnotation.Url(
                    url = mailto,
                    styles =
                        TextLinkStyles(
                            style =
                                SpanStyle(
                                    color = linkColor,
                                    textDecoration = TextDecoration.Underline,
                                ),
                        ),
                    linkInteractionListener =
                        remember(mailto, context) {
                            // Remembered on mailto and context, so the same listener is reused
                            // across recompositions until either of them changes.
                            LinkInteractionListener {
                                val email = Uri.parse(mailto)
                                try {
                                    // ACTION_SENDTO with a mailto URI targets only activities that
                                    // handle that scheme; no options bundle is passed.
                                    context.startActivity(Intent(Intent.ACTION_SENDTO, email), null)
                                } catch (e: ActivityNotFoundException) {
                                    // No installed app handles mailto, so the tap does nothing.
                                }
                            }
                        },
                ),
                start,
                end,
            )
        }
    Text(
        text = annotated,
        modifier = Modifier.fillMaxWidth(),
        style = TiendaTheme.typography.body,
    )
}
