package no.norsatix.tienda.data.usecase.complaints

import com.belretec.messenger.support.ValidationResult

/**
 * Returned only when no item lacks a reason, quantity, mandatory image or mandatory text.
 */
data object ValidationSuccess : ValidationResult
