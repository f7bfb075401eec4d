/*
 * Describes a bottom-sheet destination for changing a product. A ProductToBeChanged travels as a
 * path segment, encoded through a nav type built on its kotlinx serializer, and an Int screenName
 * travels as a query parameter. invoke encodes both into a Direction, and argsFrom decodes them
 * from a Bundle or SavedStateHandle. Content hands the product, the navigator and screenName to
 * the change composable.
 */
package com.belretec.messenger.support

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.generated.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductComposable

/**
 * Decoded arguments, both required by argsFrom.
 */
data class ChangeProductNavArgs(
    val productToBeChanged: ProductToBeChanged,
    val screenName: Int,
)

/**
 * One nav type is used for the argument declaration, for decoding and for building directions, so
 * all three read and write the same string form.
 */
val productToBeChangedNavType = ProductNavType(DefaultKtxSerializableNavTypeSerializer(ProductToBeChanged.serializer()))

object ChangeProductComposableDestination : TypedDestinationSpec<ChangeProductNavArgs> {
    override val baseRoute: String = "change_product_composable"

    /**
     * screenName sits in the query, yet no default value is declared, so argsFrom still throws
     * when it is absent.
     */
    override val route: String = "$baseRoute/{productToBeChanged}?screenName={screenName}"

    // a sheet over the opening screen, which collects the chosen alternative while it shows
    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("productToBeChanged") {
                type = productToBeChangedNavType
            },
            navArgument("screenName") {
                type = intNavType
            },
        )

    @Composable
    override fun DestinationScope<ChangeProductNavArgs>.Content() {
        ChangeProductComposable(navArgs.productToBeChanged, destinationsNavigator, navArgs.screenName)
    }

    override fun argsFrom(bundle: Bundle?): ChangeProductNavArgs {
        val productToBeChanged = productToBeChangedNavType.safeGet(bundle, "productToBeChanged")
            ?: throw RuntimeException("'productToBeChanged' argument is mandatory but was not present!")
        // Unlike the product, this value is optional in the route but has no fallback, hence the
        // different error message.
        val screenName = intNavType.safeGet(bundle, "screenName")
            ?: throw RuntimeException("'screenName' argument is not mandatory and not nullable but was not present!")
        return ChangeProductNavArgs(productToBeChanged, screenName)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ChangeProductNavArgs = argsFrom(savedStateHandle.toArgsBundle())

    override fun invoke(navArgs: ChangeProductNavArgs): Direction = with(navArgs) { invoke(productToBeChanged, screenName) }

    /**
     * For example, a product p and screenName 2 give the base route, a slash, p's serialized form,
     * then ?screenName= and the serialized 2.
     */
    operator fun invoke(
        productToBeChanged: ProductToBeChanged,
        screenName: Int,
    ): Direction = Direction("$baseRoute/${productToBeChangedNavType.serializeValue(productToBeChanged)}?screenName=${intNavType.serializeValue(screenName)}")

    override fun toString(): String = "ChangeProductComposableDestination"
}
