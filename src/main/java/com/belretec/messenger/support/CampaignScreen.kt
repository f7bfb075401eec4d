/*
 * Navigation destination for one campaign, keyed by its id. invoke builds the route
 * campaign_screen/<id>, and argsFrom reads the id back from the bundle or the saved state when the
 * screen opens; the id then goes with the navigator to the campaign content.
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
import no.norsatix.tienda.feature.campaign.CampaignScreen as CampaignScreenContent

/**
 * Typed arguments of the destination; campaignId is the only argument and it is required.
 */
data class CampaignScreenDestinationNavArgs(
    val campaignId: String,
)

object CampaignScreen : TypedDestinationSpec<CampaignScreenDestinationNavArgs> {
    override val baseRoute: String = "campaign_screen"

    override val route: String = "$baseRoute/{campaignId}"

    override val style: DestinationStyle = DetailTransition

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("campaignId") {
                type = stringNavType
            },
        )

    @Composable
    override fun DestinationScope<CampaignScreenDestinationNavArgs>.Content() {
        CampaignScreenContent(navArgs.campaignId, destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): CampaignScreenDestinationNavArgs {
        // A missing campaignId throws, so the screen is never built without an id.
        val campaignId = stringNavType.safeGet(bundle, "campaignId")
            ?: throw RuntimeException("'campaignId' argument is mandatory but was not present!")
        return CampaignScreenDestinationNavArgs(campaignId)
    }

    /**
     * Saved state is converted to a bundle so that both sources go through one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CampaignScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: CampaignScreenDestinationNavArgs): Direction = with(navArgs) { invoke(campaignId) }

    /**
     * The id passes through the nav type's serializer before it is joined into the route, so
     * characters such as '/' in the id cannot split the path.
     */
    operator fun invoke(
        campaignId: String,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(campaignId)}")

    override fun toString(): String = "CampaignScreenDestination"
}
