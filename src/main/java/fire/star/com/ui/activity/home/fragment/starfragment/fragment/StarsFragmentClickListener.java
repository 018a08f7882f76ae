/*
 * Relays a click to StarsFragment along with six views fixed when the listener is built. The
 * constructor captures three radio buttons and three text views, and onClick hands them, plus the
 * clicked view, to the fragment's _lambda$initPaiXu$2$StarsFragment method, so the handler gets
 * the whole set of views together with the one that was clicked.
 */
package fire.star.com.ui.activity.home.fragment.starfragment.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

public final class StarsFragmentClickListener implements View.OnClickListener {
    private final StarsFragment fragment;
    private final RadioButton radioButton1;
    private final RadioButton radioButton2;
    private final RadioButton radioButton3;
    private final TextView textView1;
    private final TextView textView2;
    private final TextView textView3;

    public StarsFragmentClickListener(
            StarsFragment fragment,
            RadioButton radioButton1,
            RadioButton radioButton2,
            RadioButton radioButton3,
            TextView textView1,
            TextView textView2,
            TextView textView3) {
        this.fragment = fragment;
        this.radioButton1 = radioButton1;
        this.radioButton2 =radioButton2;
        this.radioButton3 = radioButton3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public final void onClick(View view) {
        // The order is fixed by that method's parameters: the radio buttons first, then the text
        // views, then the clicked view.
        this.fragment._lambda$initPaiXu$2$StarsFragment(
                this.radioButton1,
                this.radioButton2,
                this.radioButton3,
                this.textView1,
                this.textView2,
                this.textView3,
                view);
    }
}
