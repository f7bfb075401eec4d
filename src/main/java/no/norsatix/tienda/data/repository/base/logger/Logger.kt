/*
 * Declares one logging callback; every parameter except level is nullable.
 */
package no.norsatix.tienda.data.repository.base.logger

interface Logger {
    fun log(level: Int, tag: String?, msg: String?, extraId: String?)
}
