package no.norsatix.tienda.api.endpoint

import com.belretec.messenger.support.Bu0
import com.belretec.messenger.support.Gu1
import com.belretec.messenger.support.Ws
import com.belretec.messenger.support.Fy1

import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.giftcard.ActivateGiftCardRequestDto
import no.norsatix.tienda.api.model.giftcard.GiftCardDto

interface GiftCardApi {

    /**
     * The gift card number is a String, so leading zeros and non-digit characters reach the path
     * unchanged.
     */
    @Bu0("/api/v1/giftcards/{giftcard_number}")
    suspend fun getGiftcard(@Fy1("giftcard_number") giftcardNumber: String): NetworkResponse<GiftCardDto, String>

    @Gu1("/api/v1/giftcards/activate/")
    suspend fun activateGiftcard(@Ws activateGiftCardRequest: ActivateGiftCardRequestDto): NetworkResponse<GiftCardDto, String>
}
