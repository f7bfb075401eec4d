/*
 * Maps hand-built block DTOs and checks the resulting UI models. For an alert it checks the
 * variant, the default description and the close icon. For a landing page it checks the strings
 * produced when fewer than two texts are given.
 */
package no.norsatix.tienda.data.mapper

import kotlinx.coroutines.runBlocking
import no.norsatix.tienda.api.model.blocks.AlertVariantDto
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The merged BlockMapper: an alert block maps to the alert UI model of its variant. */
class BlockMapperTest {
    @Test
    fun alertKeepsItsVariantAndShowsCloseOnlyWithADismissUrl() = runBlocking {
        // No description is given, and it maps to an empty string. The non-blank dismiss URL is
        // what gives the close icon.
        val critical = BlockItemDto.AlertDto("a1", title = "Closed", variant = AlertVariantDto.CRITICAL, dismissUrl = "/dismiss/a1").mapAlert(null)
        assertEquals("a1", critical.id)
        assertTrue(critical.alert.alertType is AlertType.Critical)
        assertEquals("", critical.alert.description)
        assertTrue(critical.alert.hasCloseIcon)
        // with nothing to resolve its target, a button becomes none; a blank dismiss URL shows no close icon
        val warning = BlockItemDto.AlertDto("a2", variant = AlertVariantDto.WARNING, dismissUrl = " ",
            button = BlockButtonDto(title = "Open", target = BlockActionDto("/account/"))).mapAlert(null)
        assertTrue(warning.alert.alertType is AlertType.Warning)
        assertNull(warning.alert.alertType.action)
        assertFalse(warning.alert.hasCloseIcon)
    }

    @Test
    fun landingPageWithFewerThanTwoTextsMapsWithEmptyStrings() = runBlocking {
        // neither is asked for: a landing page without a button needs no deep link or resource
        fun <T> unused(type: Class<T>): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unused ${m.name}") })
        // Each pair holds the texts and the expected subtitle. One text becomes the subtitle and
        // no text gives "". In both cases the next string field is "", since there is no second
        // text.
        for ((text, subtitle) in listOf(listOf("Only") to "Only", emptyList<String>() to "")) {
            val blocks = BlockDocumentDto(blocks = listOf(BlockItemDto.LandingPageDto("lp", title = "T", text = text)))
                .map(unused(DeepLinker::class.java), unused(ResourceHelper::class.java))
            // The message names the texts, so a failure shows which case broke.
            assertEquals("text $text", listOf(BlockItemUi.LandingPageUi("lp", "T", subtitle, "", BlockButtonUi.NoButton)), blocks)
        }
    }
}
