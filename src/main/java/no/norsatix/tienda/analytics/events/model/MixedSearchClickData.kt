package no.norsatix.tienda.analytics.events.model

import com.belretec.messenger.support.UiEvent

/**
 * A click in the mixed search results, both a view event and the click data tracked for it: the
 * action, what was clicked (element, as resource type) and its value (type, e.g. the request type
 * a group heading switches to), where it sits (source, as element type) and the result section.
 */
class MixedSearchClickData(
    action: String = "search",
    element: String,
    type: String,
    source: String? = null,
    sectionName: String? = null,
) : ClickEventData(
    action = action,
    resourceType = element,
    resourceValue = type,
    elementType = source,
    elementId = sectionName,
), UiEvent
