/*
 * Checks a password against the rule that it uses only ASCII letters and digits and has at least
 * one of each.
 */
package fire.star.util;

/**
 * Password rule: letters and digits only, at least one of each.
 */
public class JudgePassWord {

    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        // The regex is needed because Character.isLetter also accepts non-ASCII letters. "abc123"
        // passes; "abcdef", "123456" and "" fail.
        return isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$");
    }
}
