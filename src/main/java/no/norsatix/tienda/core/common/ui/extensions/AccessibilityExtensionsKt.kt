/*
 * Picks the text to announce after a UiModel loads: Success's own announcement, Failed's message
 * or a generic failure string, and null while Loading or Other.
 */
@file:JvmName("AccessibilityExtensionsKt")

package no.norsatix.tienda.core.common.ui.extensions

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.UiModel.Failed
import no.norsatix.tienda.core.ui.model.UiModel.Loading
import no.norsatix.tienda.core.ui.model.UiModel.Other
import no.norsatix.tienda.core.ui.model.UiModel.Success

fun UiModel<*>.contentLoadedAccessibility(resourceHelper: ResourceHelper): String? {
    // Exhaustive with no else, so a new UiModel subtype must be handled here.
    return when (this) {
        is Success -> accessibilityAnnouncement
        is Failed -> message ?: resourceHelper.getString(R.string.component_failed)
        is Loading -> null
        is Other -> null
    }
}
