package com.belretec.messenger.support

/**
 * An event a view sends to its view model (clicks, navigation, retries ...): the screens'
 * `onEvent: (P21) -> Unit` callbacks carry it and view models branch on its concrete type.
 */
interface P21

/** The same view-event type, under the name part of the screens read it by. */
typealias AssortmentEvent = P21

/** The same view-event type, under the name the kolibri components and some screens read it by. */
typealias UiEvent = P21

/** The same view-event type, under the name the action sheet reads it by. */
typealias ScreenEvent = P21
