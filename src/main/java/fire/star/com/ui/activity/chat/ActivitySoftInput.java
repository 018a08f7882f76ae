/*
 * Static helpers that hide the soft keyboard, focus an EditText with the keyboard forced visible,
 * and detect the keyboard from layout changes. Both detectors add an OnGlobalLayoutListener to the
 * root view. They treat the keyboard as open when the gap between the root view's height and the
 * visible frame's bottom is more than a third of that height. getSoftKeyboardHeight reports once,
 * guarded by the shared isFirst flag, while doMonitorSoftKeyWord reports on every layout pass.
 */
package fire.star.com.ui.activity.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ActivitySoftInput {
    //记录软件盘是否第一次弹出
    private static boolean isFirst = true;

    /**
     * 隐藏软件盘
     */
    public static void hindSoftInput(Activity context){
        InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
    }
    /**
     * 检测软件盘高度，只在第一次调起键盘时检测
     */
    public static void getSoftKeyboardHeight(final View rootView, final OnGetSoftHeightListener listener){

        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!isFirst){
                    return;
                }
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = rootView.getRootView().getHeight(); //根视图高度
                // Example: a root height of 1920 and a visible bottom of 1100 give a gap of 820,
                // which is above 640, so 820 is reported as the keyboard height.
                int heightDiffer = height - r.bottom;
                boolean hasKeyboard = heightDiffer > height / 3; //被遮挡部分超过根视图高度的1/3时视为键盘已弹出
                if (hasKeyboard) {//说明是显示软件盘状态
                    isFirst = false;
                    if (listener != null) {
                        listener.onShowed(heightDiffer);
                    }
                    // removeOnGlobalLayoutListener exists from API 16. Below that the listener
                    // stays attached, but the cleared isFirst stops it at its first check.
                    if (Build.VERSION.SDK_INT >= 16) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

    }

    /**
     * 监听软键盘的弹出隐藏
     * @param rootView
     * @param listener
     */
    public static ViewTreeObserver.OnGlobalLayoutListener doMonitorSoftKeyWord(final View rootView,final OnSoftKeyWordShowListener listener){
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = rootView.getRootView().getHeight(); //根视图高度
                boolean hasKeyBord = ( height - r.bottom ) > height / 3;
                if (listener != null) {
                    listener.hasShow(hasKeyBord);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Returned so the caller can unregister it; otherwise it keeps firing on every layout pass
        // of the root view.
        return onGlobalLayoutListener;
    }

    /**
     * 让输入框获取焦点并显示键盘
     */
    @SuppressLint("WrongConstant")
    public static void showSoftInputFromWindow(Activity context, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    public interface OnGetSoftHeightListener{
        void onShowed(int height);
    }

    public interface OnSoftKeyWordShowListener{
        void hasShow(boolean has);
    }
}
