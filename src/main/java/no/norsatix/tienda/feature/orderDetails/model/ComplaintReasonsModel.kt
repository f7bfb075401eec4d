/*
 * Wraps the per-product complaint options as a list of ComplaintItem entries.
 */
package no.norsatix.tienda.feature.orderDetails.model

data class ComplaintReasonsModel(
    val items: List<ComplaintItem>
)
