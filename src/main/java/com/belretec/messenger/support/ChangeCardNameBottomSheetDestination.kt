/*
 * Defines the navigation destination for the bottom sheet that renames a card, shown with the
 * bottom sheet style. Its route puts id in the path and name and screenName in the query. argsFrom
 * parses a bundle or saved state back into ChangeCardNameArgs, and invoke builds a Direction that
 * fills the same placeholders, so the route, the argument list and both directions must change
 * together.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.paymentsProfile.ui.ChangeCardNameBottomSheet

data class ChangeCardNameArgs(
    val id: Int,
    val name: String?,
    val screenName: Int,
)

object ChangeCardNameBottomSheetDestination : TypedDestinationSpec<ChangeCardNameArgs> {
    override val baseRoute: String = "change_card_name_bottom_sheet"

    override val route: String = "$baseRoute/{id}?name={name}&screenName={screenName}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("id") {
                type = intNavType
            },
            navArgument("name") {
                type = stringNavType
                // Only name may be absent or null; it then stays null in ChangeCardNameArgs.
                nullable = true
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ChangeCardNameArgs>.Content() {
        ChangeCardNameBottomSheet(destinationsNavigator, navArgs.id, navArgs.name, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): ChangeCardNameArgs {
        // A missing id or screenName throws RuntimeException, while a missing name just yields
        // null.
        val id = intNavType.safeGet(bundle, "id")
            ?: throw RuntimeException("'id' argument is mandatory but was not present!")
        val name = stringNavType.safeGet(bundle, "name")
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ChangeCardNameArgs(id, name, screenName)
    }

    /**
     * Saved state goes through the same bundle parsing, so both sources obey the same
     * required-argument rules.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ChangeCardNameArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ChangeCardNameArgs): Direction = with(navArgs) { invoke(id, name, screenName) }

    /**
     * The built string follows the route template: for id 5 and screenName 2 it is the base route,
     * then /5, then the name query value and screenName=2.
     */
    operator fun invoke(
        id: Int,
        name: String?,
        screenName: Int,
    ): Direction = Direction("$baseRoute/${intNavType.serializeValue(id)}?name=${stringNavType.serializeValue(name)}&screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "ChangeCardNameBottomSheetDestination"
}
