/*
 * A Compose search field sits below the status bar and can slide up with a top app bar scroll
 * behaviour. It reports every text change through one callback, with a flag telling whether the
 * keyboard's action key caused it. TiendaSearchBar keeps the edited text in local state seeded
 * from `input`, re-seeds it whenever `input` changes, and also fills it from speech recognition
 * results that come back through an activity-result launcher. SearchBarIcon draws each trailing
 * action, wrapping SearchBarIconContent in a tooltip when a builder is given.
 * startSpeechRecognition builds the recognizer intent and shows a short toast when no activity can
 * take it.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper

import org.koin.compose.koinInject

import timber.log.Timber

/**
 * Only SearchBarType.Search makes the field editable. Any other type renders it disabled and
 * read-only, so it shows the hint, the leading icon and an optional trailing icon, but takes no
 * typing and shows neither the clear icon nor the voice icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun TiendaSearchBar(
    hint: String,
    language: String,
    modifier: Modifier = Modifier,
    input: String = "",
    type: SearchBarType = SearchBarType.Static,
    @DrawableRes leadingIcon: Int = 2131231361,
    @DrawableRes trailingIcon: Int? = null,
    @StringRes trailingIconContentDescription: Int? = null,
    @StringRes leadingIconContentDescription: Int? = null,
    trailingIconToolTipBuilder: KTooltipBuilder? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    elevation: Dp = TiendaDimensions.defaultElevation,
    resourceHelper: ResourceHelper = koinInject(),
    onNextKeyAndInputChange: (input: String, isNextKey: Boolean) -> Unit = { _, _ -> },
    onLeadingIconClick: () -> Unit = {},
    onTrailingIconClick: () -> Unit = {},
    autoSpeech: Boolean = false,
    requestFocus: Boolean = true,
) {
    // Used by the keyboard action to drop focus from the field once a search is submitted.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Remembered so the same requester is attached to the TextField and used by the focus effect
    // at the end across recompositions.
    val focusRequester = remember { FocusRequester() }
    if (scrollBehavior != null) {
        // Lets the scroll behaviour collapse the bar by its own height.
        val heightOffsetLimit = -with(LocalDensity.current) { TiendaDimensions.searchBarHeight.toPx() }
        // SideEffect runs after every successful composition, and the comparison skips rewriting
        // an unchanged value. The limit is negative, so a 56dp bar at density 2 gives -112, and
        // heightOffset can then range from 0 down to -112 pixels.
        SideEffect {
            if (scrollBehavior.state.heightOffsetLimit != heightOffsetLimit) {
                scrollBehavior.state.heightOffsetLimit = heightOffsetLimit
            }
        }
    }
    // Plain remember keeps the text across recompositions but not across configuration changes.
    // The cursor starts at the end, so an input of "shoes" gives selection TextRange(5).
    var textFieldValue by remember { mutableStateOf(TextFieldValue(input, TextRange(input.length))) }
    // Saved so that, after the automatic voice search has run and reset this to false, a rotation
    // restores false and does not launch the recognizer again.
    var startVoiceSearch by rememberSaveable { mutableStateOf(autoSpeech) }
    val speechRecognitionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only the first recognized alternative is used, and missing data or an empty list
                // clears the field. With no TextRange given, the cursor lands at position 0. A
                // cancelled result skips this branch and leaves the text as it was.
                textFieldValue = TextFieldValue(
                    result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.firstOrNull() ?: "",
                )
                // Reported with isNextKey false, so a spoken phrase counts as an edit, not as a
                // submitted search.
                onNextKeyAndInputChange(textFieldValue.text, false)
            }
        },
    )
    // Keyed on the flag. With autoSpeech true, the first composition launches the recognizer once,
    // and resetting the flag restarts the effect with false, which does nothing.
    LaunchedEffect(startVoiceSearch) {
        if (startVoiceSearch) {
            startSpeechRecognition(speechRecognitionLauncher, language, context, resourceHelper)
            startVoiceSearch = false
        }
    }
    // The offset lambda reads heightOffset during placement rather than composition, so scrolling
    // only moves the bar. Without a scroll behaviour the offset is 0.
    Box(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .offset { IntOffset(0, (scrollBehavior?.state?.heightOffset ?: 0f).roundToInt()) }
            .shadow(elevation, RoundedCornerShape(TiendaDimensions.cornerRadiusSmall)),
    ) {
        // Every edit writes the local state before calling back, so the parent sees exactly what
        // is displayed.
        TextField(
            value = textFieldValue,
            onValueChange = { value ->
                textFieldValue = value
                onNextKeyAndInputChange(value.text, false)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = type == SearchBarType.Search,
            readOnly = type != SearchBarType.Search,
            textStyle = TiendaTheme.typography.body,
            placeholder = {
                if (textFieldValue.text.isEmpty()) {
                    // Drawn only while the text is empty, so any typed character, even a space,
                    // hides the hint.
                    Text(
                        text = hint,
                        modifier = Modifier,
                        style = TiendaTheme.typography.body.copy(color = TiendaTheme.semanticColors.content.secondary),
                    )
                }
            },
            leadingIcon = {
                Surface(
                    modifier = Modifier.clickableRipple(false, onClick = { onLeadingIconClick() }),
                    shape = RoundedCornerShape(100),
                    color = Color.Transparent,
                ) {
                    // The resource id is turned into a vector on every composition. The content
                    // description is resolved only when an id is given, and is null otherwise.
                    Icon(
                        imageVector = ImageVector.vectorResource(leadingIcon),
                        contentDescription = leadingIconContentDescription?.let { resourceHelper.getString(it) },
                        modifier = Modifier
                            .background(TiendaTheme.semanticColors.background.surface)
                            .padding(horizontal = SpacingTokens.horizontal)
                            .size(TiendaDimensions.iconToolbar),
                        tint = TiendaTheme.semanticColors.content.primary,
                    )
                }
            },
            trailingIcon = {
                Row(
                    modifier = Modifier.padding(end = SpacingTokens.horizontal),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.horizontal),
                ) {
                    if (type == SearchBarType.Search) {
                        // isNotBlank means whitespace-only text does not show the clear icon.
                        // Clearing reports the empty string with isNextKey false.
                        if (textFieldValue.text.isNotBlank()) {
                            SearchBarIcon(
                                icon = R.drawable.ic_clear,
                                contentDescription = resourceHelper.getString(R.string.accessibility_clear_text),
                                onIconClick = {
                                    textFieldValue = TextFieldValue("")
                                    onNextKeyAndInputChange(textFieldValue.text, false)
                                },
                            )
                        }
                        // Launches directly rather than through startVoiceSearch, so each tap
                        // starts a new recognition.
                        SearchBarIcon(
                            icon = R.drawable.ic_voice,
                            contentDescription = resourceHelper.getString(R.string.search_voice_search),
                            onIconClick = { startSpeechRecognition(speechRecognitionLauncher, language, context, resourceHelper) },
                        )
                    }
                    // The caller's icon comes after the clear and voice icons, and it is the only
                    // trailing icon that can carry a tooltip.
                    if (trailingIcon != null) {
                        SearchBarIcon(
                            icon = trailingIcon,
                            tooltipBuilder = trailingIconToolTipBuilder,
                            contentDescription = trailingIconContentDescription?.let { resourceHelper.getString(it) },
                            onIconClick = { onTrailingIconClick() },
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onAny = {
                    focusManager.clearFocus()
                    onNextKeyAndInputChange(textFieldValue.text, true)
                },
            ),
            singleLine = true,
            shape = RoundedCornerShape(TiendaDimensions.cornerRadiusSmall),
            colors = TextFieldDefaults.colors(
                cursorColor = TiendaTheme.semanticColors.content.primary,
                focusedTextColor = TiendaTheme.semanticColors.content.primary,
                unfocusedTextColor = TiendaTheme.semanticColors.content.primary,
                focusedContainerColor = TiendaTheme.semanticColors.background.surface,
                unfocusedContainerColor = TiendaTheme.semanticColors.background.surface,
                disabledContainerColor = TiendaTheme.semanticColors.background.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
        )
    }
    // Also runs on the first composition. After that it runs only when `input` changes, and then
    // it replaces whatever the user typed and moves the cursor to the end. A parent that feeds
    // back the same value triggers no reset.
    LaunchedEffect(input) {
        textFieldValue = TextFieldValue(input, TextRange(input.length))
    }
    // focusRequester is the same remembered instance each time, so this effect restarts only when
    // requestFocus changes. It asks for focus on entry and each time requestFocus turns true
    // again.
    LaunchedEffect(focusRequester, requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Holds no state of its own. The tooltip builder only chooses whether the icon is wrapped in
 * KTooltip.
 */
@Composable
fun SearchBarIcon(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tooltipBuilder: KTooltipBuilder? = null,
    onIconClick: () -> Unit,
) {
    if (tooltipBuilder != null) {
        // The content lambda draws the icon and then calls showAlignBottom on the window that
        // KTooltip hands it.
        KTooltip(tooltipBuilder) { balloonWindow ->
            SearchBarIconContent(icon, modifier, contentDescription, onIconClick)
            balloonWindow.showAlignBottom()
        }
    } else {
        SearchBarIconContent(icon, modifier, contentDescription, onIconClick)
    }
}

@Composable
private fun SearchBarIconContent(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onIconClick: () -> Unit,
) {
    // RoundedCornerShape(100) rounds the corners by 100 percent, giving a circular or pill-shaped
    // ripple area over a transparent surface.
    Surface(
        modifier = modifier.clickableRipple(false, onClick = { onIconClick() }),
        shape = RoundedCornerShape(100),
        color = Color.Transparent,
    ) {
        // Uniform spacing2 padding around the icon sets its touch area, unlike the leading icon,
        // which uses horizontal padding and a fixed size.
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier
                .background(TiendaTheme.semanticColors.background.surface)
                .padding(TiendaDimensions.spacing2),
            tint = TiendaTheme.semanticColors.content.primary,
        )
    }
}

/**
 * Used both by the voice icon and by the automatic voice search. A result comes back through the
 * launcher's callback in TiendaSearchBar, not to this function.
 */
private fun startSpeechRecognition(
    launcher: ActivityResultLauncher<Intent>,
    language: String?,
    context: Context,
    resourceHelper: ResourceHelper,
) {
    // The same language string goes into four extras, and null is passed through unchanged.
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, language)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language)
        putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, language)
        putExtra("android.speech.extra.DICTATION_MODE", true)
        // Partial results are turned off, so the callback gets only the final recognized phrases.
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)
    }
    // launch throws ActivityNotFoundException when nothing on the device handles the recognition
    // intent. The error is logged and a generic failure toast is shown, while the text field stays
    // untouched.
    try {
        launcher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        Toast.makeText(context, resourceHelper.getString(R.string.data_status_generic_fail), Toast.LENGTH_SHORT).show()
    }
}
