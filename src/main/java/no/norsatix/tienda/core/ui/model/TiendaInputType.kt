/*
 * Describes how a text field takes input. Each subclass sets an android.text.InputType value, and
 * Address, Email, Name, Password and Phone also set an autofill hint string. The base class keeps
 * whether a hint is shown and whether text starts with a capital. The hint flag defaults to true
 * for those five subclasses and to false for NoInput, Default, Date and Digit.
 */
package no.norsatix.tienda.core.ui.model

import android.text.InputType

sealed class TiendaInputType(private val hasHint: Boolean, private val startWithCapital: Boolean = false) {
    /**
     * NoInput passes no capital flag, so the base default of false applies.
     */
    data class NoInput(private val hasHint: Boolean = false) : TiendaInputType(hasHint)

    data class Default(private val hasHint: Boolean = false, val isMultiLine: Boolean = false) : TiendaInputType(hasHint) {
        private val inputType: Int = if (isMultiLine) {
            InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
        } else {
            InputType.TYPE_CLASS_TEXT
        }
    }

    data class Address(
        private val hasHint: Boolean = true,
        private val startWithCapital: Boolean = false,
    ) : TiendaInputType(hasHint, startWithCapital) {

        private val inputType: Int = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS

        private val autoFillHint: String = "postalAddress"
    }

    data class Date(private val hasHint: Boolean = false) : TiendaInputType(hasHint) {
        private val inputType: Int = InputType.TYPE_CLASS_DATETIME
    }

    data class Digit(private val hasHint: Boolean = false) : TiendaInputType(hasHint) {
        private val inputType: Int = InputType.TYPE_CLASS_NUMBER
    }

    data class Email(private val hasHint: Boolean = true) : TiendaInputType(hasHint) {
        private val inputType: Int = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        private val autoFillHint: String = "emailAddress"
    }

    data class Name(
        private val hasHint: Boolean = true,
        private val type: Type
    ) : TiendaInputType(hasHint, true) {

        enum class Type {
            First, Last, Full
        }

        private val inputType: Int = InputType.TYPE_TEXT_VARIATION_PERSON_NAME

        /**
         * The when covers every Type value, so adding a Type needs a matching hint here.
         */
        private val autoFillHint: String = when (type) {
            Type.First -> "personGivenName"
            Type.Last -> "personFamilyName"
            Type.Full -> "personName"
        }
    }

    data class Password(private val hasHint: Boolean = true) : TiendaInputType(hasHint) {
        private val inputType: Int = InputType.TYPE_TEXT_VARIATION_PASSWORD

        private val autoFillHint: String = "newPassword"
    }

    data class Phone(private val hasHint: Boolean = true) : TiendaInputType(hasHint) {

        private val inputType: Int = InputType.TYPE_CLASS_PHONE

        private val autoFillHint: String = "phoneNumberDevice"
    }

    /**
     * True for every subclass except a Default built with isMultiLine true; for example, an Email
     * fails the cast, gives null and so yields true.
     */
    val isSingleLine: Boolean
        get() = (this as? Default)?.isMultiLine?.not() ?: true
}
