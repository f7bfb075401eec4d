/*
 * Decodes ConfigurationResultDto with a tolerant Json: unknown keys are ignored and lenient input
 * is accepted. coerceInputValues lets an invalid value for a field with a default fall back to
 * that default. explicitNulls = false lets a nullable field that is missing from the input decode
 * as null.
 */
package no.norsatix.tienda.api

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConfigurationDtoTest {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; explicitNulls = false }

    @Test
    fun decodesTheConfigurationTheAppLoadsAtStart() {
        // The top-level unknown field is skipped because ignoreUnknownKeys is on.
        val dto = json.decodeFromString(ConfigurationResultDto.serializer(), """
            {"sites":[{"country":"no","flag":"x","languages":["nb","en"],"features":{"dixa":true},
              "language_configurations":{"nb":{"description":"Norsk","is_product_info_translated":true}}}],
             "show_splash_screen":true,"experiments":[{"enabled":true,"name":"ForYouTab"}],"unknown":1}
        """)
        assertEquals("no", dto.sites.single().country)
        assertEquals(listOf("nb", "en"), dto.sites.single().languages)
        assertEquals(true, dto.experiments!!.single().enabled)
        // The collector URI is absent from the input and decodes as null.
        assertNull(dto.snowplowCollectorUri)
    }

    @Test(expected = SerializationException::class)
    fun aConfigurationWithoutSitesIsRejected() {
        // sites is required, so leaving it out throws SerializationException even with the
        // tolerant settings.
        json.decodeFromString(ConfigurationResultDto.serializer(), """{"show_splash_screen":false}""")
    }
}
