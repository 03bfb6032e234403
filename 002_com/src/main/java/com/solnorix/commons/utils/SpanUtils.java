/*
 * Wraps a string in a new SpannableString that carries one character style over a range.
 */
package com.solnorix.commons.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class SpanUtils {

    public static SpannableString applySpan(CharacterStyle style, String value,
        int start, int end) {
        // Exclusive-exclusive means text later inserted at either end of the range stays unstyled.
        return applySpanWithFlags(style, value, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString applySpanWithFlags(CharacterStyle style, String value, int start,
        int end, int flags) {
        SpannableString spanStr = new SpannableString(value);
        // An out-of-range start or end makes setSpan throw.
        spanStr.setSpan(style, start, end, flags);
        return spanStr;
    }
}
