/*
 * Renders the feature flag list held in the view model's UiModel and turns every edit into a
 * FeatureChangeEvent emitted on the view model's viewEvents. The list mixes FeatureFlagType
 * entries, drawn as section titles, with FeatureFlag entries. A boolean flag changes through three
 * inline buttons, and any other flag opens a text dialog when its row is tapped. On both paths, a
 * null value in the event clears the local override.
 */
package no.norsatix.tienda.feature.featureflag

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.feature.featureflag.model.FeatureChangeEvent
import no.norsatix.tienda.feature.featureflag.model.FeatureFlag
import no.norsatix.tienda.feature.featureflag.model.FeatureFlagType
import org.koin.androidx.compose.koinViewModel

/**
 * The debug menu's feature flags: every experiment, flag and app setting with its default, remote
 * and local value. A boolean is set on, off or back to its default (the local override cleared);
 * a string or number is edited in a dialog, where an empty text clears the override.
 */
@Composable
fun FeatureFlagSettingScreen(
    navigator: DestinationsNavigator,
    viewModel: FeatureFlagSettingViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen each time the view model publishes a new state.
    val uiState by viewModel.uiState.collectAsState()
    // tryEmit does not suspend, so click handlers can send events without launching a coroutine.
    val onChange: (AssortmentEvent) -> Unit = { viewModel.viewEvents.tryEmit(it) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TiendaTheme.semanticColors.background.primary),
    ) {
        TiendaToolBarWithBackButton(onBackPress = { navigator.popBackStack() }, title = "Feature flags")
        FeatureFlagSettingContent(uiState, onChange)
    }
}

@Composable
private fun FeatureFlagSettingContent(
    uiState: UiModel<List<GenericListItem>>,
    onChange: (AssortmentEvent) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        populateList(uiState, onChange)
    }
}

private fun LazyListScope.populateList(
    uiState: UiModel<List<GenericListItem>>,
    onChange: (AssortmentEvent) -> Unit,
) {
    // A UiModel without data, such as while loading, gives an empty list. Entries that are neither
    // a flag type nor a flag draw nothing.
    items(uiState.data.orEmpty()) { item ->
        when (item) {
            is FeatureFlagType -> Text(
                text = item.title.orEmpty(),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = TiendaTheme.typography.title,
            )

            is FeatureFlag -> FeatureFlag(item, onChange)
        }
    }
}

@Composable
private fun FeatureFlag(
    featureFlag: FeatureFlag,
    onChange: (AssortmentEvent) -> Unit,
) {
    // Dialog visibility is remembered per row, so an open dialog is forgotten if the row scrolls
    // out of the lazy list.
    var editing by remember { mutableStateOf(false) }
    // Boolean rows are not clickable; they change through their buttons instead of the dialog.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = featureFlag !is FeatureFlag.BooleanType) { editing = true }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = featureFlag.key, style = TiendaTheme.typography.body)
        // Shows all value layers side by side; any null layer prints as the word null.
        Text(
            text = "value: ${featureFlag.value}  default: ${featureFlag.default}  remote: ${featureFlag.remote}  local: ${featureFlag.local}",
            style = TiendaTheme.typography.caption,
            color = TiendaTheme.semanticColors.content.secondary,
        )
        if (featureFlag is FeatureFlag.BooleanType) {
            Row {
                listOf("default", "true", "false").forEach { choice ->
                    TextButton(onClick = { onBooleanSelected(onChange, featureFlag, choice) }) {
                        Text(text = choice)
                    }
                }
            }
        }
    }
    if (editing) {
        // Any dialog event closes the dialog first. Only UpdateContent (Save) sends a change,
        // while DismissUpdateContent just closes.
        UpdateContentDialog(featureFlag) { event ->
            editing = false
            if (event is UpdateContent) {
                // An empty field becomes null, so saving a blank field clears the override instead
                // of storing an empty string.
                val value = event.value?.takeIf { it.isNotEmpty() }
                // IntType text is parsed: "12" sends 12, while "12a" fails toIntOrNull and sends
                // null, which clears the override. Other types send the string as typed.
                onChange(
                    FeatureChangeEvent(
                        if (featureFlag is FeatureFlag.IntType) value?.toIntOrNull() else value,
                        featureFlag,
                    ),
                )
            }
        }
    }
}

/**
 * "true" and "false" set the local value; anything else (the default choice) clears it.
 */
private fun onBooleanSelected(onChange: (AssortmentEvent) -> Unit, featureFlag: FeatureFlag, choice: String) {
    // toBooleanStrictOrNull accepts exactly "true" or "false", so the "default" label yields null.
    onChange(FeatureChangeEvent(choice.toBooleanStrictOrNull(), featureFlag))
}

@Composable
private fun UpdateContentDialog(
    featureFlag: FeatureFlag,
    onEvent: (AssortmentEvent) -> Unit,
) {
    // Starts from the local override when one is set, otherwise from the current value. The dialog
    // leaves composition when closed, so each opening starts fresh.
    var text by remember { mutableStateOf((featureFlag.local ?: featureFlag.value).toString()) }
    // Tapping outside and Cancel both send DismissUpdateContent; Save sends the current text even
    // when it is unchanged.
    AlertDialog(
        onDismissRequest = { onEvent(DismissUpdateContent) },
        title = { Text(text = featureFlag.key) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }) },
        confirmButton = { TextButton(onClick = { onEvent(UpdateContent(text)) }) { Text(text = "Save") } },
        dismissButton = { TextButton(onClick = { onEvent(DismissUpdateContent) }) { Text(text = "Cancel") } },
    )
}
