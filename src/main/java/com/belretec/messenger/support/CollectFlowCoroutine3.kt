/*
 * Passes each value of the state's flow to the sink's add; the Nothing return type means it never
 * returns normally.
 */
package com.belretec.messenger.support

suspend fun StateBuilder.collectFlow(sink: ResultSink): Nothing = state.flow.collect(sink::add)
