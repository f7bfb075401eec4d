/*
 * Pairs an order's optional banner title and description with its step.
 */
package no.norsatix.tienda.feature.orders.model

data class StatusBanner(val title:String?, val description:String?, val stepName:StepName)
