package com.belretec.messenger.support

/** The sign-in (auth) repository under the name its Koin definitions and view models use. */
typealias AnalyticsTracker = SessionRepository
