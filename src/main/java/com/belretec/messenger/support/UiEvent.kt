package com.belretec.messenger.support

/**
 * An event a view sends to its view model (clicks, navigation, retries ...): the screens'
 * `onEvent: (UiEvent) -> Unit` callbacks carry it and view models branch on its concrete type.
 */
interface UiEvent

/** The same view-event type, under the name part of the screens read it by. */
typealias AssortmentEvent = UiEvent

/** The same view-event type, under the name the action sheet reads it by. */
typealias ScreenEvent = UiEvent
