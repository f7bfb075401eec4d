/*
 * Inflates a <selector> color state list from XML into a ColorStateList. Each <item> yields one
 * color and one state spec. The color comes from a plain color or from a referenced color state
 * list's default color, then gets an optional alpha multiplier and an optional CIE L* lightness
 * target. createFromXml only finds the root start tag; createFromXmlInner walks the items and may
 * call createFromXml again for each referenced resource.
 */
package com.belretec.messenger.support;

import androidx.core.content.res.CamColor;
import androidx.core.content.res.CamUtils;
import androidx.core.content.res.ViewingConditions;
import androidx.core.math.MathUtils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import no.norsatix.tienda.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ColorStateListInflater {
    /**
     * Holds one TypedValue per thread, reused by every resources.getValue call instead of
     * allocating one per item.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal<>();

    /**
     * Skips to the first start tag and throws if the document has none, so createFromXmlInner
     * always starts on the root element.
     */
    public static ColorStateList createFromXml(Resources resources, XmlResourceParser parser, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        return createFromXmlInner(resources, parser, attrs, theme);
    }

    public static ColorStateList createFromXmlInner(Resources resources, XmlResourceParser parser, AttributeSet attrs,
            Resources.Theme theme) throws IOException, XmlPullParserException {
        // The root must be <selector>; any other root tag is rejected with the parser's position
        // in the message.
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are the selector's direct children. The loop ends at the first END_TAG shallower
        // than that level, which is the selector's own closing tag.
        int innerDepth = parser.getDepth() + 1;
        // Starts with room for 20 entries and grows below. It is typed Object[] but holds int[]
        // rows, so Array.newInstance keeps int[] as the component type and the final copy into
        // int[][] works.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int[] itemAttrs = ColorStateListAttrs.ITEM;
                TypedArray array;
                // Without a theme, attributes resolve from resources alone, so theme attribute
                // references are not resolved.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, itemAttrs);
                } else {
                    array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                }
                // A result of -1 means attribute 0 is not a resource reference, so the plain color
                // value is read instead.
                int resourceId = array.getResourceId(0, -1);
                int color;
                if (resourceId != -1) {
                    ThreadLocal cache = typedValueCache;
                    TypedValue value = (TypedValue) cache.get();
                    if (value == null) {
                        value = new TypedValue();
                        cache.set(value);
                    }
                    resources.getValue(resourceId, value, true);
                    int valueType = value.type;
                    // Types 28..31 are plain color ints; anything else may point to a nested color state list.
                    if (valueType < 28 || valueType > 31) {
                        try {
                            // Parses the referenced resource as a nested color state list and
                            // keeps only its default color. Any failure there falls back to the
                            // attribute's direct color.
                            color = createFromXml(resources, resources.getXml(resourceId), theme).getDefaultColor();
                        } catch (Exception e) {
                            color = array.getColor(0, -65281);
                        }
                    } else {
                        color = array.getColor(0, -65281);
                    }
                } else {
                    color = array.getColor(0, -65281);
                }
                float alphaMod;
                // The alpha multiplier is read from attribute 1, else attribute 3. It defaults to
                // 1.0, which leaves alpha unchanged.
                if (array.hasValue(1)) {
                    alphaMod = array.getFloat(1, 1.0F);
                } else if (array.hasValue(3)) {
                    alphaMod = array.getFloat(3, 1.0F);
                } else {
                    alphaMod = 1.0F;
                }
                float lStar;
                // On API 31 and later, attribute 2 wins when present; otherwise attribute 4 is
                // read. The default of -1 falls outside 0..100, so the check below treats it as no
                // L* target.
                if (Build.VERSION.SDK_INT >= 31 && array.hasValue(2)) {
                    lStar = array.getFloat(2, -1.0F);
                } else {
                    lStar = array.getFloat(4, -1.0F);
                }
                // Every read from the TypedArray happens before this point; the array must not be
                // used after it is recycled.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateCount = 0;
                // Every attribute except the color, alpha and lStar ones becomes a state. A false
                // value is stored as the negated resource id, which StateSet treats as "state must
                // be absent". For example, state_pressed="false" is stored as -id.
                for (int index = 0; index < attributeCount; index++) {
                    int stateResId = attrs.getAttributeNameResource(index);
                    if (stateResId != android.R.attr.color && stateResId != android.R.attr.alpha
                            && stateResId != R.attr.alpha && stateResId != R.attr.lStar) {
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            stateResId = -stateResId;
                        }
                        states[stateCount] = stateResId;
                        stateCount++;
                    }
                }
                // Cuts the states array down to the stateCount entries actually filled.
                int[] stateSpec = StateSet.trimStateSet(states, stateCount);
                boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
                if (alphaMod != 1.0F || hasLStar) {
                    // Takes alpha from the original color before any L* change and reapplies it at
                    // the end. For example, alpha 255 with a multiplier of 0.5 gives (int)(127.5 +
                    // 0.5) = 128, clamped to 0..255.
                    int alpha = MathUtils.clamp((int) (Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                    // Leaving this labelled block early skips the rest of the search but still
                    // runs the alpha step after it.
                    lstar:
                    if (hasLStar) {
                        CamColor cam = CamColor.fromColor(color);
                        ViewingConditions conditions = ViewingConditions.DEFAULT;
                        float highChroma = cam.chroma;
                        // Near-gray colors (chroma below 1) and targets that round to 0 or 100
                        // skip the search and take the color from the L* value alone.
                        if (!(highChroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                            float camHue = cam.hue;
                            float hue;
                            // Clamps the hue to 0..360 before building candidates at that hue.
                            if (camHue < 0.0F) {
                                hue = 0.0F;
                            } else {
                                hue = Math.min(360.0F, camHue);
                            }
                            // The outer loop bisects chroma between lowChroma and highChroma until
                            // they are less than 0.4 apart. The first pass tries the color's full
                            // original chroma.
                            float lowChroma = 0.0F;
                            float midChroma = highChroma;
                            CamColor bestCandidate = null;
                            boolean firstPass = true;
                            // Search chroma, and for each chroma the lightness that matches the requested L*.
                            while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                                float bestDeltaL = 1000.0F;
                                float lowJ = 0.0F;
                                float highJ = 100.0F;
                                float bestDeltaE = 1000.0F;
                                CamColor bestForChroma = null;
                                // Bisects CAM lightness J over 0..100 until the interval is
                                // narrower than 0.01. J moves up when the candidate's measured L*
                                // is below the target and down otherwise.
                                while (Math.abs(lowJ - highJ) > 0.01F) {
                                    float midJ = (highJ - lowJ) / 2.0F + lowJ;
                                    // Renders each candidate to an sRGB int so its L* is measured
                                    // on the color that can actually be shown.
                                    int candidate = CamColor.fromJch(midJ, midChroma, hue).toColor(ViewingConditions.DEFAULT);
                                    float red = CamUtils.linearized(Color.red(candidate));
                                    float green = CamUtils.linearized(Color.green(candidate));
                                    float blue = CamUtils.linearized(Color.blue(candidate));
                                    // Computes relative luminance Y from linear RGB using the Y
                                    // row of the sRGB-to-XYZ matrix. Dividing by 100 brings it
                                    // into the 0..1 range the CIE L* formula below expects.
                                    float[] yRow = CamUtils.SRGB_TO_XYZ[1];
                                    float y = (red * yRow[0] + green * yRow[1] + blue * yRow[2]) / 100.0F;
                                    float candidateLStar;
                                    if (y <= 0.008856452F) {
                                        candidateLStar = y * 903.2963F;
                                    } else {
                                        candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                    }
                                    float deltaL = Math.abs(lStar - candidateLStar);
                                    // Only candidates within 0.2 of the target L* are judged for
                                    // hue match. The rendered color is compared with the same J
                                    // and chroma at the requested hue, and a difference of at most
                                    // 1 is accepted. A later accepted candidate replaces an
                                    // earlier one.
                                    if (deltaL < 0.2F) {
                                        CamColor candidateCam = CamColor.fromColor(candidate);
                                        CamColor target = CamColor.fromJch(candidateCam.lightness, candidateCam.chroma, hue);
                                        float deltaJ = candidateCam.ucsJ - target.ucsJ;
                                        float deltaA = candidateCam.ucsA - target.ucsA;
                                        float deltaB = candidateCam.ucsB - target.ucsB;
                                        float deltaE = (float) (Math.pow(
                                                Math.sqrt(deltaJ * deltaJ + deltaA * deltaA + deltaB * deltaB), 0.63) * 1.41);
                                        if (deltaE <= 1.0F) {
                                            bestDeltaE = deltaE;
                                            bestForChroma = candidateCam;
                                            bestDeltaL = deltaL;
                                        }
                                    }
                                    // An exact match on both L* and color difference ends the J
                                    // search early.
                                    if (bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
                                        break;
                                    }
                                    if (candidateLStar < lStar) {
                                        lowJ = midJ;
                                    } else {
                                        highJ = midJ;
                                    }
                                }
                                // If the original chroma yields a match, that color is used as-is.
                                // Otherwise bisection starts at half the chroma.
                                if (firstPass) {
                                    if (bestForChroma != null) {
                                        color = bestForChroma.toColor(conditions);
                                        break lstar;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                    firstPass = false;
                                } else {
                                    // No match means the chroma is too high, so the upper bound
                                    // drops. A match is remembered and the lower bound rises.
                                    // Example for chroma 40: fail at 40, try 20; a match raises
                                    // low to 20, then 30 is tried; a failure there lowers high to
                                    // 30, then 25 is tried.
                                    if (bestForChroma == null) {
                                        highChroma = midChroma;
                                    } else {
                                        bestCandidate = bestForChroma;
                                        lowChroma = midChroma;
                                    }
                                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                                }
                            }
                            // If no chroma produced a match, the color comes from the L* value
                            // alone.
                            if (bestCandidate == null) {
                                color = CamUtils.colorFromLstar(lStar);
                            } else {
                                color = bestCandidate.toColor(conditions);
                            }
                        } else {
                            color = CamUtils.colorFromLstar(lStar);
                        }
                    }
                    // Keeps the RGB bits and replaces the alpha byte. This also runs when only the
                    // alpha multiplier differs from 1.
                    color = (color & 0xffffff) | (alpha << 24);
                }
                int newSize = listSize + 1;
                // Grows to 8 slots when listSize is at most 4, otherwise doubles. With a starting
                // capacity of 20, the 21st item grows the list to 40.
                if (newSize > colorList.length) {
                    int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    Class componentType = stateSpecList.getClass().getComponentType();
                    Object[] grownSpecs = (Object[]) Array.newInstance(componentType, listSize <= 4 ? 8 : listSize * 2);
                    System.arraycopy(stateSpecList, 0, grownSpecs, 0, listSize);
                    stateSpecList = grownSpecs;
                }
                stateSpecList[listSize] = stateSpec;
                listSize = newSize;
            }
        }
        // Trims both lists to listSize. A selector with no items gives a ColorStateList with no
        // entries.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);
        return new ColorStateList(stateSpecs, colors);
    }
}
