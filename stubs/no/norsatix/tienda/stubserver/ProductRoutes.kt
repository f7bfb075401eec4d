/*
 * Stand-in for the shop backend's product detail data: the detailed info (contents table with the
 * country of origin) and the mix-and-match discount that the product detail answer carries. Part of
 * the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.product.DiscountDto
import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.ProductInfoDto
import no.norsatix.tienda.api.model.product.PromotionDto

/** Where each category's products come from. */
private val origins = mapOf("fruit-vegetables" to "Spain", "dairy" to "Norway", "bakery" to "Norway", "pantry" to "Italy")

/** The categories whose products are a mix-and-match discount, with its title. */
private val mixAndMatch = mapOf("dairy" to "Any 3 dairy products for 100 kr")

/** The detailed info of [p] as the product detail answer carries it. */
internal fun productInfoDto(p: Product) = ProductInfoDto(
    country = "no",
    local = listOf(ProductInfoDto.LocalDto("en", "English", p.name, contentsTable = ProductInfoDto.TableDto(
        title = "Contents",
        rows = listOf(ProductInfoDto.RowDto("Brand", p.brand), ProductInfoDto.RowDto("Country of origin", origins[p.categoryId] ?: "Norway")),
    ))),
)

/**
 * The product detail answer for [p] ([dto] as lists carry it): its detailed info and, in a mix-and-match category,
 * the discount (its id is the category's position, as the discounts route reads it) with the products it covers.
 */
internal fun ShopServer.productDetail(p: Product, dto: ProductDto): ProductDto {
    val promotion = mixAndMatch[p.categoryId] ?: return dto.copy(productInfo = productInfoDto(p))
    return dto.copy(
        productInfo = productInfoDto(p),
        discount = DiscountDto(Catalogue.categories.indexOfFirst { it.id == p.categoryId } + 1, hasRelatedDiscountProducts = true),
        promotion = PromotionDto(title = promotion, style = DisplayStyleDto.MIX_AND_MATCH),
        discountMixAndMatchProducts = products(Catalogue.products.filter { it.categoryId == p.categoryId }),
    )
}
