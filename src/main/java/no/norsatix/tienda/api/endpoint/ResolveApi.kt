/*
 * Resolves a URL passed as the url query value, and returns ResolveDto directly rather than inside
 * a NetworkResponse.
 */
package no.norsatix.tienda.api.endpoint

import retrofit2.http.GET
import retrofit2.http.Query
import no.norsatix.tienda.app.navigation.model.ResolveDto

interface ResolveApi {

    @GET("/api/v1/resolve-url/")
    suspend fun getResolvedUrl(@Query("url") url: String): ResolveDto
}
