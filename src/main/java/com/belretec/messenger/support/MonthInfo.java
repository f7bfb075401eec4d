package com.belretec.messenger.support;

/** Marker for a calendar month that a LocaleZoneBase computes. */
public interface MonthInfo {
}
