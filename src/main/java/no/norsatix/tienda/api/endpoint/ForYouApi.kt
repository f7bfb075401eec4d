package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.ZK1

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto

/**
 * Both key and sort are nullable. When they are null, those query parameters are left out.
 */
interface ForYouApi {
    @Bu0("/api/v1/app-components/segmented-for-you/")
    suspend fun getForYouResponse(@ZK1("key") key: String?, @ZK1("sort") sort: String?): NetworkResponse<ForYouResponseDto, String>
}
