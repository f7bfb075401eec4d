/*
 * Base for bindings that read state from a host, which must be a SourceState because every
 * accessor casts it; the constructor passes one to ComponentBase.
 */
package com.belretec.messenger.support;

public abstract class AbstractSourceBinding extends ComponentBase {
    @Override
    public final void verifyState() {
        SchedulerComponent scheduler = ((SourceState) this.host).scheduler;
        SourceState.checkServiceReady(scheduler);
        scheduler.checkReady();
    }

    /**
     * Each getter runs SourceState.requireInitialized on its field before returning it.
     */
    public final EventPayload getEventPayload() {
        EventPayload eventPayload = ((SourceState) this.host).eventPayload;
        SourceState.requireInitialized(eventPayload);
        return eventPayload;
    }

    public final PageState getPageState() {
        PageState pageState = ((SourceState) this.host).pageState;
        SourceState.requireInitialized(pageState);
        return pageState;
    }

    public final NavState getNavState() {
        NavState navState = ((SourceState) this.host).navState;
        SourceState.requireInitialized(navState);
        return navState;
    }

    public AbstractSourceBinding(SourceState sourceState) {
        super(sourceState);
    }
}
