/*
 * Lists the action kinds: sorting, creating a new list, or Unknown.
 */
package no.norsatix.tienda.feature.foryou.model

enum class ForYouActionType {
    Sort,
    CreateNewList,
    Unknown
}
