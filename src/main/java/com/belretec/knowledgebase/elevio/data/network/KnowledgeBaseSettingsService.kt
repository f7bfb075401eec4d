/*
 * Declares a single Retrofit call that fetches a company's knowledge-base settings in a given
 * language.
 */
package com.belretec.knowledgebase.elevio.data.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The knowledge base's own settings for a company (`https://ipa.elev.io/api/`). */
interface KnowledgeBaseSettingsService {
    /**
     * Unlike the article calls, this sends no Authorization header. Only the company id and the
     * language are sent.
     */
    @GET("v1/companies/{companyId}/settings")
    suspend fun getSettings(
        @Path("companyId") companyId: String,
        @Query("language") language: String,
    ): KnowledgeBaseSettingsResponse
}
