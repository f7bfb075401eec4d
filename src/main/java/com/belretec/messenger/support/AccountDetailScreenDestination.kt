package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.profile.account.AccountDetailScreen

/**
 * Navigation destination for [AccountDetailScreen].
 */
object AccountDetailScreenDestination : ComposeDestinationBase(), RouteDestination {
    private const val BASE_ROUTE = "account_detail_screen"

    private const val ROUTE = "account_detail_screen?isPreview={isPreview}"

    override val baseRoute = BASE_ROUTE
    override val route: String = ROUTE
    override val arguments = listOf(
        NavArgumentDsl.navArgument("isPreview") {
            type = BooleanNavType
        },
    )

    override val deepLinks = emptyList<Nothing>()

    /**
     * Builds the navigation direction from args via the same route builder used by
     * routeWithPreview.
     */
    override fun invoke(navArgs: AccountDetailScreenNavArgs): NavDirection = routeWithPreview(navArgs.isPreview)

    override fun argsFrom(bundle: Bundle?): AccountDetailScreenNavArgs {
        // The route declares isPreview optional, yet a missing value still throws here.
        val isPreview = BooleanNavType.safeGet("isPreview", bundle)
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return AccountDetailScreenNavArgs(isPreview)
    }

    override val style: TransitionStyle = DetailTransition

    @Composable
    override fun NavDestinationScope<AccountDetailScreenNavArgs>.Content() {
        AccountDetailScreen(navigator(), navArgs.isPreview)
    }

    fun routeWithPreview(isPreview: Boolean): RouteDirection =
        RouteBuilder.build(StringBuilder(), BASE_ROUTE, "?isPreview=", BooleanNavType.serializeValue(isPreview))

    override fun toString(): String = "AccountDetailScreenDestination"
}
