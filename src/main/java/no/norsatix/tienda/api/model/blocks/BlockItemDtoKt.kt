/*
 * Reads a raw JSON resource, decodes it into block items and splices them into a copy of the
 * receiver list, leaving the original unchanged.
 */
package no.norsatix.tienda.api.model.blocks

import android.content.Context
import kotlinx.serialization.serializer
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.core.helper.ResourceHelper

fun List<BlockItemDto>.appendBlocks(jsonRes: Int, resourceHelper: ResourceHelper, index: Int = 0): List<BlockItemDto> {
    val json = resourceHelper.context.getStringFromRawResources(jsonRes).let {
        Serialization.instance().decodeFromString(serializer<List<BlockItemDto>>(), it)
    }

    return this.toMutableList().also {
        // Inserts at index and shifts later items; index must lie in 0..size or addAll throws.
        it.addAll(index, json)
    }
}

private fun Context.getStringFromRawResources(id: Int): String =
    resources.openRawResource(id).bufferedReader().use { it.readText() }
