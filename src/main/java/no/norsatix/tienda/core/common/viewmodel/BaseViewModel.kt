package no.norsatix.tienda.core.common.viewmodel

import com.belretec.messenger.support.UiStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.ui.model.UiModel

/**
 * Returns the title of the first item with a non-blank title to use as an accessibility
 * announcement in a list screen.
 * Returns null if any item has [GenericListItem.requestAccessibilityFocus] set to true, or if
 * no item has a non-blank title.
 */
fun List<GenericListItem>.getAccessibilityAnnouncementString(): String? =
    // no announcement when an item requests accessibility focus
    if (any { it.requestAccessibilityFocus }) {
        // An item that takes focus is announced by the screen reader anyway, so a second
        // announcement would talk over it.
        null
    } else {
        // otherwise pick the first item that has a non-blank title
        this.firstOrNull { !it.title.isNullOrBlank() }?.title
    }

/**
 * Maps each emitted [UiModel] to a list: [UiModel.Success] through [transformListFromData],
 * [UiModel.Other] to an empty list. Other states and null results are skipped.
 */
fun <T> UiStateFlow<UiModel<T>>.mapList(
    transformListFromData: (T) -> List<GenericListItem>?,
): Flow<List<GenericListItem>> = mapNotNull { uiModel ->
    when (uiModel) {
        is UiModel.Other -> emptyList()
        is UiModel.Success -> transformListFromData(uiModel.data)
        else -> null
    }
}

/**
 * Keeps the original instance when the content is null or yields no announcement, so an existing
 * announcement is never cleared by this call.
 */
fun <T> UiModel.Success<T>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): UiModel.Success<T> = data.let(content)?.getAccessibilityAnnouncementString()?.let { accessibilityAnnouncement ->
    copy(accessibilityAnnouncement = accessibilityAnnouncement)
} ?: this

/**
 * Only Success carries an announcement. Every other state is returned unchanged, so loading and
 * error screens announce nothing new.
 */
fun <T> UiModel<T>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): UiModel<T> = when (this) {
    is UiModel.Success<T> -> getAccessibilityAnnouncement(content)
    else -> this
}

/**
 * Helper to emit the result of [getAccessibilityAnnouncement].
 */
fun <T> Flow<UiModel<T>>.getAccessibilityAnnouncement(
    content: (T) -> List<GenericListItem>?,
): Flow<UiModel<T>> = map { uiModel ->
    uiModel.getAccessibilityAnnouncement(content)
}
