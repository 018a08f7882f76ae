/*
 * Logs each payment request and, for Alipay only, answers the listener at once on the calling
 * thread. It calls success when the shared static flag is set and fail otherwise. The WeChat
 * methods log and return with no callback. Because the flag is static, setPaidForTest changes the
 * outcome for every instance, and it counts only if it runs before aliPayMethod.
 */
package fire.star.com.wxapi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Alipay / WeChat pay, a billing service that is not rebuilt here: no payment is made,
 * so every order stays unpaid. Only a test's own call to setPaidForTest may report it paid.
 */
public class PayMethodClass {

    /**
     * Defaults to false, so until it is set every aliPayMethod call ends in fail.
     */
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * aliPayMethod calls exactly one of these per request, before it returns.
     */
    public interface payResultListener {
        void success();

        void fail();
    }

    /**
     * Alipay: type 101 project, 102 order, 103 order in the docking list.
     */
    public void aliPayMethod(Context context, Activity activity, int type, String orderSn, String amount, payResultListener listener) {
        Log.d("PayMethodClass", "aliPay " + type + " " + orderSn + " " + amount);
        if (paidForTest) {
            listener.success();
        } else {
            listener.fail();
        }
    }

    /**
     * WeChat pay with the server's prepay order; its answer would come from the WeChat app, which is
     * not here, so nothing comes back.
     */
    public void wxPayMethod(Context context, Activity activity, String prepay) {
        Log.d("PayMethodClass", "wxPay " + prepay);
    }

    public void wxProjectPayMethod(Context context, Activity activity, String orderSn, String appId, String mchId,
                                   String prepayId, String nonceStr, String timestamp) {
        Log.d("PayMethodClass", "wxProjectPay " + orderSn + " " + prepayId);
    }
}
