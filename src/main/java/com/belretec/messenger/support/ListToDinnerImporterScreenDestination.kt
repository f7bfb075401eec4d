/*
 * Compose Destinations route for the list-to-dinner importer screen, with one required ListMode
 * carried in the path. invoke builds a Direction from a mode, and argsFrom reads the mode back
 * from a Bundle or a SavedStateHandle. Content hands it to the screen together with a navigator
 * and a Boolean result channel.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.shoplist.ListToDinnerImporterScreen

data class ListToDinnerImporterScreenDestinationNavArgs(
    val openedFrom: ListMode,
)

/**
 * One enum nav type is shared by the argument declaration, the serialization in invoke and the
 * parsing in argsFrom, so all three agree.
 */
val listModeNavType = DestinationsEnumNavType(ListMode::class.java)

object ListToDinnerImporterScreenDestination : TypedDestinationSpec<ListToDinnerImporterScreenDestinationNavArgs> {
    override val baseRoute: String = "list_to_dinner_importer_screen"

    /**
     * The {openedFrom} slot must match the argument name declared below and read in argsFrom.
     */
    override val route: String = "$baseRoute/{openedFrom}"

    override val style: DestinationStyle = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("openedFrom") {
                type = listModeNavType
            },
        )

    @Composable
    override fun DestinationScope<ListToDinnerImporterScreenDestinationNavArgs>.Content() {
        // resultBackNavigator lets this screen send a Boolean back to the screen that opened it.
        ListToDinnerImporterScreen(destinationsNavigator, resultBackNavigator<Boolean>(booleanNavType), navArgs.openedFrom)
    }

    override fun argsFrom(bundle: Bundle?): ListToDinnerImporterScreenDestinationNavArgs {
        // safeGet gives null when the bundle or the key is absent, and that null becomes the
        // RuntimeException.
        val openedFrom = listModeNavType.safeGet(bundle, "openedFrom")
            ?: throw RuntimeException("'openedFrom' argument is mandatory but was not present!")
        return ListToDinnerImporterScreenDestinationNavArgs(openedFrom)
    }

    /**
     * Goes through the Bundle path, so a missing argument fails the same way.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ListToDinnerImporterScreenDestinationNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ListToDinnerImporterScreenDestinationNavArgs): Direction = with(navArgs) { invoke(openedFrom) }

    /**
     * Fills the path slot with the serialized mode: list_to_dinner_importer_screen/ followed by
     * that value.
     */
    operator fun invoke(
        openedFrom: ListMode,
    ): Direction = Direction("$baseRoute/${listModeNavType.serializeValue(openedFrom)}")

    override fun toString(): String = "ListToDinnerImporterScreenDestination"
}
