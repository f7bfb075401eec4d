package no.norsatix.tienda.core.common.android

/**
 * Abstraction over wall-clock time so callers can supply a fixed time in tests.
 */
interface TiendaClock {

    /**
     * Returns the current Unix time in milliseconds.
     */
    fun currentTimeMillis(): Long
}
