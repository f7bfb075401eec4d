/*
 * Resolves URLs to ResolveDto values through ResolveApi and stores results in a thread-safe map
 * keyed by the URL's string form, so repeated URLs skip the network until clear() empties the map.
 */
package no.norsatix.tienda.data.repository.resolve

import android.net.Uri
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import no.norsatix.tienda.api.endpoint.ResolveApi
import no.norsatix.tienda.app.navigation.model.ResolveDto

class UrlRepository(private val resolveApi: ResolveApi) {

    private val cachedTypes = ConcurrentHashMap<String, ResolveDto>()

    private suspend fun resolve(url: String): ResolveDto = resolveApi.getResolvedUrl(url)

    fun clear() {
        cachedTypes.clear()
    }

    // attempt to resolve url, uses cached entries if available.
    // cannot cache results with leadsSignUp, so those will always be fetched on a new call
    suspend fun resolveUrl(url: Uri, resolveDto: ResolveDto?): ResolveDto? {
        return try {
            val urlString = url.toString()
            // A cache hit returns straight out of resolveUrl, so the resolveDto argument is
            // ignored once a URL is cached.
            cachedTypes[urlString]?.also { return it }
            // A caller-supplied resolveDto is cached as if fetched; the API is called only when it
            // is null.
            val resolvedUrlResult = resolveDto ?: resolve(url.toString())
            when (resolvedUrlResult) {
                is ResolveDto.AuthenticationDto ->
                    if (resolvedUrlResult.leadsSignUp == null) {
                        cachedTypes[urlString] = resolvedUrlResult
                    }

                else -> cachedTypes[urlString] = resolvedUrlResult
            }
            resolvedUrlResult
        } catch (e: Exception) {
            Timber.e(e, "resolve url failed")
            null
        }
    }
}
