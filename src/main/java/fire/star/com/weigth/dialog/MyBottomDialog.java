/*
 * Shows a dialog docked to the bottom of the screen, spanning the full width at a fixed height.
 * Each constructor first lets the Dialog superclass build the window, then calls init to resize
 * and reposition it. The no-argument-theme constructor applies the bottom_dialog style; the others
 * pass their own theme or cancel settings through unchanged.
 */
package fire.star.com.weigth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smarttop.library.utils.Dev;
import com.smarttop.library.widget.AddressSelector;

import fire.star.com.R;
import fire.star.com.entity.CityBean;
import fire.star.com.entity.CitysBean;

import java.util.List;

public class MyBottomDialog extends Dialog {

    private RecyclerView recycler_sheng,recycler_shi; // 省  市
    private TextView tv_shi;
    private CheckBox ck_all_city;

    private ShengAdapter shengAdapter;
    private  ShiAdapter shiAdapter; // 市ListAdapter

    private AddressSelector mySelector;

    private List<CityBean> cityBeans;
    private List<CitysBean> citysBeans;

    public MyBottomDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public MyBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public MyBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Must run after super(...), because it reads and rewrites the window that the Dialog
     * constructor created.
     */
    private void init(Context context){
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Dev.dp2px converts 370 dp to pixels, so the panel keeps the same physical height on
        // screens of different density.
        lp.height = Dev.dp2px(context,370);
        // Changes to lp take effect only once they are written back here.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

}
