/*
 * Describes a list row for a block that carries a navigation target, plus optional subtitle, pill,
 * icon, card type, arrow and click analytics data.
 */
package no.norsatix.tienda.core.ui.model.blocks

import no.norsatix.tienda.analytics.events.model.ClickEventData
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.ui.model.PillUi

/**
 * Only id, title and navigation lack defaults; requestAccessibilityFocus is the one mutable field
 * and overrides the base item's.
 */
data class LinkedListItemUi(
    override val id: String,
    override val title: String,
    val textStyleVariant: LinkedListTextStyleVariant = LinkedListTextStyleVariant.Large,
    val mixedTitle: String? = null,
    val subtitle: String? = null,
    val pill: PillUi? = null,
    val icon: BlockIconUi? = null,
    val navigation: Navigation,
    override var requestAccessibilityFocus: Boolean = false,
    val clickEventData: ClickEventData? = null,
    val cardType: CardType? = null,
    val withArrow: Boolean = false
) : BlockItemUi()
