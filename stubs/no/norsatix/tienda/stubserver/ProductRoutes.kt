/*
 * Stand-in for the shop backend's product detail data: the detailed info (contents table with the
 * country of origin) that the product detail answer carries. Part of the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.product.ProductInfoDto

/** Where each category's products come from. */
private val origins = mapOf("fruit-vegetables" to "Spain", "dairy" to "Norway", "bakery" to "Norway", "pantry" to "Italy")

/** The detailed info of [p] as the product detail answer carries it. */
internal fun productInfoDto(p: Product) = ProductInfoDto(
    country = "no",
    local = listOf(ProductInfoDto.LocalDto("en", "English", p.name, contentsTable = ProductInfoDto.TableDto(
        title = "Contents",
        rows = listOf(ProductInfoDto.RowDto("Brand", p.brand), ProductInfoDto.RowDto("Country of origin", origins[p.categoryId] ?: "Norway")),
    ))),
)
