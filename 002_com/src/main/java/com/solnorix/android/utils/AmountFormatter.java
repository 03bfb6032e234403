package com.solnorix.android.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Amounts of a new-car order as the server sends them (text): prices in yuan, the down-payment
 * rate as a fraction (0.3 for 3成) and the term in months. Text that is empty or not a number is
 * shown as it is.
 */
public class AmountFormatter {

    /** 1234.5 gives "1234.50元". */
    public static String formatYuan(String amount) {
        BigDecimal value = toNumber(amount);
        if (value == null) {
            return amount == null ? "" : amount;
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元";
    }

    /** 36 gives "36个月". */
    public static String formatMonths(String months) {
        BigDecimal value = toNumber(months);
        if (value == null) {
            return months == null ? "" : months;
        }
        return value.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "个月";
    }

    /** The down payment: price times rate, in ten thousands. 200000 at 0.3 gives "6万". */
    public static String formatProduct(String price, String rate) {
        BigDecimal p = toNumber(price);
        BigDecimal r = toNumber(rate);
        if (p == null || r == null) {
            return "";
        }
        return tenThousand(p.multiply(r));
    }

    /** 215000 gives "21.5万". */
    public static String formatTenThousand(String amount) {
        BigDecimal value = toNumber(amount);
        if (value == null) {
            return amount == null ? "" : amount;
        }
        return tenThousand(value);
    }

    private static String tenThousand(BigDecimal value) {
        BigDecimal wan = value.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros();
        return wan.toPlainString() + "万";
    }

    private static BigDecimal toNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
