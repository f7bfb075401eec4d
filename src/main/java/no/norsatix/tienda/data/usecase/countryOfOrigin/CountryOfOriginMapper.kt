/*
 * Turns the replacement-reservation response into the country-of-origin sheet model, and turns an
 * edited sheet back into a request body. An empty option list gives the no-veggies variant.
 * Otherwise each distinct product becomes one selectable item. The `checked` flag is the inverse
 * of `hasReplacementReservation` in both directions, so an unedited round trip sends back the same
 * flags.
 */
package no.norsatix.tienda.data.usecase.countryOfOrigin

import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.api.model.cart.ReplacementReservationDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationResponseDto
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginDescription
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.FruitOrVegUiModel

fun ReplacementReservationDto.map(): CountryOfOriginSheetUiModel {
    if (replacementReservationOptions.isEmpty()) {
        return CountryOfOriginSheetUiModel.HasNoVeggiesUiModel(
            title = title,
            description = description
        )
    }
    // `distinctBy` keeps the first option for each productId, so two options with productId 5
    // yield one item built from the first.
    val fruitsAndVeggies = replacementReservationOptions.distinctBy {
        it.productId
    }.map {
        FruitOrVegUiModel(
            id = it.productId,
            title = it.productName,
            country = it.countryOfOrigin,
            alternativeCountriesText = it.otherPossibleOriginCountries,
            checked = !it.hasReplacementReservation,
            thumbnailUrl = it.productImage?.firstOrNull()?.thumbnail?.url
        )
    }.toImmutableList()
    return CountryOfOriginSheetUiModel.HasVeggiesUiModel(
        title = title,
        description = CountryOfOriginDescription(description),
        fruitsAndVeggies = fruitsAndVeggies,
        error = null,
        buttonLoading = false,
        buttonSuccess = false
    )
}

fun CountryOfOriginSheetUiModel.HasVeggiesUiModel.map(): ReplacementReservationResponseDto {
    // Keys are product ids as strings, and each value is true when the item is unchecked. For
    // example, item 7 left unchecked maps to "7" to true.
    val map = fruitsAndVeggies.map {
        it.id.toString() to !it.checked
    }.toMap()
    return ReplacementReservationResponseDto(map)
}
