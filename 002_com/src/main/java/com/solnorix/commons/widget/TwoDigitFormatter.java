/*
 * Zero-pads picker values to at least two digits in the US locale. One builder, Formatter and
 * argument array are reused across calls.
 */
package com.solnorix.commons.widget;

import java.util.Formatter;
import java.util.Locale;

/**
 * Formats picker values as two digits.
 */
final class TwoDigitFormatter implements NumberPicker.ValueFormatter {

    final StringBuilder builder = new StringBuilder();

    final Formatter formatter = new Formatter(builder, Locale.US);

    final Object[] args = new Object[1];

    @Override
    public String format(int value) {
        args[0] = value;
        // The Formatter appends to the shared builder, so the builder is emptied first. For
        // example, 7 gives 07 and 123 stays 123.
        builder.delete(0, builder.length());
        formatter.format("%02d", args);
        return formatter.toString();
    }
}
