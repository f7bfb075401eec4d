/*
 * Reads the system wall clock in milliseconds for TiendaClock.
 */
package no.norsatix.tienda.core.common.android

class TiendaClockImpl : TiendaClock {

    override fun currentTimeMillis() = System.currentTimeMillis()
}
