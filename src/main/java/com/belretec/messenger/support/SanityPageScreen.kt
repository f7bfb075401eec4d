/*
 * Navigation destination for a campaign page, identified by a slug path segment and opened with
 * the DetailTransition style. invoke writes the slug into the route through stringNavType, and
 * argsFrom reads it back with the same type. The key slug must therefore match across route,
 * arguments, invoke and argsFrom. The SavedStateHandle overload turns the handle into a bundle and
 * reuses that path.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.campaign.SanityCampaignScreen

/**
 * Typed by SanityCampaignScreenDestinationNavArgs, which is built from the slug alone.
 */
object SanityPageScreen : TypedDestinationSpec<SanityCampaignScreenDestinationNavArgs> {
    override val baseRoute: String = "sanity_campaign_screen"

    override val route: String = "$baseRoute/{slug}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("slug") {
                type = stringNavType
            },
        )

    @Composable
    override fun DestinationScope<SanityCampaignScreenDestinationNavArgs>.Content() {
        // Hands the slug and the navigator to the campaign screen, positionally.
        SanityCampaignScreen(navArgs.slug, destinationsNavigator)
    }

    /**
     * slug is required; a missing or null value throws RuntimeException naming the key.
     */
    override fun argsFrom(bundle: Bundle?): SanityCampaignScreenDestinationNavArgs {
        val slug = stringNavType.safeGet(bundle, "slug")
            ?: throw RuntimeException("'slug' argument is mandatory but was not present!")
        return SanityCampaignScreenDestinationNavArgs(slug)
    }

    /**
     * The handle holds the same key, so it is turned into a bundle and goes through the same
     * check.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SanityCampaignScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: SanityCampaignScreenDestinationNavArgs): Direction = with(navArgs) { invoke(slug) }

    /**
     * For example, a slug s gives sanity_campaign_screen/ followed by s serialized by
     * stringNavType.
     */
    operator fun invoke(
        slug: String,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(slug)}")

    /**
     * The printed name differs from the object name SanityPageScreen.
     */
    override fun toString(): String = "SanityCampaignScreenDestination"
}
