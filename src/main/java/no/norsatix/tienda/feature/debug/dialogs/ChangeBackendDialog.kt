/*
 * Shows a debug dialog for choosing which backend site the app talks to: a radio group of preset
 * sites, an optional free-text custom address and an OK button. The selection, the custom text,
 * the loading flag and the button state are remembered Compose state that the radio callback and
 * the text input update. Pressing OK builds a Site from the selection and the custom text. If the
 * new site matches the current one by equality or by address, the dialog just navigates up.
 * Otherwise it saves the new site, emits a logout event on the shared app event flow and waits for
 * its result, then either restarts the app through ProcessPhoenix or re-enables the dialog and
 * shows a retry toast.
 */
package no.norsatix.tienda.feature.debug.dialogs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.jakewharton.processphoenix.PhoenixActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTextInput
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.TiendaInput
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.cell.compose.RadioGroup
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.configuration.Site
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.util.ApplicationLifeCycleObserver
import org.koin.compose.koinInject

/**
 * Every dependency except the navigator defaults to a Koin lookup, so callers usually pass only
 * the navigator; appEvents is the shared flow that carries the logout request.
 */
@Composable
fun ChangeBackendDialog(
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
    appLifeCycleObserver: ApplicationLifeCycleObserver = koinInject(),
    appEvents: MutableSharedFlow<Any> = koinInject(),
) {
    // Read once at the top of each composition; it seeds the selection and is also the baseline
    // that OK compares against.
    val currentSite = sharedPreferenceHelper.site
    // Holds the id of the chosen radio item; it starts as the stored site's name so the initial
    // state agrees with the pre-selected radio item.
    var selected by remember { mutableStateOf(currentSite.name) }
    var isLoading by remember {
        mutableStateOf(false)
    }
    // Derived only once from the initial selection; after that only the radio callback changes it.
    var isCustomEditTextVisible by remember {
        mutableStateOf(selected == "Custom")
    }
    // Seeded with the stored full host address, so the custom field opens showing the address
    // currently in use.
    var customDomain by remember {
        mutableStateOf(sharedPreferenceHelper.fullHostAddress)
    }
    // Turned off while the logout is in flight so OK cannot start a second switch.
    var buttonIsEnabled by remember {
        mutableStateOf(true)
    }
    val context = LocalContext.current
    // Keyed on navigator so the same lambda survives recompositions; dismissing the dialog pops
    // the back stack.
    val dismiss: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    Dialog(
        onDismissRequest = dismiss,
    ) {
        Card(
            modifier = Modifier
                .padding(SpacingTokens.small),
            shape = RoundedCornerShape(SpacingTokens.medium),
            colors = CardDefaults.cardColors(containerColor = TiendaTheme.semanticColors.background.primary),
        ) {
            Column(
                modifier = Modifier
                    .padding(SpacingTokens.large),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.tiny),
            ) {
                Text(
                    text = resourceHelper.getString(R.string.profile_change_backend),
                    style = TiendaTheme.typography.title,
                )
                Spacer(modifier = Modifier.height(SpacingTokens.medium))
                // While a switch is in progress the spinner replaces the radio group and input, so
                // the selection cannot change mid-switch.
                if (isLoading) {
                    CellLoading(
                        modifier = Modifier.width(IntrinsicSize.Max),
                    )
                } else {
                    // The item ids are what the click callback stores in selected, and selected is
                    // later passed to Site.fromName.
                    val radioGroup = RadioGroup(
                        items = listOf(
                            RadioGroup.Normal(
                                "Product",
                                "Production",
                            ),
                            RadioGroup.Normal(
                                "Develop",
                                "Develop",
                            ),
                            RadioGroup.Normal(
                                "Staging",
                                "Staging",
                            ),
                            RadioGroup.Normal(
                                "Custom",
                                "Custom",
                            ),
                        ),
                        selectedKey = currentSite.name,
                    )
                    RadioGroup(
                        model = radioGroup,
                    ) {
                        // Both pieces of state change together on every click, so the input
                        // appears only while the "Custom" item is chosen.
                        isCustomEditTextVisible =
                            it.id == "Custom"
                        selected = it.id
                    }
                    // customDomain keeps its text while the field is hidden, so switching away and
                    // back keeps any edits, and it is passed to Site.fromName whatever is
                    // selected.
                    if (isCustomEditTextVisible) {
                        KTextInput(
                            modifier = Modifier
                                .padding(top = SpacingTokens.huge)
                                .fillMaxWidth(),
                            input = TiendaInput(
                                text = customDomain,
                            ),
                            onNextKeyAndInputChange = { text, _ ->
                                customDomain = text
                            },
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // A custom entry whose address equals the current site's address counts as no
                // change, so OK only closes the dialog without logging out.
                TextButton(
                    onClick = {
                        val newSite = Site.fromName(selected, customDomain)
                        if (
                            newSite == currentSite ||
                            newSite.getAddress(context) == currentSite.getAddress(context)
                        ) {
                            navigator.navigateUp()
                        } else {
                            // Saved before the coroutine starts, so the restarted process reads
                            // the new site.
                            sharedPreferenceHelper.changeAppMode(newSite)
                            // Compose state that drives visible UI is written inside
                            // Dispatchers.Main blocks within this coroutine.
                            appLifeCycleObserver.launch {
                                withContext(Dispatchers.Main) {
                                    isLoading = true
                                }
                                buttonIsEnabled = false
                                val authEvent = AuthenticationEvent.Logout(true)
                                // The event carries its own result; await suspends until whoever
                                // handles the logout completes it, and true means the logout
                                // succeeded.
                                appEvents.tryEmit(authEvent)
                                val result = authEvent.result.await()
                                if (result) {
                                    // Relaunch the app in a fresh process
                                    val packageName = context.packageName
                                    val pm: PackageManager = context.packageManager
                                    var mainIntent: Intent? = null
                                    // On devices with the leanback (TV) feature the leanback
                                    // launch intent is tried first, with the normal launcher
                                    // intent as the fallback; if neither exists the exception is
                                    // thrown inside this coroutine.
                                    if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
                                        mainIntent = pm.getLeanbackLaunchIntentForPackage(packageName)
                                    }
                                    if (mainIntent == null) {
                                        mainIntent = pm.getLaunchIntentForPackage(packageName)
                                        if (mainIntent == null) {
                                            throw IllegalStateException(
                                                "Unable to determine default activity "
                                                    + "for $packageName. "
                                                    + "Does an activity specify "
                                                    + "the DEFAULT category in its intent filter?",
                                            )
                                        }
                                    }
                                    // CLEAR_TASK together with NEW_TASK makes the relaunched main
                                    // activity start in a fresh task, with the old back stack
                                    // cleared.
                                    arrayOf(mainIntent)[0].addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                            Intent.FLAG_ACTIVITY_NEW_TASK,
                                    )
                                    // PhoenixActivity from the ProcessPhoenix library receives the
                                    // intents to relaunch and this process's pid under the extra
                                    // keys it reads, and it performs the actual restart.
                                    val intent = Intent(context, PhoenixActivity::class.java)
                                    // NEW_TASK lets startActivity succeed even when the context is
                                    // not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.putParcelableArrayListExtra(
                                        "phoenix_restart_intents",
                                        java.util.ArrayList(listOf(*arrayOf(mainIntent))),
                                    )
                                    intent.putExtra(
                                        "phoenix_main_process_pid",
                                        Process.myPid(),
                                    )
                                    context.startActivity(intent)
                                } else {
                                    // On a failed logout the button and the radio group come back
                                    // so the user can retry, and a long toast shows the retry
                                    // message.
                                    withContext(Dispatchers.Main) {
                                        buttonIsEnabled = true
                                        isLoading = false
                                        Toast.makeText(
                                            context,
                                            resourceHelper.getString(R.string.data_status_retry_message),
                                            Toast.LENGTH_LONG,
                                        ).show()
                                    }
                                }
                            }
                        }
                    },
                    enabled = buttonIsEnabled,
                ) {
                    Text(text = resourceHelper.getString(R.string.common_ok))
                }
            }
        }
    }
}
