/*
 * Internal helpers for checking ids, turning empty strings into null and reaching the global Koin
 * container.
 */
package no.norsatix.tienda.data.repository

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Both null and zero count as invalid.
 */
internal fun Int?.isValidId() = this != null && this != 0

internal fun String.nullIfEmpty() = if (isEmpty()) null else this

/**
 * Throws IllegalStateException when no global Koin application is running.
 */
internal fun summonKoin(): Koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
