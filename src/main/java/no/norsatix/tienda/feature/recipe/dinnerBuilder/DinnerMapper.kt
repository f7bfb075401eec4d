package no.norsatix.tienda.feature.recipe.dinnerBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.norsatix.tienda.core.helper.linkRegex

// Lowercases a found link and prefixes it with https:// unless it already starts with "http"
internal fun MatchResult.normalizeLink(): String {
    val link = value.lowercase()
    return if (link.startsWith("http")) link else ("https://$link")
}

/**
 * Runs the regex scan on the Default dispatcher so long descriptions are not scanned on the
 * calling thread; returns an empty list when nothing matches.
 */
internal suspend fun String.parseDescriptionLinks(): List<String> = withContext(Dispatchers.Default) {
    linkRegex
        .findAll(this@parseDescriptionLinks)
        .map { it.normalizeLink() }
        .toList()
}
