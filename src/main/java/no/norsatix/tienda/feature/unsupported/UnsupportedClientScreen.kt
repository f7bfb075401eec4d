/*
 * Shows a full-screen notice that the running client version is not supported and asks the user to
 * update. UnsupportedClientScreen gathers its dependencies, reads the stored host address and the
 * user state, and passes them to the stateless UnsupportedClientContent. That content sends every
 * UI event upward through one callback. The callback built through listEventHandler maps the store
 * and host-link events to private helpers that start an external activity, and each helper shows a
 * short toast if startActivity fails.
 */
package no.norsatix.tienda.feature.unsupported

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.belretec.messenger.support.DebugMenuDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonType
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.setupLinkInText
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellVersion
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.profile.ui.VersionUi

import org.koin.compose.koinInject

@Composable
fun UnsupportedClientScreen(
    navigator: DestinationsNavigator,
    showDebugNavButton: Boolean = true,
    resourceHelper: ResourceHelper = koinInject(),
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
    userRepository: ConfigurationRepository = koinInject(),
) {
    // Starting activities needs an Activity. When the composition's context is not one, the cast
    // yields null and both actions below silently do nothing.
    val activity = LocalContext.current as? Activity

    // Keyed on activity and resourceHelper, so the lambda is rebuilt only when either changes. An
    // event other than the two matched below falls through the when with no effect.
    val onAction: (UiEvent) -> Unit = remember(activity, resourceHelper) {
        { action ->
            when (action) {
                is OpenGooglePlay -> {
                    activity?.let { activity -> openAppInPlayStore(activity, resourceHelper) }
                }

                is OpenHostUrlInBrowser -> {
                    activity?.let { activity -> openHostLinkInBrowser(activity, resourceHelper, action.url) }
                }
            }
        }
    }

    // Passes navigator together with onAction to produce the single callback that the content uses
    // for its buttons and link.
    val eventHandler = listEventHandler(navigator, onEvent = onAction)

    val loginState = userRepository.userState.collectAsState().value
    // True only when a user is logged in and the isTester flag is true. A null user or a null or
    // false flag gives false, so the Debug button stays hidden.
    val isDebugEnabled = loginState.loggedInUser?.isTester == true

    UnsupportedClientContent(
        resourceHelper = resourceHelper,
        host = sharedPreferenceHelper.fullHostAddress,
        showDebugNavButton = isDebugEnabled,
        onEvent = eventHandler,
    )
}

@Composable
fun UnsupportedClientContent(
    resourceHelper: ResourceHelper,
    host: String,
    showDebugNavButton: Boolean,
    onEvent: (UiEvent) -> Unit,
) {
    // The outer column fills the screen inside the system bars. The inner column's weight of 1
    // takes all the height left over after the version footer, which pins that footer to the
    // bottom.
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(horizontal = SpacingScale.h),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = resourceHelper.getString(R.string.unsupported_version_please_update_title),
                style = TiendaTheme.typography.c
            )

            CellSpacer(SpacingScale.e)
            // The description embeds the host address as a tappable link that emits
            // OpenHostUrlInBrowser.
            DescriptionText(
                resourceHelper = resourceHelper,
                hostUrl = host,
                onAction = onEvent
            )
            CellSpacer(SpacingScale.i)

            // Remembering onClick keyed on onEvent keeps the same lambda across recompositions
            // while the callback is unchanged.
            KButton(
                type = KButtonType.PRIMARY,
                size = KButtonSize.LARGE,
                onClick = remember(onEvent) { { onEvent(OpenGooglePlay) } },
                text = resourceHelper.getString(R.string.unsupported_version_upgrade_button)
            )

            CellSpacer(SpacingScale.e)

            if (showDebugNavButton) {
                TiendaSecondaryButton(
                    onClick = remember(onEvent) {
                        { onEvent(Navigation.Direction(DebugMenuDestination)) }
                    },
                    text = "Debug",
                    size = KButtonSize.LARGE
                )
            }

            CellSpacer(SpacingScale.l)
        }
        CellVersion(
            item = VersionUi(
                title = resourceHelper.getString(R.string.profile_footer_version, "5.17.0 (524)")
            )
        )
    }
}

@Composable
private fun DescriptionText(
    resourceHelper: ResourceHelper,
    hostUrl: String,
    onAction: (UiEvent) -> Unit,
) {
    val snapshot = TiendaTheme.semanticColors
    // The host is formatted into the description string, and the same host text is later located
    // inside that string to receive the link style.
    val linkText = resourceHelper.getString(R.string.unsupported_version_please_update_description, hostUrl)
    val linkStyle = SpanStyle(
        color = snapshot.d.h,
        textDecoration = TextDecoration.Underline
    )
    // The host string is passed to setupLinkInText both as the text to style and as the link
    // target. Its click value is wrapped in OpenHostUrlInBrowser.
    val annotatedString = remember {
        AnnotatedString(linkText).setupLinkInText(
            linkStyle = linkStyle,
            text = hostUrl,
            url = hostUrl
        ) {
            onAction(OpenHostUrlInBrowser(it))
        }
    }
    Text(
        text = annotatedString,
        style = TiendaTheme.typography.q.copy(textAlign = TextAlign.Center)
    )
}

/**
 * Opens the application in the (Android) PlayStore
 */
private fun openAppInPlayStore(activity: Activity, resourceHelper: ResourceHelper) {
    // Store listings are addressed by package id, so this literal builds the details URL for this
    // app.
    val appPackageName = "no.norsatix.tienda"
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        // Restricting the intent to the Play Store package means there is no browser fallback. If
        // that app is missing or disabled, startActivity throws ActivityNotFoundException and the
        // catch shows a toast.
        intent.setPackage("com.android.vending")
        activity.startActivity(intent)
    } catch (m: Exception) {
        Toast.makeText(activity, resourceHelper.getString(R.string.unsupported_version_no_play_store), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Opens a [host] in the browser
 */
private fun openHostLinkInBrowser(
    activity: Activity,
    resourceHelper: ResourceHelper,
    host: String,
) {
    try {
        // A bare http: URI with an empty scheme-specific part, used only to describe what any web
        // browser can handle.
        val genericWebBrowserUri = Uri.fromParts("http", "", null)

        val genericActivityBrowsing = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(genericWebBrowserUri)

        val hostBrowsingIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.parse(host))

        // With a selector set, Android chooses the target activity by matching the generic
        // browsable http selector. It then delivers hostBrowsingIntent to that activity, so the
        // host opens in a browser rather than in an app that claims links for that host.
        hostBrowsingIntent.selector = genericActivityBrowsing
        activity.startActivity(hostBrowsingIntent)
    } catch (e: Exception) {
        // Any exception, such as no matching browser being found, ends in a short toast with the
        // deeplink_failed message.
        Toast.makeText(activity, resourceHelper.getString(R.string.deeplink_failed), Toast.LENGTH_SHORT).show()
    }
}
