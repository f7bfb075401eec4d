/*
 * Registers the forms dependencies. The session store, service, repository, submitter, delegate
 * adapter factory and four JsonValueAdapter providers are registered with single, and
 * FormsViewModel with factory, which builds one per request. The four adapter bindings share one
 * type and differ only by their qualifier names.
 */
package com.belretec.messenger.support

import org.koin.core.qualifier.named

import com.belretec.messenger.form.without.conversation.data.network.FormsService

public val registerServicesModule: DependencyModule.() -> Unit = {
    single { SessionStore(get()) }
    single { FormsService(get()) }
    single<JsonValueAdapter>(
        named("field_adapter"),
    ) { FormFieldAdapterProvider(get()) }
    single<JsonValueAdapter>(
        named("form_field_validation_adapter"),
    ) { FormFieldValidationAdapterProvider(get()) }
    single<JsonValueAdapter>(
        named("form_response_error_adapter"),
    ) { FormResponseErrorAdapterProvider(get(), get()) }
    single<JsonValueAdapter>(
        named("failed_validation_adapter"),
    ) { FailedValidationAdapterProvider(get(), get()) }
    single { DelegateAdapterFactory(get(), get(), get(), get(), get(), get()) }
    single { FormsRepository(get(), get(), get()) }
    single { FormSubmitter(get(), get()) }
    factory { FormsViewModel(get(), get(), get()) }
}
