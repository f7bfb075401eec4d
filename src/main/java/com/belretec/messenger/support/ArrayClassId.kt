/*
 * Value type for an array of a class nested a given number of times; equality and the hash both
 * use the class and the depth.
 */
package com.belretec.messenger.support

class ArrayClassId(val classId: ClassIdentifier, val dimensions: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ArrayClassId) {
            return false
        }
        return this.classId == other.classId && this.dimensions == other.dimensions
    }

    override fun hashCode(): Int {
        return (classId.hashCode() * 31) + this.dimensions
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // With dimensions 2 and class X, this prints kotlin/Array<kotlin/Array<X>>; with 0 it
        // prints just the class.
        for (i in 0 until dimensions) {
            sb.append("kotlin/Array<")
        }
        sb.append(classId)
        for (i2 in 0 until dimensions) {
            sb.append(">")
        }
        val sb2 = sb.toString()
        return sb2
    }
}
