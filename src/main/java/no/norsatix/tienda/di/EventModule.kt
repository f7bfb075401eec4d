/*
 * Registers one shared event flow as a Koin singleton and injects that same instance into
 * AppEventsHelper.
 */
package no.norsatix.tienda.di

import kotlinx.coroutines.flow.MutableSharedFlow

import no.norsatix.tienda.core.helper.AppEventsHelper

import org.koin.dsl.module

val eventModule = module {
    single { MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 200) }
    single {
        AppEventsHelper(
            events = get()
        )
    }
}
