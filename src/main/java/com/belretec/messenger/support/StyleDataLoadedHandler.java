/*
 * Coroutine block that handles a Mapbox style-data-loaded event by logging it at debug level
 * together with its owner. Invoking it with an event and a continuation first makes a fresh copy
 * through create, which stores the event, and then runs that copy's body, so each event is handled
 * by its own instance. Nothing here suspends, so the body finishes in one pass and returns Unit.
 */
package com.belretec.messenger.support;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.StyleDataLoaded;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyleDataLoadedHandler extends SuspendLambdaBase implements Function2 {
    public final StateBuilder owner;
    /**
     * Set by create on the new copy; the instance that create is called on does not have it set.
     */
    public Object styleData;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StyleDataLoadedHandler) create((StyleDataLoaded) obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public StyleDataLoadedHandler(StateBuilder mapStyleNode, SuspendContinuation continuation) {
        super(2, continuation);
        this.owner = mapStyleNode;
    }

    @Override // com.belretec.messenger.support.SuspendLambdaBase
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        StyleDataLoadedHandler styleDataLoadedHandler = new StyleDataLoadedHandler(this.owner, continuation);
        styleDataLoadedHandler.styleData = obj;
        return styleDataLoadedHandler;
    }

    @Override // com.belretec.messenger.support.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, this rethrows it before the event is read.
        ResultChecks.throwOnFailure(obj);
        StyleDataLoaded styleDataLoaded = (StyleDataLoaded) this.styleData;
        // Builds the message from the owner's and the event's toString output.
        MapboxLogger.logD("MapStyleNode", this.owner + " - styleDataLoaded: " + styleDataLoaded);
        return Unit.INSTANCE;
    }
}
