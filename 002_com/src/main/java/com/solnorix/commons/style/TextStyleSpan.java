/*
 * Character span that sets underlining and, if one is set, a text colour on the paint when text is
 * drawn. Builder resolves a colour resource to a ColorStateList, so the colour follows the paint's
 * drawable state. If that lookup throws, Builder falls back to a single colour. With no colour
 * set, the paint keeps its own colour.
 */
package com.solnorix.commons.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {

    private ColorStateList colors;
    private boolean underlined = false;
    /**
     * White marks "no colour": a single colour equal to white is never applied, and the paint
     * keeps its colour.
     */
    private int color = Color.WHITE;


    public TextStyleSpan() {

    }


    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(underlined);
        if (colors != null) {
            // The default 0 is used when the state list has no entry that matches the paint's
            // current state.
            textPaint.setColor(colors.getColorForState(textPaint.drawableState, 0));
        } else if (color != Color.WHITE) {
            textPaint.setColor(color);
        }
    }

    public static class Builder {
        private Context context;
        private boolean underlined = false;
        private int colorRes = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public TextStyleSpan build() {
            TextStyleSpan span = new TextStyleSpan();
            span.underlined = this.underlined;
            // Resource ids are positive, so 0 means no colour is set and the span only applies its
            // underline flag.
            if (colorRes > 0) {
                Resources res = context.getResources();
                try {
                    ColorStateList colors = res.getColorStateList(colorRes);
                    if (colors != null)
                        span.colors = colors;
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    // Fallback for when the lookup throws; if colorRes is not a colour either,
                    // getColor throws and build fails.
                    span.color = res.getColor(colorRes);
                }
            }
            return span;
        }

    }
}
