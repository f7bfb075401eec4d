package no.norsatix.tienda.core.ui.model.sanity

import com.belretec.messenger.support.BlockResults
import com.belretec.messenger.support.ComposeState
import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * content defaults to BlockResults.empty() rather than null, though null is still allowed.
 */
data class HeadingBlockUi(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val content: ComposeState? = BlockResults.empty(),
    val imageUrl: String? = null
) : GenericListItem
