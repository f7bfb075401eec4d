/*
 * Checks that DixaRepository gets an error while nobody is signed in, and a JWT for the user once
 * one has signed up. The OkHttp client keeps every cookie it receives in one list and sends them
 * all with every request. That is how the session set by the sign-up response reaches the token
 * request.
 */
package no.norsatix.tienda.data

import java.util.Base64
import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.endpoint.DixaApi
import no.norsatix.tienda.api.endpoint.UserApi
import no.norsatix.tienda.api.model.support.DixaJwtApiResponse
import no.norsatix.tienda.api.model.user.UserDto
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.support.DixaRepository
import no.norsatix.tienda.di.createRetrofit
import no.norsatix.tienda.stubserver.ShopServer
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test

/** The support opener hands the messenger a JWT the shop backend (a local ShopServer) issues for the signed-in user only. */
class DixaRepositoryTest {
    private val server = ShopServer()
    private val base = server.start()
    private val session = mutableListOf<Cookie>()
    private val client = OkHttpClient.Builder().cookieJar(object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { session += cookies }
        override fun loadForRequest(url: HttpUrl): List<Cookie> = session.toList()
    }).build()
    private val retrofit = createRetrofit(base, client)
    private val repository = DixaRepository(retrofit.create(DixaApi::class.java))

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theTokenIsIssuedForTheSignedInUserOnly() = runBlocking {
        assertTrue(repository.getUserToken() is DataResult.Error)

        retrofit.create(UserApi::class.java).singUp(UserDto(firstName = "Kari", lastName = "Nordmann", email = "kari@shop.example", password = "secret1"))

        val token = (repository.getUserToken() as DataResult.Success<DixaJwtApiResponse>).data.token
        // A JWT is three base64url parts joined by dots, and the middle one holds the JSON claims.
        // That part is decoded here and searched for the user's email. The claims text is the
        // assertion message, so a failure shows what the token held.
        val claims = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        assertTrue(claims, "\"email\":\"kari@shop.example\"" in claims)
    }
}
