/*
 * Number and string helpers: regex matching, dp-to-pixel conversion, random alphanumeric strings
 * and percentage text.
 */
package fire.star.com.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * The pattern is anchored with ^ and $, so through isMatchered it must match the whole input:
     * eleven digits starting with 1, with only certain second and third digits allowed.
     */
    public static final String PHONE_PATTERN = "^1([3589][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";

    public static boolean isMatchered(String regStr, CharSequence input) {
        // find() accepts a match anywhere in the input, so an unanchored regStr also accepts a
        // longer string that merely contains a match. The pattern is compiled again on every call.
        if (Pattern.compile(regStr).matcher(input).find()) {
            return true;
        } else {
            return false;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    //随机生产字母和数字组成的字符串，其中长度代表 想要生成的随机字符串的长度
    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            // Each character is a letter or a digit with equal chance. A length of zero or less
            // returns an empty string.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            //输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {//字符串
                //输出是大写字母还是小写字母
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val += (char) (temp + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    public static String division(int numerator, int denominator) {
        // Gives numerator/denominator as whole-number percentage text, such as 1/3 giving 33. It
        // is 0 when the numerator is 0, and 100 when only the denominator is 0.
        String result = "0";
        if (denominator != 0 && numerator != 0) {
            DecimalFormat df = new DecimalFormat("0");//设置保留位数
            double nu = (((double) numerator / (double) denominator) * 100f);
            result = String.valueOf(df.format(nu));
            String string = "0";
            // Adds decimal places until the figure is no longer all zeros. For 1/1000 the value is
            // 0.1: pattern 0 gives 0, then pattern 0.0 gives 0.1. For 1/100000 it takes pattern
            // 0.000 to reach 0.001.
            while (result.equals(string)) {
                string += string.indexOf('.') < 0 ? ".0" : "0";
                df = new DecimalFormat(string);//设置保留位数
                result = String.valueOf(df.format(nu));
            }
        } else if (numerator != 0 && denominator == 0) {
            result = "100";
        }
        return result;
    }

    public static boolean isOdd(final int n) {
        return (n & 1) != 1;
    }
}
