package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.belretec.messenger.support.SpacingTokens
import kotlinx.coroutines.delay
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.DateVisualTransformation
import no.norsatix.tienda.core.ui.model.TiendaInputType

/**
 * A composable function that displays a title for an input field.
 *
 * @param title The title text to be displayed.
 * @param modifier The modifier to be applied to the composable.
 *
 */
@Composable
fun ColumnScope.KInputTitle(
    title: String,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Text(
        modifier = modifier,
        text = title,
        style = TiendaTheme.typography.body.copy(
            color = TiendaTheme.semanticColors.text.primary,
            fontWeight = FontWeight.Bold
        )
    )
    Spacer(modifier = Modifier.height(SpacingTokens.itemSpacing))
}

/**
 * Composable function that displays a text input field with optional title, description, hint, and error message.
 * This composable allows users to input text with features such as password visibility toggling, input filtering
 * for dates and digits, and a trailing icon for clearing text.
 *
 * @param input TiendaInput: Input data to configure the text input field, including text, title, description, hint, type, next field property, and more.
 * @param modifier Modifier: Modifier to be applied to the outermost layout of the composable.
 * @param onNextKeyAndInputChange Function: Callback function to be invoked when the text changes or when an IME action is triggered.
 * It takes two parameters: the new text and a boolean indicating whether the "done" action was triggered.
 *
 *
 */
@Composable
fun KTextInput(
    input: TiendaInput,
    modifier: Modifier = Modifier.padding(SpacingTokens.contentPadding),
    onNextKeyAndInputChange: (String, Boolean) -> Unit
) {
    // Define state variables
    var text by remember {
        // Starts with the cursor at the end of the initial text rather than at position zero.
        mutableStateOf(
            TextFieldValue(
                text = input.text ?: "",
                selection = TextRange((input.text ?: "").length)
            )
        )
    }
    var passwordVisible by remember { mutableStateOf(false) }
    // Password fields always show the toggle icon; other types show the clear icon only once text
    // is present.
    var trailingIconView by remember { mutableStateOf(input.type is TiendaInputType.Password) }
    var trailingIconVectorDrawable by remember {
        // The off-icon here matches passwordVisible = false until the passwordVisible effect runs
        // on first composition and replaces it with ic_visibility; after that, the eye-off icon is
        // shown while the password is visible.
        mutableIntStateOf(
            if (input.type is TiendaInputType.Password)
                R.drawable.ic_visibility_off else R.drawable.ic_clear
        )
    }

    // Focus management
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    LaunchedEffect(key1 = input.text) {
        // Only replaces local state when the caller's text differs, so typing that is echoed back
        // keeps the cursor where it is; an external change moves the cursor to the end. A null
        // input.text never equals the local text, so it resets the field to empty.
        if (text.text != input.text) {
            text = TextFieldValue(
                text = input.text ?: "",
                selection = TextRange((input.text ?: "").length)
            )
        }
    }

    // Effect for showing the clear button while the field has text
    LaunchedEffect(key1 = text) {
        // Password fields keep their visibility toggle regardless of content, so this effect never
        // hides it for them.
        if (input.hasClearButton && input.type !is TiendaInputType.Password) {
            // Blank text such as spaces hides the clear button even though the field is not empty.
            trailingIconView = text.text.isNotBlank()
        }
    }
    LaunchedEffect(key1 = passwordVisible) {
        // Effect for updating trailing icon drawable when password visibility changes
        if (input.type is TiendaInputType.Password) {
            trailingIconVectorDrawable = if (passwordVisible) {
                R.drawable.ic_visibility_off
            } else {
                R.drawable.ic_visibility
            }
        }
    }

    // Layout
    Column(
        modifier = modifier
    ) {
        // Input title
        if (!input.title.isNullOrBlank()) {
            KInputTitle(title = input.title)
        }

        // Input description
        if (!input.description.isNullOrBlank()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = input.description,
                style = TiendaTheme.typography.body.copy(
                    color = TiendaTheme.semanticColors.text.secondary
                )
            )
            Spacer(modifier = Modifier.height(SpacingTokens.itemSpacing))
        }

        // Input field
        val visualTransformation = when {
            // The transformation changes only what is drawn; the callback always receives the
            // real, unmasked text.
            input.type is TiendaInputType.Password -> {
                if (!passwordVisible) {
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                }
            }

            input.type is TiendaInputType.Date -> DateVisualTransformation("##/##/####")
            else -> VisualTransformation.None
        }
        // A blank error string counts as no error, matching the error text shown below.
        val isError = !input.error.isNullOrBlank()
        val keyboardOptions = KeyboardOptions(
            capitalization = when (input.type) {
                is TiendaInputType.Email,
                is TiendaInputType.Password,
                is TiendaInputType.Phone,
                is TiendaInputType.Date -> KeyboardCapitalization.None

                else -> KeyboardCapitalization.Sentences
            },
            keyboardType = when (input.type) {
                is TiendaInputType.Email -> KeyboardType.Email
                is TiendaInputType.Password -> KeyboardType.Password
                is TiendaInputType.Phone -> KeyboardType.Phone
                is TiendaInputType.Digit, is TiendaInputType.Date -> KeyboardType.Number
                else -> KeyboardType.Text
            },
            imeAction = if (input.hasNextField) ImeAction.Next else ImeAction.Done
        )
        // Both actions report the current local text; the boolean is true only for Done, letting
        // the caller tell submit from moving to the next field.
        val keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onNextKeyAndInputChange(
                    text.text,
                    true
                )
            },
            onNext = {
                focusManager.moveFocus(FocusDirection.Down)
                onNextKeyAndInputChange(
                    text.text,
                    false
                )
            }
        )
        OutlinedTextField(
            value = text,
            modifier = Modifier.focusRequester(focusRequester).fillMaxWidth(),
            colors = getKTextInputColors(),
            onValueChange = { newValue ->
                when (input.type) {
                    is TiendaInputType.Date -> {
                        // The limit applies to the raw text; the "##/##/####" mask adds the
                        // slashes only on screen, so eight digits fill it, e.g. "01022024" shows
                        // as 01/02/2024. Longer input is neither stored nor reported.
                        if (newValue.text.length <= 8) {
                            text = newValue
                            onNextKeyAndInputChange(newValue.text, false)
                        }
                    }

                    is TiendaInputType.Digit -> {
                        // Strips every non-digit character, so pasting "12-34" reports "1234" to
                        // the caller.
                        val numericRegex = "\\D".toRegex()
                        // The field's own state is never assigned here, so the displayed digits
                        // come only from input.text flowing back through the effect above; a
                        // caller that ignores the callback leaves the field unchanged.
                        onNextKeyAndInputChange(numericRegex.replace(newValue.text, ""), false)
                    }

                    else -> {
                        text = newValue
                        onNextKeyAndInputChange(newValue.text, false)
                    }
                }
            },
            placeholder = {
                if (!input.inputHint.isNullOrBlank()) {
                    Text(
                        text = input.inputHint,
                        style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.text.secondary)
                    )
                }
            },
            enabled = true,
            readOnly = input.type is TiendaInputType.NoInput,
            singleLine = input.type.isSingleLine,
            maxLines = if (!input.type.isSingleLine) 4 else 1,
            minLines = if (!input.type.isSingleLine) 4 else 1,
            textStyle = TiendaTheme.typography.body,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
            trailingIcon = {
                AnimatedVisibility(
                    visible = trailingIconView,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    IconButton(onClick = {
                        if (input.type is TiendaInputType.Password) {
                            // Flipping this both switches the visual transformation and, through
                            // the effect above, swaps the icon.
                            passwordVisible = !passwordVisible
                        } else {
                            // Clearing resets both text and selection, refocuses the field so
                            // typing can continue, and reports an empty string with the done flag
                            // false.
                            text = TextFieldValue("")
                            focusRequester.requestFocus()
                            onNextKeyAndInputChange("", false)
                        }
                    }) {
                        Icon(
                            painter = painterResource(id = trailingIconVectorDrawable),
                            contentDescription = "",
                            tint = TiendaTheme.semanticColors.text.primary
                        )
                    }
                }
            }
        )

        // Error message
        if (!input.error.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(SpacingTokens.itemSpacing))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = input.error,
                style = TiendaTheme.typography.body.copy(
                    color = TiendaTheme.semanticColors.text.error
                )
            )
        }

        // Show keyboard
        LaunchedEffect(input.showKeyboard) {
            if (input.showKeyboard) {
                // The first delay gives the field time to be attached before focus is requested,
                // and the second lets focus settle before the keyboard is shown; requesting focus
                // too early can throw or be ignored.
                delay(100)
                focusRequester.requestFocus()
                delay(100)
                // The controller can be null when no software keyboard is available, so the show
                // call is skipped then.
                keyboard?.show()
            }
        }
    }
}

/**
 * Composable function that returns the colors used by the text input field.
 * This function retrieves the text field colors from the Tienda theme.
 *
 * @return TextFieldColors: Text field colors used by the text input field.
 *
 */
@Composable
fun getKTextInputColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TiendaTheme.semanticColors.text.primary,
    unfocusedTextColor = TiendaTheme.semanticColors.text.primary,
    focusedContainerColor = TiendaTheme.semanticColors.background.primary,
    unfocusedContainerColor = TiendaTheme.semanticColors.background.primary,
    disabledContainerColor = TiendaTheme.semanticColors.background.primary,
    errorContainerColor = TiendaTheme.semanticColors.background.primary,
    cursorColor = TiendaTheme.semanticColors.text.primary,
    focusedBorderColor = TiendaTheme.semanticColors.interactive.primary,
    unfocusedBorderColor = TiendaTheme.semanticColors.border.primary,
    disabledBorderColor = TiendaTheme.semanticColors.border.disabled,
    errorBorderColor = TiendaTheme.semanticColors.border.error,
)
