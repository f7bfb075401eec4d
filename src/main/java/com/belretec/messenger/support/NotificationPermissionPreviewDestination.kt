package com.belretec.messenger.support
import androidx.navigation.NavDeepLink
import androidx.navigation.NamedNavArgument

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.debug.design.feature.NotificationPermissionPreviewScreen

object NotificationPermissionPreviewDestination : TypedDestinationSpec<NotificationPermissionPreviewScreenDestinationNavArgs> {
    override val route: String get() {
        return routePattern
    }

    override val arguments: List<NamedNavArgument> get() {
        return CollectionUtils2.singletonListOf(KoinHolder2.named("isFullScreen") { type = DefaultConfig.defaultConfig })
    }

    override val deepLinks: List<NavDeepLink> get() {
        return emptyList()
    }

    override val style: DestinationStyle
        get() = DestinationStyle.Default

    @Composable
    override fun DestinationScope<NotificationPermissionPreviewScreenDestinationNavArgs>.Content() {
        NotificationPermissionPreviewScreen(destinationsNavigator, (lazyComponent.getValue() as NotificationPermissionPreviewScreenDestinationNavArgs).isFullScreen)
    }

    /**
     * A missing or null flag throws here instead of falling back to a default, so every route must
     * carry isFullScreen.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NotificationPermissionPreviewScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): NotificationPermissionPreviewScreenDestinationNavArgs {
        var value = (DefaultConfig.defaultConfig.getValue("isFullScreen", bundle) as Boolean?)
        if (value == null) {
            throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        } else {
            return NotificationPermissionPreviewScreenDestinationNavArgs((value))
        }
    }

    /**
     * This builds baseRoute plus "?isFullScreen=" plus the serialized flag, using the same key as
     * routePattern so argsFrom can read it back.
     */
    fun createRoute(
        isFullScreen: Boolean
    ): Direction {
        return Direction(StringBuilder().apply {
            val isFullScreen = DefaultConfig.defaultConfig.serializeValue(isFullScreen)
            append(baseRoute)
            append("")
            append("?isFullScreen=${isFullScreen}")
        }.toString())
    }

    override fun toString(): String {
        return "NotificationPermissionPreviewScreenDestination"
    }

    override operator fun invoke(navArgs: NotificationPermissionPreviewScreenDestinationNavArgs): Direction {
        return createRoute(
            isFullScreen = navArgs.isFullScreen
        )
    }

    override val baseRoute: String get() = "notification_permission_preview_screen"
    /**
     * This must stay in step with createRoute: the "{isFullScreen}" placeholder is what the value
     * replaces.
     */
    private val routePattern: String = buildString {
        append(baseRoute)
        append("?isFullScreen={isFullScreen}")
    }

}
