/*
 * Order number and selected product ids that trigger a complaint-options fetch.
 */
package no.norsatix.tienda.data.usecase.complaints

data class ComplaintUseCaseParam(
    val orderNumber: String,
    val selectedItemIds: List<Int>
)
