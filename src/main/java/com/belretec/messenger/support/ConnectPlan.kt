package com.belretec.messenger.support

/** A plan for connecting to a route, as held by [ConnectResult]; declares no members. */
interface ConnectPlan
