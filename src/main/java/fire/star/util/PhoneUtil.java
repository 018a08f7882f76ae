/*
 * Adds the name isPhoneNumber for TextUtils.isJudgmentPhone.
 */
package fire.star.util;

/**
 * TextUtils' phone check under the name some screens use.
 */
public class PhoneUtil {

    public static boolean isPhoneNumber(String str) {
        return TextUtils.isJudgmentPhone(str);
    }
}
