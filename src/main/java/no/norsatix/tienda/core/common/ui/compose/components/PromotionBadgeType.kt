/*
 * Pairs a badge's colour variant with its size in one value.
 */
package no.norsatix.tienda.core.common.ui.compose.components

data class PromotionBadgeType(val variant: PromotionBadgeVariant, val size: PromotionBadgeSize)
