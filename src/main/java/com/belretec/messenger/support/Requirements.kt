/*
 * Builds Requirements from an ItemListMessage, returning the shared EMPTY instance when its
 * requirementList is empty and a new instance otherwise.
 */
package com.belretec.messenger.support

class Requirements {

    companion object {

        val EMPTY: Requirements = Requirements()

        fun fromTable(table: ItemListMessage): Requirements {
            val items: List<*> = table.requirementList
            return if (items.size == 0) {
                EMPTY
            } else {
                Requirements(items)
            }
        }
    }

    constructor()

    private constructor(items: List<*>)
}
