/*
 * Renders one authentication information step as a centered column: an optional tinted banner
 * image, a title, a description, an optional text input and up to two buttons. Text typed into the
 * input is held in remembered local state and sent only with the primary button's click event. The
 * secondary click carries just the item's type. All clicks go out through the events callback, so
 * the caller decides what each step does next.
 */
package no.norsatix.tienda.feature.authentication.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.belretec.messenger.support.SpacingTokens
import com.belretec.messenger.support.UiEvent

import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.feature.authentication.model.AuthEvent.PrimaryButtonClick
import no.norsatix.tienda.feature.authentication.model.AuthEvent.SecondaryButtonClick
import no.norsatix.tienda.feature.authentication.model.cell.AuthInformationModel

/**
 * The opt-in is required because WindowInsets.isImeVisible, used to hide the image while the
 * keyboard is open, is marked as experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AuthInformationScreen(
    item: AuthInformationModel,
    events: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
    hideImageWhenKeyboardOpen: Boolean = false,
) {
    // The state is seeded once from the input's text, or from an empty string when there is no
    // input. Because remember has no key, a later item with different input text at the same
    // position keeps the earlier value.
    val inputText = remember { mutableStateOf(item.tiendaInput?.text ?: "") }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The image is skipped only when the flag is set and the keyboard is visible. With the
        // flag false it always shows, and it also needs a non-null imageResource.
        if (!hideImageWhenKeyboardOpen || !WindowInsets.isImeVisible) {
            item.imageResource?.let { resource ->
                Image(
                    painter = painterResource(id = resource),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.xxLarge)
                        .padding(top = SpacingTokens.xLarge)
                        .size(TiendaDimensions.bannerSmall),
                    colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.icon.primary),
                )
            }
        }
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.medium)
                .padding(top = SpacingTokens.xLarge),
            style = TiendaTheme.typography.title,
        )
        Text(
            text = item.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.small),
            style = TiendaTheme.typography.body,
        )
        // The input appears only when tiendaInput is non-null. Each change is copied into
        // inputText and the uncommitted argument is ignored. Without this copy, the primary click
        // would send only the seeded text.
        item.tiendaInput?.let { input ->
            KTextInput(
                input = input,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.medium)
                    .padding(top = SpacingTokens.large),
                onNextKeyAndInputChange = { text, uncommitted ->
                    inputText.value = text
                },
            )
        }
        Spacer(modifier = Modifier.height(SpacingTokens.large))
        // When buttonsReverse is true the secondary button is placed above the primary one, and
        // otherwise the order is swapped.
        if (item.buttonsReverse) {
            // A null or blank label leaves this button out entirely.
            item.secondaryButton?.let { button ->
                if (button.isNotBlank()) {
                    TiendaSecondaryButton(
                        text = button,
                        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                        onClick = {
                            events(
                                SecondaryButtonClick(type = item.type),
                            )
                        },
                    )
                }
            }
            // This spacer is drawn even when one or both buttons are left out, so the gap stays.
            Spacer(modifier = Modifier.height(SpacingTokens.small))
            item.primaryButton?.let { button ->
                if (button.isNotBlank()) {
                    // The lambda reads inputText.value at click time, so the event carries the
                    // latest typed text rather than the text present when the button was composed.
                    TiendaPrimaryButton(
                        text = button,
                        onClick = {
                            events(
                                PrimaryButtonClick(
                                    type = item.type,
                                    input = inputText.value,
                                ),
                            )
                        },
                        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                    )
                }
            }
        } else {
            // A null or blank label leaves out the primary button, and with it the only event that
            // carries the input text.
            item.primaryButton?.let { button ->
                if (button.isNotBlank()) {
                    TiendaPrimaryButton(
                        text = button,
                        onClick = {
                            events(
                                PrimaryButtonClick(
                                    type = item.type,
                                    input = inputText.value,
                                ),
                            )
                        },
                        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                    )
                }
            }
            // As in the reversed branch, this gap is kept whether or not either button is shown.
            Spacer(modifier = Modifier.height(SpacingTokens.small))
            item.secondaryButton?.let { button ->
                if (button.isNotBlank()) {
                    // The secondary event carries only the item's type, so any typed text is not
                    // passed along with it.
                    TiendaSecondaryButton(
                        text = button,
                        modifier = Modifier.padding(horizontal = SpacingTokens.medium),
                        onClick = {
                            events(
                                SecondaryButtonClick(type = item.type),
                            )
                        },
                    )
                }
            }
        }
        // Bottom spacing is added after the last button, or after the input when no buttons are
        // shown.
        Spacer(modifier = Modifier.height(SpacingTokens.medium))
    }
}
