/*
 * Five feedback ratings, each tying a label string, an icon, a bubble color and a text color
 * resource to a numeric score.
 */
package com.belretec.messenger.support;

import com.belretec.messenger.R;

public enum MoodRating {
    /**
     * Constants run from best to worst, so the score equals 5 minus the ordinal: OKAY has ordinal
     * 2 and score 3. The top three share one bubble and text color pair, and MEH and BAD share the
     * other.
     */
    GREAT(R.string.great_feedback, R.drawable.rating_ic_great, R.color.customer_suitable_chat_bubble_color, R.color.customer_suitable_text_color, 5),
    GOOD(R.string.good_feedback, R.drawable.rating_ic_good, R.color.customer_suitable_chat_bubble_color, R.color.customer_suitable_text_color, 4),
    OKAY(R.string.okay_feedback, R.drawable.rating_ic_okay, R.color.customer_suitable_chat_bubble_color, R.color.customer_suitable_text_color, 3),
    MEH(R.string.meh_feedback, R.drawable.rating_ic_meh, R.color.dixa_chat_bubble_background_color, R.color.dixa_text_color, 2),
    BAD(R.string.bad_feedback, R.drawable.rating_ic_bad, R.color.dixa_chat_bubble_background_color, R.color.dixa_text_color, 1);

    public final int colorRes;
    public final int iconRes;
    public final int labelRes;
    public final int score;
    public final int tintRes;

    /**
     * Arguments arrive in label, icon, color, tint, score order, which differs from the field
     * declaration order.
     */
    MoodRating(int labelRes, int iconRes, int colorRes, int tintRes, int score) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.tintRes = tintRes;
        this.score = score;
    }
}
