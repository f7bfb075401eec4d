package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.app.transition.DetailTransition
import no.norsatix.tienda.feature.profile.account.AccountDetailScreen

/**
 * Navigation destination for [AccountDetailScreen].
 */
object AccountDetailScreenDestination : TypedDestinationSpec<AccountDetailScreenNavArgs> {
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
    override fun invoke(navArgs: AccountDetailScreenNavArgs): Direction = routeWithPreview(navArgs.isPreview)

    override fun argsFrom(savedStateHandle: SavedStateHandle): AccountDetailScreenNavArgs = argsFrom(savedStateHandle.toArgsBundle())


    override fun argsFrom(bundle: Bundle?): AccountDetailScreenNavArgs {
        // The route declares isPreview optional, yet a missing value still throws here.
        val isPreview = BooleanNavType.safeGet("isPreview", bundle)
            ?: throw RuntimeException("'isPreview' argument is not mandatory and not nullable but was not present!")
        return AccountDetailScreenNavArgs(isPreview)
    }

    override val style: DestinationStyle = DetailTransition

    @Composable
    override fun DestinationScope<AccountDetailScreenNavArgs>.Content() {
        AccountDetailScreen(destinationsNavigator, navArgs.isPreview)
    }

    fun routeWithPreview(isPreview: Boolean): Direction =
        RouteBuilder.build(StringBuilder(), BASE_ROUTE, "?isPreview=", BooleanNavType.serializeValue(isPreview))

    override fun toString(): String = "AccountDetailScreenDestination"
}
