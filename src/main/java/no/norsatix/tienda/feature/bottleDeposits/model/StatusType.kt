/*
 * Status levels a deposit row can carry: info, success or critical.
 */
package no.norsatix.tienda.feature.bottleDeposits.model

enum class StatusType {
    INFO,
    SUCCESS,
    CRITICAL
}
