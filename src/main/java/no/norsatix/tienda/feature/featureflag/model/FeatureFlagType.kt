/*
 * List item holding only a nullable title, with accessibility focus off by default.
 */
package no.norsatix.tienda.feature.featureflag.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

class FeatureFlagType(
    override val title: String?,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem
