/*
 * Sends real requests from the app's GiftCardApi and ConfigurationApi through createRetrofit to a
 * MockWebServer. It checks both the request the server received and the NetworkResponse the call
 * returned. A success comes back as NetworkResponse.Success with the decoded body. An HTTP error
 * comes back as NetworkResponse.Failure, whose errorResponse is chosen from the status and the
 * body.
 */
package no.norsatix.tienda.api

import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.base.NetworkErrorResponse
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.endpoint.ConfigurationApi
import no.norsatix.tienda.api.endpoint.GiftCardApi
import no.norsatix.tienda.api.model.error.ErrorResponseWrapperDto
import no.norsatix.tienda.api.model.giftcard.ActivateGiftCardRequestDto
import no.norsatix.tienda.api.model.giftcard.GiftCardDto
import no.norsatix.tienda.di.createRetrofit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Endpoints through the app's own Retrofit setup (converters and NetworkResponse adapter) against a
 * local server.
 */
class EndpointRoundTripTest {
    /**
     * Started at construction so its URL exists when createRetrofit reads the base URL on the next
     * line.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * A plain OkHttpClient carries none of the app's interceptors, so only the Retrofit converters
     * and the call adapter are exercised.
     */
    private val retrofit = createRetrofit(server.url("/").toString(), OkHttpClient())

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun activatingAGiftCardPostsJsonAndDecodesTheCard() = runBlocking {
        // The extra field checks that unknown keys are skipped. The amounts check number decoding
        // into Double and Float.
        server.enqueue(MockResponse().setBody(
            """{"giftcard_number":"1234","type":"digital","status":{"label":"Active"},"activated":true,
               "gross_amount":150.0,"initial_amount":200.0,"currency":"NOK","percent_remaining":0.75,"extra":1}"""
        ))

        val result = retrofit.create(GiftCardApi::class.java).activateGiftcard(ActivateGiftCardRequestDto("1234"))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/giftcards/activate/", request.path)
        // Only the card number is sent in the JSON body.
        assertEquals("""{"giftcard_number":"1234"}""", request.body.readUtf8())
        val card = (result as NetworkResponse.Success<GiftCardDto>).data
        assertEquals(150.0, card.grossAmount, 0.0)
        // percent_remaining is compared as a Float, and 0.75 is exact in Float.
        assertEquals(0.75f, card.percentRemaining)
        assertEquals("Active", card.status.label)
    }

    @Test
    fun anErrorBodyBecomesAnApiErrorWithTheDecodedBody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody(
            """{"status_code":400,"message":"bad","errors":{"__all__":["Unknown locale"]}}"""
        ))

        // The first argument becomes the Cookie header, and the second becomes the locale query
        // parameter.
        val result = retrofit.create(ConfigurationApi::class.java).configuration("sessionid=abc", "xx")

        val request = server.takeRequest()
        assertEquals("/api/v1/configuration?locale=xx", request.path)
        assertEquals("sessionid=abc", request.getHeader("Cookie"))
        // A 400 with a JSON body becomes ApiError. It keeps the status and the body decoded as
        // ErrorResponseWrapperDto, whose __all__ list surfaces as errorList.
        val error = (result as NetworkResponse.Failure).errorResponse as NetworkErrorResponse.ApiError<ErrorResponseWrapperDto>
        assertEquals(400, error.code)
        assertEquals(listOf("Unknown locale"), error.body.errorResponse.errorList)
    }

    @Test
    fun aPlainTextErrorIsSortedByStatus() = runBlocking {
        // Responses are queued in call order, so the first call gets 401 and the second 406.
        server.enqueue(MockResponse().setResponseCode(401).setBody("denied"))
        server.enqueue(MockResponse().setResponseCode(406).setBody("reconfigure"))
        val api = retrofit.create(GiftCardApi::class.java)

        val unauthorized = (api.getGiftcard("1") as NetworkResponse.Failure).errorResponse
        val needsConfig = (api.getGiftcard("1") as NetworkResponse.Failure).errorResponse

        // A 401 keeps its plain-text body in AuthenticationError, while a 406 becomes ConfigError
        // with only the code.
        assertEquals(NetworkErrorResponse.AuthenticationError(401, "denied"), unauthorized)
        assertEquals(NetworkErrorResponse.ConfigError(406), needsConfig)
    }
}
