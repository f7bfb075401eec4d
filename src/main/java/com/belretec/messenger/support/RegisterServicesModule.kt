package com.belretec.messenger.support

import org.koin.core.qualifier.Qualifier

import com.belretec.messenger.form.without.conversation.data.network.FormsService

/**
 * The adapters share the JsonValueAdapter type, so each needs its own qualifier; FormsViewModel is
 * a factory and gets a new instance per request, the rest are singletons.
 */
public val registerServicesModule: DependencyModule.() -> Unit = {
    single { SessionStore(get()) }
    single { FormsService(get()) }
    single<JsonValueAdapter>(
        Qualifier("field_adapter"),
    ) { FormFieldAdapterProvider(get()) }
    single<JsonValueAdapter>(
        Qualifier("form_field_validation_adapter"),
    ) { FormFieldValidationAdapterProvider(get()) }
    single<JsonValueAdapter>(
        Qualifier("form_response_error_adapter"),
    ) { FormResponseErrorAdapterProvider(get(), get()) }
    single<JsonValueAdapter>(
        Qualifier("failed_validation_adapter"),
    ) { FailedValidationAdapterProvider(get(), get()) }
    single { DelegateAdapterFactory(get(), get(), get(), get(), get(), get()) }
    single { FormsRepository(get(), get(), get()) }
    single { FormSubmitter(get(), get()) }
    factory { FormsViewModel(get(), get(), get()) }
}
