package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Fy1

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.commerciallist.CommercialListDto

interface CommercialListApi {

    /**
     * The path has no trailing slash, unlike most endpoints here. The Int listId is substituted
     * into {id}.
     */
    @Bu0("/api/v1/app-components/commercial-lists/{id}")
    suspend fun getCommercialListDetail(
        @Fy1("id") listId: Int
    ): NetworkResponse<CommercialListDto, String>
}
