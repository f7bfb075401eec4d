/*
 * Immutable instant in milliseconds paired with a zone offset in minutes, printed as an ISO 8601
 * date-time string. The constructor takes the offset from the default time zone at that instant;
 * equals and hashCode use both fields, so one instant taken under different offsets gives unequal
 * objects. toString shifts the instant by the offset, reads fields from a GMT calendar and pads
 * each with appendPadded.
 */
package com.belretec.messenger.support;


import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class IsoDateTime implements Serializable {

    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    public final int offsetMinutes;

    public final long time;

    static {
        Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?");
    }

    public IsoDateTime(long time) {
        // The time is kept together with the default zone offset in effect at that time.
        this.time = time;
        // getOffset returns milliseconds including any daylight shift, so dividing by 60000 gives
        // minutes, e.g. 7200000 becomes 120.
        this.offsetMinutes = TimeZone.getDefault().getOffset(time) / 60000;
    }

    /**
     * Writes value zero-padded to at least width digits, with a leading minus for negatives.
     * Example: value 7, width 2 counts one digit, leaves width 1, writes '0' then '7'. For value 0
     * no digit is counted, so width zeros are written and the final append is skipped; width 0
     * with value 0 writes nothing.
     */
    public static void appendPadded(StringBuilder sb, int value, int width) {
        if (value < 0) {
            sb.append('-');
            value = -value;
        }
        for (int rest = value; rest > 0; rest /= 10) {
            width--;
        }
        for (int pad = 0; pad < width; pad++) {
            sb.append('0');
        }
        if (value != 0) {
            sb.append(value);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IsoDateTime)) {
            return false;
        }
        IsoDateTime isoDateTime = (IsoDateTime) obj;
        isoDateTime.getClass();
        // Equality rests on time and offsetMinutes, matching hashCode.
        return (isoDateTime.time == this.time && isoDateTime.offsetMinutes == this.offsetMinutes);
    }

    @Override
    public final int hashCode() {
        // The middle 0 is a fixed slot; only time and offsetMinutes vary the hash.
        return Arrays.hashCode(new long[]{this.time, 0, this.offsetMinutes});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Calendar gregorianCalendar = new GregorianCalendar(GMT_ZONE);
        int offset = this.offsetMinutes;
        // The calendar is set in GMT to the time shifted by offsetMinutes, so the printed fields
        // show the local time at that offset.
        gregorianCalendar.setTimeInMillis(this.time + ((long) offset) * 60000);
        // Calendar field 1 is YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND
        // and 14 MILLISECOND.
        appendPadded(sb, gregorianCalendar.get(1), 4);
        sb.append('-');
        // MONTH is zero-based, so one is added.
        appendPadded(sb, gregorianCalendar.get(2) + 1, 2);
        sb.append('-');
        appendPadded(sb, gregorianCalendar.get(5), 2);
        sb.append('T');
        appendPadded(sb, gregorianCalendar.get(11), 2);
        sb.append(':');
        appendPadded(sb, gregorianCalendar.get(12), 2);
        sb.append(':');
        appendPadded(sb, gregorianCalendar.get(13), 2);
        // The millisecond part is appended only when the calendar reports the field set, padded to
        // three digits.
        if (gregorianCalendar.isSet(14)) {
            sb.append('.');
            appendPadded(sb, gregorianCalendar.get(14), 3);
        }
        // A zero offset prints Z; otherwise a sign then hh:mm, e.g. -330 minutes becomes '-', then
        // 5 and 30, giving -05:30.
        if (offset == 0) {
            sb.append('Z');
        } else {
            if (offset > 0) {
                sb.append('+');
            } else {
                sb.append('-');
                offset = -offset;
            }
            int hours = offset / 60;
            int minutes = offset % 60;
            appendPadded(sb, hours, 2);
            sb.append(':');
            appendPadded(sb, minutes, 2);
        }
        return sb.toString();
    }
}
