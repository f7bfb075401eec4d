/*
 * Stand-in for the shop backend's browse pages: part of the stand-in ShopServer. The app asks for a
 * category page it was linked to by its path ("products/<id>") as one path segment, slash encoded.
 */
package no.norsatix.tienda.stubserver

internal fun ShopServer.registerBrowseRoutes() {
    route("GET", "/api/v1/app-components/products%2F{categoryId}") { c ->
        categoryDocument(c.param(0))?.let { ok(it) } ?: notFound("category")
    }
}
