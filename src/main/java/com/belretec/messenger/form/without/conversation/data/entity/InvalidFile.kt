/*
 * One failed check on a form field. It names the field by fieldId and gives the ReasonType, and it
 * is a DefaultsBase so it can sit in FormSubmissionFailed's failedValidations list.
 */
package com.belretec.messenger.form.without.conversation.data.entity

import com.belretec.messenger.support.DefaultsBase
import com.squareup.moshi.JsonClass
import com.belretec.messenger.support.ReasonType

@JsonClass(generateAdapter = true)
class InvalidFile(val fieldId: String, val reason: ReasonType) : DefaultsBase() {
    override fun toString(): String = StringBuilder("InvalidFile(fieldId=").append(
      fieldId).append(", reason=").append(reason).append(')').toString()

    /**
     * Equality and hashCode use fieldId alone. InvalidFile("f1", a) equals InvalidFile("f1", b)
     * even when a and b differ, and the two collapse into one entry in a set or map key, while
     * toString still shows each reason.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidFile) return false
        if (fieldId != other.fieldId) return false
        return true
    }

    override fun hashCode(): Int = fieldId.hashCode()
}
