/*
 * Text checks: isEmpty uses Android's TextUtils, and isJudgmentPhone forwards to BaseFragment's
 * check.
 */
package fire.star.util;

import fire.star.fragment.BaseFragment;

/**
 * Text checks: empty text and mainland mobile numbers.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        // True for both null and zero-length text.
        return android.text.TextUtils.isEmpty(str);
    }

    public static boolean isJudgmentPhone(String str) {
        return BaseFragment.isJudgmentPhone(str);
    }
}
