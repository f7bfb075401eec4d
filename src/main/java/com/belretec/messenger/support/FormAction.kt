/*
 * Maps each confirmation-button action to the string it is sent as.
 */
package com.belretec.messenger.support

/** What a pre-submit confirmation button does; [value] is its wire name (see FormActionType). */
enum class FormAction(val value: String) {
    ACTION_SUBMIT("submit"),
    ACTION_CANCEL("cancel")
}
