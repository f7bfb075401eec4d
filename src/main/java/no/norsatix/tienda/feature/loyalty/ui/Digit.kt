/*
 * Wraps one character of a displayed number together with the full number and its place; equality
 * and hashing depend on the character alone.
 */
package no.norsatix.tienda.feature.loyalty.ui

internal class Digit(
    val digitChar: Char,
    val fullNumber: String,
    private val place: Int
) {

    // Two digits are equal when their characters match.
    override fun equals(other: Any?): Boolean {
        return if (other is Digit) this.digitChar == other.digitChar else super.equals(other)
    }

    override fun hashCode(): Int {
        // Using the char code keeps hashing consistent with equals, so equal digits hash alike.
        return this.digitChar.code
    }

    override fun toString(): String {
        return "Digit(digitChar=" + this.digitChar + ", fullNumber=" + this.fullNumber + ", place=" + this.place + ")"
    }
}
