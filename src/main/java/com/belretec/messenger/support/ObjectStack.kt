/*
 * Offers a growable array-backed list with append and removal by entry, on storage and size held
 * by BaseObjectList.
 */
package com.belretec.messenger.support

import java.util.Arrays

class ObjectStack(i: Int = 16) : BaseObjectList(i) {

    /**
     * When full, capacity becomes the larger of size+1 and 1.5 times the old capacity. For
     * example, a full array of 16 grows to 24, while capacity 1 grows to 2 and capacity 0 grows to
     * 1.
     */
    fun add(obj: Any?) {
        var i2 = this.size + 1
        val objArr1 = this.content
        if (objArr1.size < i2) {
            var length = objArr1.size * 3 / 2
            if (i2 <= length) {
                i2 = length
            }
            this.content = Arrays.copyOf(objArr1, i2)
        }
        val objArr2 = this.content
        val i3 = this.size
        objArr2[i3] = obj
        this.size = i3 + 1
    }

    // An entry that is not in the stack is ignored.
    fun remove(entry: StackEntry) {
        val indexOf = indexOf(entry)
        if (indexOf >= 0) {
            if (indexOf < this.size) {
                val objArr1 = this.content
                val obj = objArr1[indexOf]
                if (indexOf != this.size - 1) {
                    // Later elements shift one slot left to close the gap, which keeps order;
                    // removing the last element needs no shift.
                    ArrayOps.copyInto(objArr1, objArr1, indexOf, indexOf + 1, this.size)
                }
                val i2 = this.size - 1
                this.size = i2
                // The vacated last slot is cleared so the array holds no reference to the removed
                // object.
                objArr1[i2] = null
                return
            }
            // Reached only if indexOf reports a position at or beyond the current size.
            throw IndexOutOfBoundsException(ComposerUtils.appendBetween(indexOf, "Index ", " must be in 0..").append(this.size - 1).toString())
        }
    }
}
