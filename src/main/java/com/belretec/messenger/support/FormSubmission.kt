/*
 * Holds one submitted form (labels, fields, pre-submit data, form id, optional version and message
 * id) with value equality over all six properties.
 */
package com.belretec.messenger.support

class FormSubmission(
    val labels: FormLabels?,
    val fields: List<FormField>,
    val preSubmit: FormPreSubmit?,
    val formId: String,
    val formVersion: Int?,
    val messageId: String
) {

    /**
     * Two submissions are equal only when every property matches; fields are compared element by
     * element, in order, through List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormSubmission) return false
        if (labels != other.labels) return false
        if (fields != other.fields) return false
        if (preSubmit != other.preSubmit) return false
        if (formId != other.formId) return false
        if (formVersion != other.formVersion) return false
        if (messageId != other.messageId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null labels, preSubmit or formVersion hashes to 0 through Kotlin's nullable hashCode,
        // so nulls never throw here.
        var result = labels.hashCode()
        result = 31 * result + fields.hashCode()
        result = 31 * result + preSubmit.hashCode()
        result = 31 * result + formId.hashCode()
        result = 31 * result + formVersion.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Form(labels=$labels, fields=$fields, preSubmit=$preSubmit, formId=$formId, formVersion=$formVersion, messageId=$messageId)"
    }
}
