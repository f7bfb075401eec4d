/*
 * Groups immutable holders for values read back from parcels: Coordinates keeps two doubles, and
 * Status keeps an int code with three strings. The constructors assign the fields as given, with
 * no range or null checks. The field numbers in their comments are the parcel field ids each value
 * was read from.
 */
package com.belretec.messenger.support;

/**
 * Parcelled values as their creators read them.
 */
public final class ParcelModels {
    private ParcelModels() {
    }

    /** A coordinate pair (fields 2 and 3). */
    public static final class Coordinates {
        public final double first;
        public final double second;

        public Coordinates(double first, double second) {
            this.first = first;
            this.second = second;
        }
    }

    /** A status: its code (field 2) and three strings (fields 3 to 5). */
    public static final class Status {
        public final int code;
        public final String first;
        public final String second;
        public final String third;

        public Status(int code, String first, String second, String third) {
            this.code = code;
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
