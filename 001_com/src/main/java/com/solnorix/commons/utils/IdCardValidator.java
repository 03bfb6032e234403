/*
 * Validates Chinese resident identity numbers of 15 or 18 characters and masks valid ones. check
 * first normalizes a 15-digit number to 18 characters. It then requires the check character, the
 * two-digit region prefix and the eight-digit birth date to pass. calcVerificationCode computes
 * the weighted check character used both to complete short numbers and to verify long ones. The
 * region map and the strict date format are built once in the static block.
 */
package com.solnorix.commons.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 中国的身份证为15位或18位;15位全部为数字，18位由17位数字和一位校验码组成。
 *
 */
public class IdCardValidator {

    private static final int SHORT_FORMAT_IC_LENGTH = 15;

    private static final int NORMAL_FORMAT_IC_LENGTH = 18;

    private static final Map<String, String> provCodeMap;

    /**
     * The format is shared by all callers and is not safe for concurrent use, so birthdayCheck
     * parses under its lock.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

    static {
        // 城市代码
        provCodeMap = new ConcurrentHashMap<String, String>();
        // Non-lenient parsing rejects impossible dates, such as month 13 or 19490231, instead of
        // rolling them over.
        df.setLenient(false);
        provCodeMap.put("11", "北京");
        provCodeMap.put("12", "天津");
        provCodeMap.put("13", "河北");
        provCodeMap.put("14", "山西");
        provCodeMap.put("15", "内蒙古");
        provCodeMap.put("21", "辽宁");
        provCodeMap.put("22", "吉林");
        provCodeMap.put("23", "黑龙江");
        provCodeMap.put("31", "上海");
        provCodeMap.put("32", "江苏");
        provCodeMap.put("33", "浙江");
        provCodeMap.put("34", "安徽");
        provCodeMap.put("35", "福建");
        provCodeMap.put("36", "江西");
        provCodeMap.put("37", "山东");
        provCodeMap.put("41", "河南");
        provCodeMap.put("42", "湖北");
        provCodeMap.put("43", "湖南");
        provCodeMap.put("44", "广东");
        provCodeMap.put("45", "广西");
        provCodeMap.put("46", "海南");
        provCodeMap.put("50", "重庆");
        provCodeMap.put("51", "四川");
        provCodeMap.put("52", "贵州");
        provCodeMap.put("53", "云南");
        provCodeMap.put("54", "西藏");
        provCodeMap.put("61", "陕西");
        provCodeMap.put("62", "甘肃");
        provCodeMap.put("63", "青海");
        provCodeMap.put("64", "宁夏");
        provCodeMap.put("65", "新疆");
        provCodeMap.put("71", "台湾");
        provCodeMap.put("81", "香港");
        provCodeMap.put("82", "澳门");
        provCodeMap.put("91", "国外");
    }

    /**
     * 检查id卡号是否正确
     */
    public static boolean check(String rawIdStr) {
        // Blank input, including null, fails here before normalizeICNumber, which would throw on
        // null.
        if (StringUtils.isBlank(rawIdStr)) {
            return false;
        }
        boolean result = false;

        rawIdStr = normalizeICNumber(rawIdStr);
        // Lengths other than 15 and 18 fail here; a 15-digit input has already been turned into 18
        // characters.
        boolean isLenghtPass = lengthCheck(rawIdStr);
        if (isLenghtPass) {
            boolean isValidationCodePass = verificationCodeCheck(rawIdStr);
            boolean isAreaCodePass = areaCheck(rawIdStr);
            boolean isBirthdayPass = birthdayCheck(rawIdStr);
            result = isValidationCodePass && isAreaCodePass && isBirthdayPass;
        }
        return result;

    }

    /**
     * 将合法身份证号的中间部分替换为星号。支持15位和18位。
     */
    public static String createIdCardStar(String rawIdCard) {

        boolean isChecked = check(rawIdCard);
        if (!isChecked) {
            return rawIdCard;
        } else {
            // For 18 characters the nine from index 5 are replaced, so 11010519491231002X becomes
            // "11010 **** 002X"; for 15 characters the seven from index 5 are replaced, so
            // 110105491231002 becomes "11010 **** 002".
            if (rawIdCard.length() == 15) {
                return rawIdCard.replaceAll(rawIdCard.substring(5, 12), " **** ");
            } else if (rawIdCard.length() == 18) {
                return rawIdCard.replaceAll(rawIdCard.substring(5, 14), " **** ");
            } else {
                return rawIdCard;
            }
        }
    }

    /**
     * 将15位的身份证转成18位身份证，并转为大写
     */
    public static String normalizeICNumber(String inputIdentityCard) {
        String result = null;
        result = inputIdentityCard;
        // Example: 110105491231002 becomes 11010519491231002 once "19" is inserted at index 6, and
        // then gains the check character X.
        if (inputIdentityCard.length() == SHORT_FORMAT_IC_LENGTH) {
            String idCardWithYear19xx = inputIdentityCard.substring(0, 6) + "19";
            idCardWithYear19xx += inputIdentityCard.substring(6, 15);
            result = idCardWithYear19xx
                    + calcVerificationCode(idCardWithYear19xx);

        }
        // Upper-casing lets a lower-case x check character match the "X" that calcVerificationCode
        // returns.
        result = result.toUpperCase();
        return result;
    }

    /**
     * 检查长度合法性，15或者18.
     */
    public static boolean lengthCheck(String inputIdentityCard) {
        int length = inputIdentityCard.length();
        return (length == SHORT_FORMAT_IC_LENGTH || length == NORMAL_FORMAT_IC_LENGTH);
    }

    /**
     * 检查校验字段
     */
    public static boolean verificationCodeCheck(String inputIdentityCard) {
        // Expects at least 18 characters; check calls it only after normalization and the length
        // test.
        String providedCode = inputIdentityCard.substring(17, 18);
        return providedCode.equals(calcVerificationCode(inputIdentityCard));
    }

    /**
     * 生日合法性检查
     */
    public static boolean birthdayCheck(String IDNumber) {
        // Characters 6 to 13 hold the birth date as yyyyMMdd.
        String birthdayString = IDNumber.substring(6, 14);
        boolean birthdayCheck = true;

        try {
            synchronized (df) {
                df.parse(birthdayString);
            }

        } catch (ParseException e) {
            birthdayCheck = false;
        }

        return birthdayCheck;
    }

    /**
     * 地域合法性检查，前两位
     */
    public static boolean areaCheck(String inputIdentityCard) {
        boolean areaCheck = true;
        String provCode = inputIdentityCard.substring(0, 2);
        if (!provCodeMap.containsKey(provCode)) {
            areaCheck = false;
        }
        return areaCheck;
    }

    /**
     * 18位身份证的最后一位验证码产生规则<br>
     * 计算步骤如下：<br>
     * 1. 将前面的身份证号码17位数分别乘以不同的系数。从第一位到第十七位的系数分别为：7－9－10－5－8
     * －4－2－1－6－3－7－9－10－5－8－4－2。<br>
     * 2. 将这17位数字和系数相乘的结果相加。<br>
     * 3. 用加出来和除以11，看余数是多少<br>
     * 4. 余数只可能有0－1－2－3－4－5－6－7－8－9－10这11个数字。其分别对应的最后一位身份证的号码为1－0
     * －X－9－8－7－6－5－4－3－2。<br>
     * 5. 通过上面得知，如果余数是2，就会在身份证的第18位数字上出现罗马数字的Ⅹ。<br>
     */
    public static String calcVerificationCode(String idCard) {
        int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int[] Vi = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};
        int[] ai = new int[18];
        int sum = 0;
        int remaining = 0;
        // An 18-character number is cut to its first 17. Any other length than 17 after that skips
        // the sum, which leaves remainder 0 and returns "1".
        if (idCard.length() == NORMAL_FORMAT_IC_LENGTH) {
            idCard = idCard.substring(0, 17);
        }
        if (idCard.length() == 17) {
            for (int i = 0; i < 17; i++) {
                String k = idCard.substring(i, i + 1);
                try {
                    // A non-digit character stays 0 in the sum instead of failing.
                    ai[i] = Integer.parseInt(k);
                } catch (NumberFormatException e) {
                }
            }
            for (int i = 0; i < 17; i++) {
                sum = sum + Wi[i] * ai[i];
            }
            // Example: 11010519491231002 gives a weighted sum of 167, and 167 mod 11 is 2.
            remaining = sum % 11;
        }
        // Remainder 2 returns "X" directly. Every other remainder is looked up in Vi, so remainder
        // 0 gives "1" and remainder 10 gives "2".
        return (remaining == 2) ? "X" : String.valueOf(Vi[remaining]);
    }
}
