/*
 * Builds a debug screen in two layers. DebugScreen gathers live state from injected helpers (dark
 * mode, shared preferences, feature flags, configuration) and passes it as plain values to
 * DebugScreenContent, which lays the items out in one scrolling list. Items report user actions as
 * UiEvent values through the handler made by listEventHandler, so changes flow back up to
 * DebugScreen, which applies them to the helpers; the updated state then recomposes the list.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.UiEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.map
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.isTitleVisible
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkMode
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import org.koin.compose.koinInject

/**
 * Stateful entry point; the defaulted parameters are resolved from Koin when callers pass only the
 * navigator.
 */
@Composable
fun DebugScreen(
    destinationsNavigator: DestinationsNavigator,
    darkModeHelper: DarkModeHelper = koinInject(),
    sharedPreferenceHelper: SharedPreferenceHelper = koinInject(),
    featureManager: FeatureManager = koinInject(),
    configurationRepository: ConfigurationRepository = koinInject(),
) {
    val clipboardManager = LocalClipboardManager.current

    // Events the handler does not match here (other UiEvent types) fall through to listEventHandler's
    // own handling with the navigator.
    val listEventHandler = listEventHandler(
        destinationsNavigator,
        onEvent = { event ->
            when (event) {
                is ChangeDarkMode -> darkModeHelper.setDarkMode(event.darkMode)
                is CopyHashedUserId -> clipboardManager.setText(AnnotatedString(event.hashedUserId))
                is AlwaysShowTooltips -> sharedPreferenceHelper.setAlwaysShowTooltips(event.show)
            }
        }
    )

    // Seeded with the current version so the item shows a value before the feature flow first
    // emits.
    var version by remember { mutableStateOf(RequestHelper.getAppVersion()) }

    // Refresh the shown version whenever the features change
    LaunchedEffect(featureManager) {
        // Each feature emission is turned into a fresh getAppVersion() read; the effect restarts
        // only if a different featureManager instance is passed in.
        featureManager.featuresFlow.map { RequestHelper.getAppVersion() }.collect { version = it }
    }

    // Dark mode
    val darkModeState by darkModeHelper.darkMode.collectAsState()

    // Hashed user ID
    val hashedUserId by remember {
        // The mapped flow is built inside remember so recomposition does not create a new flow and
        // restart collection; it stays null until the configuration has a user.
        configurationRepository.getStateFlow().map { it.user?.id }
    }.collectAsState(initial = null)

    SystemUiColors()

    // alwaysShowTooltips and fullHostAddress are read directly at each composition of DebugScreen
    // rather than collected as state.
    DebugScreenContent(
        darkMode = darkModeState,
        endpoint = sharedPreferenceHelper.fullHostAddress,
        appVersion = version,
        alwaysShowTooltips = sharedPreferenceHelper.alwaysShowTooltips(),
        hashedUserId = hashedUserId,
        onEvent = listEventHandler,
        onBackPress = {
            destinationsNavigator.popBackStack()
        },
    )
}

/**
 * Stateless layout: all data comes in as parameters and every action leaves through onEvent or
 * onBackPress.
 */
@Composable
private fun DebugScreenContent(
    darkMode: DarkMode,
    endpoint: String?,
    appVersion: String?,
    alwaysShowTooltips: Boolean,
    hashedUserId: String?,
    onEvent: (UiEvent) -> Unit,
    onBackPress: () -> Unit,
    imageLoader: ImageLoader = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    userApi: UserApi = koinInject(),
) {
    val title = "Debug"

    val listState = rememberLazyListState()
    // Drives both the toolbar title and its elevation from the list's scroll position.
    val isTitleVisible = listState.isTitleVisible()
    val context = LocalContext.current

    // The toolbar gets elevation only while its title is visible, and it lies flat (0.dp)
    // otherwise.
    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = onBackPress,
                title = title,
                backgroundColor = TiendaTheme.semanticColors.background.primary,
                titleVisible = isTitleVisible.value,
                elevation = if (isTitleVisible.value) TiendaDimensions.defaultElevation else 0.dp,
            )
        },
        containerColor = TiendaTheme.semanticColors.background.primary,
    ) {
        // The Scaffold padding is applied as content padding so the first items start below the
        // toolbar but can still scroll beneath it.
        LazyColumn(
            state = listState,
            contentPadding = it,
        ) {
            item { DebugHeader() }
            item { DebugLogo(imageLoader) }
            // The list order here is the order shown on screen; itemWithDivider entries add a
            // divider that plain item entries do not.
            item { EndpointItem(resourceHelper, endpoint, imageLoader, onEvent) }
            itemWithDivider { AppVersionItem(appVersion, imageLoader, onEvent) }
            itemWithDivider { DebugSettingsItem(resourceHelper, imageLoader, onEvent) }
            // Skipped entirely while the user id is null, so the copy action can never fire with
            // no value.
            if (hashedUserId != null) {
                itemWithDivider { HashedUserIdItem(hashedUserId, imageLoader, onEvent) }
            }
            itemWithDivider { AlwaysShowTooltipsItem(onEvent, alwaysShowTooltips) }
            item { DebugInfoItem(resourceHelper, imageLoader) }
            item { DebugActionsItem(imageLoader, onEvent) }
            itemWithDivider { DebugToolsItem(imageLoader, onEvent) }
            item { DarkModeItem(darkMode, onEvent) }
            item { DebugImagesItem(imageLoader) }
            // Receives the Android context from LocalContext, read once at the top of this
            // composable.
            item { UserApiItem(userApi, resourceHelper, context) }
        }
    }
}
