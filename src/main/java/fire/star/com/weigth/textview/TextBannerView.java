/*
 * Wraps a ViewFlipper that holds one TextView per string and cycles through them itself. setDatas
 * rebuilds the children and datas in the same order, so the flipper's displayed child index is
 * also the index into datas, which the click handler relies on. Timing and the slide animations
 * are set once in the constructor and run inside ViewFlipper.
 */
package fire.star.com.weigth.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮播: shows one text at a time and flips to the next one every few seconds (bottom to
 * top). A tap reports the text on show and its position.
 */
public class TextBannerView extends FrameLayout {
    /**
     * Both in milliseconds: a new text every 3 s, each slide taking half a second.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private final ViewFlipper viewFlipper;
    private final List<String> datas = new ArrayList<>();
    private ITextBannerItemClickListener itemClickListener;

    public interface ITextBannerItemClickListener {
        void onItemClick(String data, int position);
    }

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setFlipInterval(INTERVAL);
        // Offsets are fractions of the child's own height: the incoming text moves from one height
        // below into place, the outgoing one from its place to one height above.
        viewFlipper.setInAnimation(slide(1f, 0f));
        viewFlipper.setOutAnimation(slide(0f, -1f));
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewFlipper.getDisplayedChild();
                // The range check covers an empty banner, where the displayed child index matches
                // no text.
                if (itemClickListener != null && position >= 0 && position < datas.size()) {
                    itemClickListener.onItemClick(datas.get(position), position);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the texts and starts flipping when there is more than one.
     */
    public void setDatas(List<String> list) {
        // Stopping first keeps the flipper from advancing while its children are replaced.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        datas.clear();
        // Copying into datas keeps later changes to the caller's list out of the banner.
        datas.addAll(list);
        for (String data : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            viewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single text stays still; an empty list leaves the banner blank and taps do nothing.
        if (datas.size() > 1) {
            viewFlipper.startFlipping();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
