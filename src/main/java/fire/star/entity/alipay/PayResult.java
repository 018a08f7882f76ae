/*
 * The constructor pulls resultStatus out of a semicolon-separated reply string and keeps it for
 * getResultStatus.
 */
package fire.star.entity.alipay;

import android.text.TextUtils;

public class PayResult {

    private String resultStatus;

    /**
     * Reads the resultStatus={...} part of the pay SDK's "key={value};key={value}" reply.
     */
    public PayResult(String rawResult) {
        // Null or empty input returns at once, which leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // Takes the text between the first ={ and the last }. For resultStatus={abc}, that
                // is substring(14, 17), which gives abc. A later matching part overwrites an
                // earlier one.
                resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
