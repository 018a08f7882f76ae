/*
 * Draws a send-state marker in code: a spinner and a red disc with "!" stacked in one FrameLayout,
 * both hidden at first. The owner calls SendMessageing when a send starts, which shows the spinner
 * and arms a timer on the main looper. SendMessageSuccess or SendMessageFail cancels that timer
 * and either hides both views or shows the "!". If neither comes in time, the timer calls the
 * SendDelayListener, and the owner decides what follows.
 */
package chat.icloudsoft.userwebchatlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The send state beside a chat message: a spinner while it is being sent, nothing once sent, and
 * a red "!" when sending failed (tap it to resend). A message still being sent after 30 seconds
 * is reported to the SendDelayListener.
 */
public class CustomProgressView extends FrameLayout {
    /**
     * In milliseconds, so 30 seconds.
     */
    private static final long SEND_DELAY = 30 * 1000;

    private final ProgressBar progressBar;
    private final TextView failView;
    /**
     * A main-looper handler, so delay() runs on the UI thread whichever thread armed the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SendDelayListener sendDelayListener;
    private FailViewListener failViewListener;
    private boolean flag;

    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            // The listener is read when the timer fires, so one set after arming still gets the
            // call.
            if (sendDelayListener != null) {
                sendDelayListener.delay();
            }
        }
    };

    public interface SendDelayListener {
        void delay();
    }

    public interface FailViewListener {
        void onClick(View v);
    }

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 20 dp square for both markers, e.g. 40 px at density 2.0.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));

        failView = new TextView(context);
        failView.setText("!");
        failView.setTextColor(Color.WHITE);
        failView.setTypeface(Typeface.DEFAULT_BOLD);
        failView.setGravity(Gravity.CENTER);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.parseColor("#E8453C"));
        failView.setBackground(disc);
        failView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (failViewListener != null) {
                    failViewListener.onClick(v);
                }
            }
        });
        addView(failView, new LayoutParams(size, size, Gravity.CENTER));
        progressBar.setVisibility(GONE);
        failView.setVisibility(GONE);
    }

    public void SendMessageing() {
        progressBar.setVisibility(VISIBLE);
        failView.setVisibility(GONE);
        // Removing first keeps at most one pending timer, so a second call restarts the 30 seconds
        // instead of firing twice.
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, SEND_DELAY);
    }

    public void SendMessageSuccess() {
        handler.removeCallbacks(delayTask);
        progressBar.setVisibility(GONE);
        failView.setVisibility(GONE);
    }

    public void SendMessageFail() {
        handler.removeCallbacks(delayTask);
        progressBar.setVisibility(GONE);
        failView.setVisibility(VISIBLE);
    }

    public void setSendDelayListener(SendDelayListener sendDelayListener) {
        this.sendDelayListener = sendDelayListener;
    }

    public void setFailViewListener(FailViewListener failViewListener) {
        this.failViewListener = failViewListener;
    }

    /** Stops the 30-second wait. */
    public void setCleanDelay() {
        handler.removeCallbacks(delayTask);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
