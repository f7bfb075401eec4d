/*
 * Small composables for the rows of the debug menu. Most link rows go through DebugLink: it wraps
 * an id, title, optional subtitle and Navigation into a LinkedListItemUi and draws it with
 * CellLinkedItem. The Navigation is either a Direction to a destination or an Event sent through
 * onEvent. The section headers and pickers are item objects that draw themselves on a
 * LazyItemScope. That is why their wrappers are LazyItemScope extensions and can only be used
 * inside a lazy list item.
 */
package no.norsatix.tienda.feature.debug

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.ChangeBackendDestination
import com.belretec.messenger.support.ChangeVersionDialogDestination
import com.belretec.messenger.support.FeatureFlagSettingScreenDestination
import com.belretec.messenger.support.OktaLoginDestination
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.R
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggle
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

/**
 * The rows of the debug menu (DebugScreen): links to the backend, version and feature flag
 * dialogs, the hashed user id, the tooltip switch, the app data and developer sections, the
 * design catalogue, the theme picker and the user interactions that can be cleared.
 */
@Composable
internal fun DebugHeader() {
    // The title is a literal string, not a resource, as with most debug rows.
    Text(
        text = "Debug",
        modifier = Modifier.padding(SpacingTokens.contentPadding),
        style = TiendaTheme.typography.headlineSmall,
    )
}

@Composable
internal fun LazyItemScope.DebugLogo(imageLoader: ImageLoader) {
    // The header object is called with this scope as its receiver, which is why this wrapper has
    // to be a LazyItemScope extension.
    DeveloperSettingsHeader(imageLoader).invoke(this)
}

@Composable
internal fun EndpointItem(resourceHelper: ResourceHelper, endpoint: String?, imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // Only this row takes its title from resources. The current endpoint is its subtitle, and a
    // tap navigates to the backend picker.
    DebugLink("endpoint", resourceHelper.getString(R.string.profile_change_backend), endpoint, Navigation.Direction(ChangeBackendDestination), imageLoader, onEvent)
}

@Composable
internal fun AppVersionItem(appVersion: String?, imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // The current app version is the subtitle, and a tap opens the version dialog.
    DebugLink("version", "App version", appVersion, Navigation.Direction(ChangeVersionDialogDestination), imageLoader, onEvent)
}

@Composable
internal fun DebugSettingsItem(resourceHelper: ResourceHelper, imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // This link has no subtitle and leads to the feature flag settings screen.
    DebugLink("feature_flags", "Feature flags", null, Navigation.Direction(FeatureFlagSettingScreenDestination), imageLoader, onEvent)
}

@Composable
internal fun HashedUserIdItem(hashedUserId: String, imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // This row navigates nowhere. A tap sends CopyHashedUserId with the same id that is shown as
    // the subtitle.
    DebugLink("hashed_user_id", "Copy hashed user id", hashedUserId, Navigation.Action.Event(CopyHashedUserId(hashedUserId)), imageLoader, onEvent)
}

@Composable
internal fun AlwaysShowTooltipsItem(onEvent: (UiEvent) -> Unit, alwaysShowTooltips: Boolean) {
    // weight(1f) gives the label all the width the toggle leaves, which keeps the toggle at the
    // end. The toggle shows the alwaysShowTooltips passed in. Each change sends AlwaysShowTooltips
    // with the new value, and the toggle moves only when the caller passes it back.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SpacingTokens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = "Always show tooltips", modifier = Modifier.weight(1f), style = TiendaTheme.typography.body)
        KToggle(checked = alwaysShowTooltips, onCheckedChange = { onEvent(AlwaysShowTooltips(it)) })
    }
}

@Composable
internal fun LazyItemScope.DebugInfoItem(resourceHelper: ResourceHelper, imageLoader: ImageLoader) {
    // The app data header is drawn by invoking it on this lazy item scope.
    AppDataHeader(imageLoader).invoke(this)
}

@Composable
internal fun DebugActionsItem(imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // A link with no subtitle straight to the login destination.
    DebugLink("okta", "Okta login", null, Navigation.Direction(OktaLoginDestination), imageLoader, onEvent)
}

@Composable
internal fun LazyItemScope.DebugToolsItem(imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    // Both catalogue items draw their Content inside the same lazy item, one after the other.
    with(KolibriComponentsItem(imageLoader, onEvent)) { Content() }
    with(FeatureComponentsItem(imageLoader, onEvent)) { Content() }
}

@Composable
internal fun LazyItemScope.DarkModeItem(darkMode: DarkMode, onEvent: (UiEvent) -> Unit) {
    // The picker gets the current DarkMode to mark the selected choice and sends the user's choice
    // through onEvent.
    DarkModePickerItem(darkMode, onEvent).invoke(this)
}

/**
 * Images in the app are loaded through [imageLoader]; the debug menu shows none of its own.
 */
@Composable
internal fun DebugImagesItem(imageLoader: ImageLoader) = Unit

/**
 * Clearing a user interaction ([clearUserInteraction]) needs the interaction's name; the app gets
 * no list of them from the backend, so no rows are shown.
 */
@Composable
internal fun UserApiItem(userApi: UserApi, resourceHelper: ResourceHelper, context: Context) = Unit

/**
 * onEvent is passed to CellLinkedItem so that rows with an Event navigation reach the caller.
 * Direction rows go to their destination instead.
 */
@Composable
private fun DebugLink(id: String, title: String, subtitle: String?, navigation: Navigation, imageLoader: ImageLoader, onEvent: (UiEvent) -> Unit) {
    CellLinkedItem(
        LinkedListItemUi(id = id, title = title, subtitle = subtitle, navigation = navigation),
        imageLoader,
        onEvent,
    )
}
