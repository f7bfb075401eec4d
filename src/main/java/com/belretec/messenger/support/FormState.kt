/*
 * Form screen states: a loaded form with its responses, a submit failure listing invalid inputs
 * with responses, or a load failure.
 */
package com.belretec.messenger.support

import com.belretec.messenger.form.without.conversation.data.entity.FormDto

sealed class FormState {
    data class FormRequested(
        val form: FormDto,
        val formResponses: Map<String, FormResponse>
    ) : FormState()

    data class FormSubmitError(
        val invalidInputs: List<ProLocale2>,
        val responses: Map<String, FormResponse>
    ) : FormState()

    data class FormLoadError(
        val reason: Throwable? = null
    ) : FormState()
}
