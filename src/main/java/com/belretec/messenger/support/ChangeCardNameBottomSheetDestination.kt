package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.scope.DestinationScope
import androidx.navigation.NamedNavArgument
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import androidx.lifecycle.SavedStateHandle

import android.os.Bundle
import androidx.compose.runtime.Composable
import no.norsatix.tienda.feature.paymentsProfile.ui.ChangeCardNameBottomSheet

object ChangeCardNameBottomSheetDestination : TypedDestinationSpec<ChangeCardNameArgs> {
    override val baseRoute: String = "change_card_name_bottom_sheet"
    /**
     * Path segment id is required; name and screenName travel as query parameters, and buildRoute
     * must emit them in this same order.
     */
    override val route: String = "change_card_name_bottom_sheet/{id}?name={name}&screenName={screenName}"
    override val style: DestinationStyle = BottomSheetStyle.instance

    override val arguments: List<NamedNavArgument>
        get() {
            return CollectionHelpers.listOf(
                NavArgumentFactory.navArgument("id", ArgumentSetup(8)),
                NavArgumentFactory.navArgument("name", ArgumentSetup(9)),
                NavArgumentFactory.navArgument("screenName", ArgumentSetup(10))
            )
        }

    override val deepLinks
        get() = emptyList()

    /**
     * Both ints must be present or a RuntimeException is thrown; name alone may be missing and
     * comes back null.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ChangeCardNameArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun argsFrom(bundle: Bundle?): ChangeCardNameArgs {
        val intType = IntArgs.type
        val id: Int = intType.get("id", bundle) as Int?
            ?: throw RuntimeException("'id' argument is mandatory, but was not present!")
        val name: String? = StringArgs.type.get("name", bundle) as String?
        val screenName: Int = intType.get("screenName", bundle) as Int?
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ChangeCardNameArgs(id, name, screenName)
    }

    /**
     * For id 7, name "home", screenName 2 this gives "change_card_name_bottom_sheet/7?name=" +
     * encoded "home" + "&screenName=2"; a null name is passed to the encoder keyed by "name".
     */
    fun buildRoute(id: Int, screenName: Int, name: String?): Direction {
        val intType = IntArgs.type
        val idValue: String = intType.serializeValue(id)
        val nameValue: String = StringArgEncoding.serialize("name", name)
        val screenNameValue: String = intType.serializeValue(screenName)
        val stringBuilder: StringBuilder = StringBuilder()
        StringAppends.append(stringBuilder, baseRoute, "/", idValue, "?name=")
        return TargetBuilders.build(stringBuilder, nameValue, "&screenName=", screenNameValue)
    }

    override fun invoke(navArgs: ChangeCardNameArgs): Direction {
        return buildRoute(navArgs.id, navArgs.screenName, navArgs.name)
    }

    @Composable
    override fun DestinationScope<ChangeCardNameArgs>.Content() {
        // Arguments come from the destinationsNavigator's lazily resolved holder, not from a fresh bundle read.
        val navArgs: ChangeCardNameArgs = navArgs as ChangeCardNameArgs
        ChangeCardNameBottomSheet(destinationsNavigator, navArgs.id, navArgs.name, navArgs.screenName)
    }

    override fun toString(): String {
        return "ChangeCardNameBottomSheetDestination"
    }
}
