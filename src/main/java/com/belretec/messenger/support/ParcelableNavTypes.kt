/*
 * Defines a navigation argument type for Parcelable route values and one instance per route
 * argument class. ParcelableNavType keeps the value itself in the Bundle and SavedStateHandle, and
 * turns it into text only for the route, through the serializer it was given. parcelableNavType
 * builds one with the library's default Parcelable serializer for a reified class. Several vals
 * instead take instances held by other objects, so those share that object's configuration rather
 * than a fresh one.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.navigation.model.ReferralParam
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.app.navigation.model.ShopListParam

/**
 * Nav type of a Parcelable route argument: kept as a Parcelable in the Bundle and SavedStateHandle,
 * written into the route through the serializer (null as the library's encoded null).
 */
class ParcelableNavType<T : Parcelable>(
    private val stringSerializer: DestinationsNavTypeSerializer<T>,
) : DestinationsNavType<T?>() {

    /**
     * getParcelable without a class argument is deprecated on newer APIs, hence the suppression;
     * the stored value is returned as T.
     */
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): T? = bundle.getParcelable(key)

    /**
     * A route string equal to the library's decoded null marker becomes null, so a null argument
     * written by serializeValue comes back as null.
     */
    override fun parseValue(value: String): T? =
        if (value == DECODED_NULL) null else stringSerializer.fromRouteString(value)

    /**
     * The serializer's text is route-encoded so its characters can't break the route syntax; a
     * null value writes the encoded null marker instead.
     */
    override fun serializeValue(value: T?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(stringSerializer.toRouteString(value))

    override fun put(bundle: Bundle, key: String, value: T?) = bundle.putParcelable(key, value)

    override fun get(savedStateHandle: SavedStateHandle, key: String): T? = savedStateHandle[key]

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: T?) {
        savedStateHandle[key] = value
    }
}

/**
 * The default serializer is typed for Parcelable, so it is cast to T's serializer; reified
 * captures T's class at each call site, so each val gets a serializer for its own class.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Parcelable> parcelableNavType() =
    ParcelableNavType(DefaultParcelableNavTypeSerializer(T::class.java) as DestinationsNavTypeSerializer<T>)

val sectionListingParamNavType: SectionListingParamNavType = ListingParamRegistry.LISTING_PARAM_REGISTRY
val shopListParamNavType = parcelableNavType<ShopListParam>()
val referralParamNavType = parcelableNavType<ReferralParam>()
val categoryListParamNavType = parcelableNavType<CategoryListParam>()
val commercialListParamNavType: ParcelableNavType<CommercialListParam> = CommercialListHolder.commercialListType
val productParamNavType = parcelableNavType<ProductParam>()
val recipeDetailNavType = parcelableNavType<RecipeDetail>()
val recipeListNavType: ParcelableNavType<RecipeList> = RecipeListSchemas.recipeListSchema
val webViewParamNavType = parcelableNavType<WebViewParam>()
val leadsSignUpNavType: ParcelableNavType<LeadsSignUp> = SignUpRouteHolder.signUpRoute
val passwordResetNavType: PasswordResetNavType = RouteConstants.passwordResetRoute
