/*
 * Click listener that stores three text views and three layouts at construction. On each click it
 * passes all six, plus the clicked view, to one activity method, so a single handler instance can
 * act on the whole group.
 */
package fire.star.com.ui.activity.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 将点击转交给 StarDetailsActivity 处理
 */
public final class StarDetailsClickListener implements View.OnClickListener {
    /**
     * The activity whose method receives every click; held for the listener's lifetime.
     */
    private final StarDetailsActivity activity;
    private final TextView text1;
    private final TextView text2;
    private final TextView text3;
    private final LinearLayout layout1;
    private final LinearLayout layout2;
    private final LinearLayout layout3;

    public StarDetailsClickListener(StarDetailsActivity activity
            , TextView text1
            , TextView text2
            , TextView text3
            , LinearLayout layout1
            , LinearLayout layout2
            , LinearLayout layout3) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
    }

    @Override
    public final void onClick(View view) {
        // Argument order matters: the activity method takes the three texts, then the three
        // layouts, then the clicked view last.
        activity._lambda$initView$7$StarDetailsActivity(this.text1
               , this.text2
               , this.text3
               , this.layout1
               , this.layout2
               , this.layout3, view);
    }
}
