package no.norsatix.tienda.data.repository

import com.belretec.messenger.support.bT0
import com.belretec.messenger.support.qw0

/**
 * Treats both null and zero as a missing id.
 */
internal fun Int?.isValidId() = this != null && this != 0

internal fun String.nullIfEmpty() = if (isEmpty()) null else this

/**
 * Fails fast with an error when Koin has not been started.
 */
internal fun summonKoin(): bT0 = qw0.b ?: error("KoinApplication has not been started")
