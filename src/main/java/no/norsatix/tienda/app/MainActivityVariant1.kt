/*
 * Declares an empty class with no members, parameters or behavior.
 */
package no.norsatix.tienda.app

class MainActivityVariant1
