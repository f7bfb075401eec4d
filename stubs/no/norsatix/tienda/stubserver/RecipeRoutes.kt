/*
 * Stand-in for more of the shop backend's recipe API: the plain-recipe search behind "all recipes"
 * (`/api/v1/search/mixed/?type=plain_recipe`), with its recipe-tag filter group. Part of the stand-in
 * ShopServer.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.search.QueryParamDto
import no.norsatix.tienda.api.model.search.RequestTypesDto
import no.norsatix.tienda.api.model.search.SearchFilter
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResultMixedAttributesDto
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import okhttp3.mockwebserver.MockResponse

/**
 * The recipes matching the query `q` (all for an empty one) and the active `filters` ("kind:<tag id>", the tag ids of
 * `/api/v1/recipe-tags/groups/`), a page at a time, as flat recipe items with the "kind" filter group.
 */
internal fun ShopServer.plainRecipeSearch(c: ShopServer.Call): MockResponse {
    val q = c.query("q").orEmpty().trim().lowercase()
    val active = c.query("filters").orEmpty().split(',').filter { it.isNotBlank() }.toSet()
    val page = c.query("page")?.toIntOrNull() ?: 1
    val size = c.query("size")?.toIntOrNull() ?: 30
    val matching = Catalogue.recipes.filter { q.isEmpty() || it.title.lowercase().contains(q) || it.tag == q }
    val kinds = active.filter { it.startsWith("kind:") }.map { it.substringAfter(':') }
    val hits = matching.filter { r -> kinds.isEmpty() || r.id.toString() in kinds }
    val slice = hits.drop((page - 1) * size).take(size)
    val group = SearchFilter.FilterGroupDto("kind", "Kind", matching.map { r ->
        SearchFilter.FilterDto("kind", r.id.toString(), r.tag, matching.count { it.tag == r.tag }, "kind:${r.id}" in active, QueryParamDto("filters"))
    })
    return encoded(SearchResult.SearchResultMixedDto.serializer(), SearchResult.SearchResultMixedDto(
        "plain_recipe",
        SearchResultMixedAttributesDto(hits.size, page, page * size < hits.size, listOf(RequestTypesDto(hits.size, "plain_recipe", "Recipes")), q),
        slice.map { SearchResultMixedItemDto.RecipeMixedResult(recipeDto(base, it, liked = it.id in state.likedRecipes)) },
        listOf(group),
    ))
}
