/*
 * Lists three preview states: Empty, Success and SuccessWithStampCard.
 */
package no.norsatix.tienda.feature.loyalty.ui

enum class LoyaltyScreenDebugPreview { Empty, Success, SuccessWithStampCard }
