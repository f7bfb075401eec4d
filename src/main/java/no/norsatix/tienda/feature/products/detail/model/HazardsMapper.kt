/*
 * Turns a hazards DTO into an ordered list of product-detail rows: an optional top title with a
 * warning icon, a row of symbols, the signal word, one combined statements row, and the safety
 * data sheet title followed by its link row. A section is added only when its source data is
 * present. Any title after the first is marked as the top title only if nothing was added before
 * it. The private helpers return null when they have nothing to show, so their rows are skipped.
 */
package no.norsatix.tienda.feature.products.detail.model

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.ProductInfoDto
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.product.ProductInfoTitle
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue
import no.norsatix.tienda.core.ui.model.product.Symbol
import no.norsatix.tienda.core.ui.model.product.SymbolsUi

fun ProductInfoDto.HazardsDto.mapHazards(): List<GenericListItem> {
    val result = mutableListOf<GenericListItem>()

    if (hazardsTitle != null) {
        result.add(
            ProductInfoTitle(
                title = hazardsTitle,
                isTopTitle = true,
                iconRes = R.drawable.ic_exclamation_square
            )
        )
    }

    symbols?.let { symbolsList ->
        result.add(
            symbolsList.mapSymbols()
        )
    }

    // The signal word becomes the top title only when neither the hazards title nor the symbols
    // row was added.
    signalWord?.let { signal ->
        result.add(ProductInfoTitle(signal, isTopTitle = result.isEmpty()))
    }

    mapStatements()?.let { statements ->
        result.add(statements)
    }

    // A missing sheet title is shown as an empty title, but the row is still added because the
    // sheet exists.
    safetyDataSheet?.let {
        result.add(
            ProductInfoTitle(
                title = safetyDataSheet.title.orEmpty(),
                isTopTitle = result.isEmpty()
            )
        )
    }

    // This returns null exactly when safetyDataSheet is null, so the sheet's title row and link
    // row always appear together.
    mapSafetyData()?.let { safetyData ->
        result.add(safetyData)
    }

    return result
}

private fun ProductInfoDto.HazardsDto.mapSafetyData(): GenericListItem? {
    val safetyDataSheet = this.safetyDataSheet ?: return null

    // The row has an empty title. The link text is used both as the shown value and as the link's
    // text, and a missing url becomes an empty string.
    return ProductInfoValue(
        title = "",
        value = safetyDataSheet.linkText.orEmpty(),
        link = safetyDataSheet.run {
            ProductInfoDto.UrlDto(
                url = url.orEmpty(),
                text = linkText.orEmpty()
            )
        },
    )
}

// Joins hazard and precautionary statements into one "code: description" list.
private fun ProductInfoDto.HazardsDto.mapStatements(): GenericListItem? {
    val statements = hazardStatements
    val precaution = precautionaryStatements

    // Returns null only when both lists are null or empty. One non-empty list is enough to build
    // the row.
    if (statements.isNullOrEmpty() && precaution.isNullOrEmpty())
        return null

    var leftName = ""
    statements?.let {
        it.forEachIndexed { i, state ->
            leftName += "${state.code}: ${state.description}"
            // A separator follows the last hazard statement only when precautionary statements
            // come after it. For example, hazards [H1, H2] and precautions [P1] give "H1: a, H2:
            // b, P1: c".
            if (i != it.lastIndex || !precaution.isNullOrEmpty()) {
                leftName += ", "
            }
        }
    }
    var value = ""
    precaution?.let {
        it.forEachIndexed { i, state ->
            value += "${state.code}: ${state.description}"
            if (i != it.lastIndex) {
                value += ", "
            }
        }
    }
    // The joined text is passed both as the first argument and as the accessibility string, so
    // screen readers hear the same statements.
    return ProductInfoValue(
        "$leftName$value",
        "",
        0,
        link = null,
        isTitleAsValue = true,
        valuesAccessibilityString = "$leftName$value"
    )
}

/**
 * Keeps the order of the symbols and copies each one's code, description and image URL.
 */
private fun List<ProductInfoDto.SymbolDto>.mapSymbols(): SymbolsUi =
    SymbolsUi(
        symbols = map { Symbol(it.code, it.description, it.imageUrl) }
    )
