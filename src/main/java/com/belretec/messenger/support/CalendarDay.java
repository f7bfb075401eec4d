package com.belretec.messenger.support;

/** Marker for a calendar date that a LocaleZoneBase reads and makes. */
public interface CalendarDay {
}
