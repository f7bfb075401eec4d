package com.belretec.messenger.support;

import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

/** An event being tracked, as handed to a tracker plugin's filter and entities closures. */
public interface TrackedEvent extends InspectableEvent {
}
