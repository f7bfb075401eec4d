/*
 * Shows a debug dialog for editing the app version string and storing it in shared preferences and
 * as a local feature value. The text input writes into remembered state. On Update, the event
 * callback saves that state; on Reset, it saves a fixed default instead. It then pops the
 * navigator after every event, so dismissing closes the dialog without saving.
 */
package no.norsatix.tienda.feature.debug.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialog
import no.norsatix.tienda.core.common.ui.compose.components.TiendaAlertDialogModel
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import org.koin.compose.koinInject

@Composable
fun ChangeVersionDialog(
    navigator: DestinationsNavigator,
    helper: SharedPreferenceHelper = koinInject(),
    manager: FeatureManager = koinInject()
) {
    // Seeded from RequestHelper.getAppVersion() when the dialog first composes. remember keeps the
    // user's edits across recompositions.
    var version by remember { mutableStateOf(RequestHelper.getAppVersion()) }

    // Rebuilt on each recomposition. The three event objects are singletons, matched by type in
    // onEvent below.
    val model = TiendaAlertDialogModel(
        titleText = "Change app version",
        positiveButtonText = "Update",
        negativeButtonText = "Reset",
        positiveEvent = SaveEvent,
        dismissEvent = CloseEvent,
        negativeEvent = ClearEvent,
    )

    TiendaAlertDialog(
        model = model,
        resourceHelper = previewResourceHelper(),
        onEvent = {
            when (it) {
                is SaveEvent -> {
                    // Both stores receive the same value: preferences first, then the feature
                    // manager's local value under the AppVersion key.
                    helper.saveAppVersion(version)
                    manager.updateLocalValue(
                        key = FeatureIdentifier.AppSetting.AppVersion.key,
                        value = version
                    )
                }

                // Reset to the default version
                is ClearEvent -> {
                    // This literal repeats the default named in the input hint below.
                    helper.saveAppVersion("5.17.0")
                    manager.updateLocalValue(
                        key = FeatureIdentifier.AppSetting.AppVersion.key,
                        value = "5.17.0"
                    )
                }

                else -> Unit
            }
            navigator.popBackStack()
        }
    ) {
        // Each change from the input replaces version, and the field shows the current state as
        // its title.
        KTextInput(
            input = TiendaInput(
                title = version,
                inputHint = "Default value: 5.17.0"
            ),
            modifier = Modifier
                .fillMaxWidth(),
            onNextKeyAndInputChange = { text, _ ->
                version = text
            }
        )
    }
}
