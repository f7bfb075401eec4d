/*
 * Builds strings by alternating the characters of two inputs, and keeps static labels produced
 * that way alongside an error strategy and a delegate held as listener.
 */
package com.belretec.messenger.support;

public final class Interleaver {
    public static final Companion Companion = new Companion();
    public static final String primaryLabel = interleave("hts/cahyiseot-agolai.o/1frlglgc/aclg", "");
    public static final String secondaryLabel = interleave("", "");
    public static final ErrorStrategy errorStrategy = new ErrorStrategy(28);
    public final Delegate listener;

    public Interleaver(Delegate delegate) {
        this.listener = delegate;
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleave(String s, String s1) {
        // i is how many characters longer s is; anything but 0 or 1 is rejected, so lengths 2 and
        // 3 give -1 and throw.
        int i = s.length() - s1.length();
        if (i < 0 || i > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = s.length();
        int i1 = s1.length() + length;
        StringBuilder builder = new StringBuilder(i1);
        // Example: s = ace and s1 = bd give abcde; on the last pass s1 has no character at 2, so
        // only e is appended.
        for (int i2 = 0; i2 < s.length(); i2++) {
            builder.append(s.charAt(i2));
            if (s1.length() > i2) {
                builder.append(s1.charAt(i2));
            }
        }
        return builder.toString();
    }
}
