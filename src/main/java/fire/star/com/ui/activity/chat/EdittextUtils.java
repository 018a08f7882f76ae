/*
 * Static helpers for chat text. They edit an EditText at its cursor, turn bracketed tokens in a
 * message into emoji images on a TextView, check digit strings, and build SpannableStrings with a
 * smaller size or a colour over a range. extractMessageByRegularss gets its bitmaps from
 * EmojiMapUtils, so EmojiMapUtils.putMap must have filled that map before any message is shown.
 */
package fire.star.com.ui.activity.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EdittextUtils {
    /**
     * 当前输入框插入某字符
     */
    public static void addChar(EditText editText, String content) {
        // The text goes in at the selection start, and any selected text stays in place rather
        // than being replaced.
        int i = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(i, content);
    }

    /**
     * 当前输入框删除一个字符
     */
    public static void deleteChar(EditText editText) {
        //删除一个字符
        int i = editText.getSelectionStart();
        Editable editable = editText.getText();
        // 光标在开头时没有可删除的字符
        if (i > 0) {
            // Removes the one char just before the cursor; with "abc" and the cursor at 2 it
            // deletes "b", leaving "ac".
            editable.delete(i - 1, i);
        }
    }

    /**
     * 当前输入框光标所在位置
     */
    public static int index(EditText editText) {
        // getSelectionStart can return -1 when the field has no selection, and that is clamped to
        // 0.
        return Math.max(editText.getSelectionStart(), 0);
    }

    /**
     * 获取输入框内容
     */
    public static String oriContent(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * 当前输入框插入表情
     */
    public static void inputEmoji(EditText editText, Context context, String resourceName, Bitmap mbitmap) {
        // The emoji is appended at the end of the text, not at the cursor, as the name text with
        // an image span laid over it.
        try {
            ImageSpan imageSpan = new ImageSpan(context, mbitmap);
            SpannableString spannableString = new SpannableString(resourceName);
            // The span covers 3, 4 or 5 chars by name length, and names of 5 or more chars get
            // only their first 5 covered; a name of 1 or 2 chars makes setSpan throw, which the
            // empty catch swallows, so nothing is appended.
            if (resourceName.length() < 4) {
                spannableString
                        .setSpan(imageSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (resourceName.length() > 3 && resourceName.length() < 5) {
                spannableString
                        .setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString
                        .setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            //append到输入框后面
            editText.append(spannableString);
        } catch (Exception e) {
        }
    }

    public static void extractMessageByRegularss(TextView conversationMart, Context context, String responseOS) {
        // For a null or empty message the TextView keeps whatever text it already had.
        if (ObjectUtils.isNotEmpty(responseOS)) {
            // Matches each "[" through the next "]" with no "]" between them; in "hi[a]x[b]" the
            // matches are "[a]" at 2 to 5 and "[b]" at 6 to 9.
            String regular = "(\\[[^\\]]*\\])";
            Matcher matcher = Pattern.compile(regular).matcher(responseOS);
            SpannableString spannableString = new SpannableString(responseOS);
            while (matcher.find()) {
                String emotion = matcher.group();
                // The whole match, brackets included, is the key, looked up in the map that
                // EmojiMapUtils.putMap built from text1 values.
                Bitmap bitmap = EmojiMapUtils.getMap(emotion);
                ImageSpan imageSpan = new ImageSpan(context, bitmap);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            conversationMart.setText(spannableString);
        }
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isNumber(String value) {
        // Null or empty input returns false before the regex runs, since "[0-9]*" on its own would
        // match an empty string.
        if (ObjectUtils.isEmpty(value))
            return false;
        else {
            Pattern pattern = Pattern.compile("[0-9]*");
            // Only ASCII digits pass: "007" is true, while "-3" and "1.5" are false. There is no
            // range check, so a value too long for int or long still returns true.
            return pattern.matcher(value).matches();
        }
    }

    /**
     * 改变字体大小
     */
    public static SpannableString setTextSize(int startPosition, int endPosition, String tips) {
        SpannableString spannableString = new SpannableString(tips);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 0.6);           //new RelativeSizeSpan(1.2f)表示默认字体大小乘以1.2
        // The end index is exclusive. With "Price 99", start 6 and end 8 shrink "99" to 0.6 of the
        // normal size, and out-of-range indices make setSpan throw.
        spannableString.setSpan(sizeSpan, startPosition, endPosition, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 改变字体颜色
     */
    public static SpannableString setTextColors(int startPosition, int endPosition, String tips, String tipscolor) {
        SpannableString spannableString = new SpannableString(tips);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(tipscolor)), startPosition, endPosition, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
