/*
 * Lists three requirement levels: None, Optional and Mandatory.
 */
package no.norsatix.tienda.feature.orderDetails.model

enum class Requirement {
    None,
    Optional,
    Mandatory,
}
