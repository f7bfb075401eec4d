/*
 * Defines a bottom-sheet navigation destination that takes a title, a description and a
 * full-screen flag. The route template carries the title and the description as path segments and
 * the flag as a query parameter. invoke serializes each value into a Direction that matches this
 * template. argsFrom reads the values back from a Bundle or a SavedStateHandle. Content passes the
 * decoded values and the navigator to CartFeeConditionsModal.
 */
package com.belretec.messenger.ofs

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.belretec.messenger.support.toArgsBundle
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.feature.cart.ui.CartFeeConditionsModal

/**
 * Argument holder. isFullScreen defaults to true only for Kotlin callers; the bundle must still
 * contain it.
 */
data class CartFeeConditionsModalNavArgs(
    val title: String,
    val description: String,
    val isFullScreen: Boolean = true,
)

object CartFeeConditionsModalDestination : TypedDestinationSpec<CartFeeConditionsModalNavArgs> {
    override val baseRoute: String = "cart_fee_conditions_modal"

    /**
     * The placeholder names here must match the names in arguments and the keys read in argsFrom,
     * or navigation cannot fill them.
     */
    override val route: String = "$baseRoute/{title}/{description}?isFullScreen={isFullScreen}"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * A getter, so a new list is built on every read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("title") {
                type = stringNavType
            },
            navArgument("description") {
                type = stringNavType
            },
            navArgument("isFullScreen") {
                type = booleanNavType
            },
        )

    @Composable
    override fun DestinationScope<CartFeeConditionsModalNavArgs>.Content() {
        CartFeeConditionsModal(navArgs.title, navArgs.description, destinationsNavigator, navArgs.isFullScreen)
    }

    /**
     * A missing value throws RuntimeException. This includes isFullScreen, which does not fall
     * back to its default here.
     */
    override fun argsFrom(bundle: Bundle?): CartFeeConditionsModalNavArgs {
        val title = stringNavType.safeGet(bundle, "title")
            ?: throw RuntimeException("'title' argument is mandatory but was not present!")
        val description = stringNavType.safeGet(bundle, "description")
            ?: throw RuntimeException("'description' argument is mandatory but was not present!")
        val isFullScreen = booleanNavType.safeGet(bundle, "isFullScreen")
            ?: throw RuntimeException("'isFullScreen' argument is not mandatory and not nullable but was not present!")
        return CartFeeConditionsModalNavArgs(title, description, isFullScreen)
    }

    /**
     * Converts the saved state to a Bundle so that both overloads share one parsing path.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CartFeeConditionsModalNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    /**
     * Unpacks the holder into the three-argument overload, so both invoke forms produce the same
     * route.
     */
    override fun invoke(navArgs: CartFeeConditionsModalNavArgs): Direction = with(navArgs) { invoke(title, description, isFullScreen) }

    /**
     * Each value goes through its nav type's serializer before being placed in the route. Calling
     * invoke("A", "B") fills the title segment with A, the description segment with B and the
     * query with the serialized true.
     */
    operator fun invoke(
        title: String,
        description: String,
        isFullScreen: Boolean = true,
    ): Direction = Direction("$baseRoute/${stringNavType.serializeValue(title)}/${stringNavType.serializeValue(description)}?isFullScreen=${booleanNavType.serializeValue(isFullScreen)}")

    override fun toString(): String = "CartFeeConditionsModalDestination"
}
