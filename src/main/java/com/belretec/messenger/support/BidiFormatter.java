/*
 * Wraps text so that it keeps its direction inside a left-to-right or right-to-left context.
 * unicodeWrap asks the given heuristic whether the text is right-to-left, may prefix a direction
 * mark, encloses the text in an embedding when its direction differs from the context, and appends
 * a closing mark. getEntryDirection and getExitDirection scan characters with a DirectionScanner
 * and follow embedding and override marks. They return -1 for left-to-right, 1 for right-to-left
 * and 0 when undecided.
 */
package com.belretec.messenger.support;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final DirectionHeuristic defaultTextDirection = DirectionHeuristics.DEFAULT;
    public static final BidiFormatter LTR_INSTANCE;
    public static final String lrmString = Character.toString('\u200e');
    public static final BidiFormatter RTL_INSTANCE;
    public static final String rlmString = Character.toString('\u200f');
    /**
     * Bit 2 enables the entry mark in unicodeWrap; the exit mark is added whatever the flags.
     */
    public final int flags;
    public final boolean isRtlContext;

    static {
        boolean z = false;
        LTR_INSTANCE = new BidiFormatter(z, 2, defaultTextDirection);
        RTL_INSTANCE = new BidiFormatter(true, 2, defaultTextDirection);
    }

    public BidiFormatter(boolean z, int i, DirectionHeuristic heuristic) {
        this.isRtlContext = z;
        this.flags = i;
        this.directionHeuristic = heuristic;
    }

    /**
     * Scans until it meets a strong character at depth 0, which answers at once, or any other
     * non-skipped character at a deeper level, whose depth goes into i. i2 is the depth and i3 the
     * direction of the last opening mark. Example: codes 16 then 0 give i2 = 1 and i3 = 1, so the
     * result is 1; with codes 16, 18, 0 the depth returns to 0, so the letter returns -1.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionScanner csVar = new DirectionScanner(charSequence);
        csVar.index = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (csVar.index < csVar.length && i == 0) {
            // Read the directionality of the next code point
            CharSequence text = csVar.text;
            byte c;
            // A high surrogate starts a supplementary character, so the whole code point is read
            // and the index skips its char count.
            if (Character.isHighSurrogate(csVar.lastChar = text.charAt(csVar.index))) {
                int codePoint = Character.codePointAt(text, csVar.index);
                csVar.index += Character.charCount(codePoint);
                c = Character.getDirectionality(codePoint);
            } else {
                csVar.index++;
                char lastChar = csVar.lastChar;
                // Characters below U+0700 use the scanner's table instead of
                // Character.getDirectionality.
                if (lastChar < '\u0700') {
                    c = DirectionScanner.DIRECTIONALITY_CACHE[lastChar];
                } else {
                    c = Character.getDirectionality(lastChar);
                }
            }
            if (c == 0) {
                if (i2 == 0) {
                    return -1;
                }
            } else if (c == 1 || c == 2) {
                if (i2 == 0) {
                    return 1;
                }
            } else if (c == 9) {
                continue;
            } else {
                switch (c) {
                    case 14:
                    case 15:
                        i2++;
                        i3 = -1;
                        continue;
                    case 16:
                    case 17:
                        i2++;
                        i3 = 1;
                        continue;
                    case 18:
                        i2--;
                        i3 = 0;
                        continue;
                    default:
                        break;
                }
            }
            i = i2;
        }
        // The text ended with no strong character at depth 0 and nothing else inside an embedding,
        // so the direction is undecided.
        if (i == 0) {
            return 0;
        }
        if (i3 != 0) {
            return i3;
        }
        // Walk back to find the embedding that opened the first non-empty level
        while (csVar.index > 0) {
            // Reading backwards, a pop raises the depth and an opening mark lowers it; the opener
            // met at depth i is the one that encloses the found character.
            switch (csVar.previousDirectionality()) {
                case 14:
                case 15:
                    if (i == i2) {
                        return -1;
                    }
                    i2--;
                    break;
                case 16:
                case 17:
                    if (i == i2) {
                        return 1;
                    }
                    i2--;
                    break;
                case 18:
                    i2++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Scans from the end: a strong character at depth 0 answers at once, and the first other
     * character met at a deeper level records its depth in i. Example: codes 14, 1, 18 read
     * backwards set depth 1 at the pop and i = 1 at the letter, and the opener at that depth
     * returns -1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionScanner csVar = new DirectionScanner(charSequence);
        csVar.index = csVar.length;
        int i = 0;
        int i2 = 0;
        // i holds the last non-empty embedding level, i2 the current embedding level
        while (csVar.index > 0) {
            byte a = csVar.previousDirectionality();
            switch (a) {
                case 0:
                    if (i2 == 0) {
                        return -1;
                    }
                    if (i == 0) {
                        i = i2;
                    }
                    break;
                case 1:
                case 2:
                    if (i2 == 0) {
                        return 1;
                    }
                    if (i == 0) {
                        i = i2;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (i == i2) {
                        return -1;
                    }
                    i2--;
                    break;
                case 16:
                case 17:
                    if (i == i2) {
                        return 1;
                    }
                    i2--;
                    break;
                case 18:
                    i2++;
                    break;
                default:
                    if (i == 0) {
                        i = i2;
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * With flags 2 and the default heuristic, the builder's context picks one of the shared
     * instances; any other setting creates a new formatter.
     */
    public static BidiFormatter getInstance() {
        BidiFormatterBuilder bsVar = new BidiFormatterBuilder();
        int i = bsVar.flags;
        boolean z = bsVar.isRtlContext;
        if (i != 2 || bsVar.directionHeuristic != defaultTextDirection) {
            return new BidiFormatter(bsVar.isRtlContext, i, bsVar.directionHeuristic);
        }
        return z ? RTL_INSTANCE : LTR_INSTANCE;
    }

    /**
     * Null input returns null. The heuristic's verdict b alone decides the embedding:
     * right-to-left text in a left-to-right formatter is enclosed between the mark for its own
     * direction and U+202C.
     */
    public SpannableStringBuilder unicodeWrap(CharSequence charSequence, DirectionHeuristic heuristic) {
        boolean z;
        if (charSequence == null) {
            return null;
        }
        boolean b = heuristic.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if ((this.flags & 2) != 0) {
            DirectionHeuristic heuristic2 = b ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
            if (!heuristic2.isRtl(charSequence, charSequence.length())) {
                z = false;
            } else {
                z = true;
            }
            // In a left-to-right context lrmString is added when z is set or the text begins
            // right-to-left; in a right-to-left context rlmString is added when z is clear or the
            // text begins left-to-right.
            spannableStringBuilder.append((!this.isRtlContext && (z || getEntryDirection(charSequence) == 1)) ? lrmString : (!this.isRtlContext || (z && getEntryDirection(charSequence) != -1)) ? "" : rlmString);
        }
        if (b != this.isRtlContext) {
            spannableStringBuilder.append(b ? (char) 8235 : 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        DirectionHeuristic heuristic3 = b ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        if (!heuristic3.isRtl(charSequence, charSequence.length())) {
            z = false;
        } else {
            z = true;
        }
        // The same rule is applied at the end using the exit direction, whatever the flags.
        spannableStringBuilder.append((this.isRtlContext || (!z && getExitDirection(charSequence) != 1)) ? (!this.isRtlContext || (z && getExitDirection(charSequence) != -1)) ? "" : rlmString : lrmString);
        return spannableStringBuilder;
    }

    public final DirectionHeuristic directionHeuristic;
}
