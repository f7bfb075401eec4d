/*
 * Five fixed outcomes, from cancellation to unknown, named for closing login.
 */
package no.norsatix.tienda.feature.login

internal enum class CloseResult {
    Cancelled,
    NetworkError,
    Error,
    NotRegistered,
    Unknown,
}
