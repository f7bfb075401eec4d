/*
 * Abstract base that declares locale-aware calendar operations for subclasses to implement. These
 * include formatting and parsing zone names, looking up month periods by year and month or by UTC
 * millis, shifting a period, and getting a formatter. Apart from the constructor, the class itself
 * holds only one shared map.
 */
package com.belretec.messenger.support;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public abstract class LocaleZoneBase {

    /**
     * Starts empty, and as a LinkedHashMap it iterates in insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    public LocaleZoneBase(@NotNull Locale locale) {
    }

    public abstract String formatZoneName(long utcTimeMillis, String pattern, Locale locale);

    public abstract CalendarDay getOffsetAt(long utcTimeMillis);

    public abstract DelimitedPattern getFormatter(Locale locale);

    public abstract int getDigitCount();

    public abstract MonthInfo getPeriodBetween(int year, int month);

    public abstract MonthInfo getPeriodAt(long utcTimeMillis);

    public abstract MonthInfo withBase(CalendarDay date);

    public abstract CalendarDay getBase();

    public abstract List getAvailableIds();

    public abstract CalendarDay parseZone(String date, String pattern);

    public abstract MonthInfo withField(MonthInfo month, int count);
}
