/*
 * Binds one RecyclerView row per place/time entry of a ProjectBean. Each row has a checkbox, a
 * FlowLayout of sponsor tags built from the sponsor list, and a price field. Checking the box
 * shows the price area and selects every tag. Unchecking the box, or deselecting the last tag,
 * hides the area, clears the price and posts the row position with "0". Each price edit posts the
 * position with the text through EventBusUtils. The field's tag keeps the current watcher so a
 * rebind can swap it out.
 */
package fire.star.adapter.ProjectAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.EventBusMessage;
import fire.star.entity.project.ProjectBean;
import fire.star.util.EventBusUtils;
import fire.star.util.UiUtils;
import fire.star.view.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc:项目RecyclerView适配器
 */
public class ChoseTypeAdapter extends RecyclerView.Adapter<ChoseTypeAdapter.MyViewHolder> {

    private Context context;
    private ProjectBean projectInfo;
    /**
     * Replaced by a new list at the start of every bind, so it only ever holds the flags built for
     * the most recently bound row, not one set per row.
     */
    private List<Boolean> checkStates;
    private List<TextView> textViews;
    /**
     * Only ever assigned 0, and read only by the checkbox listener to decide whether to run the
     * select-all loop.
     */
    private int selectionCount = 0;
    private PriceChangeListener listener = null;
    private List<Boolean> list = new ArrayList<>();

    /**
     * projectInfo drives both the row count (its place_time list) and the tag titles (its sponsor
     * all list), and every row shows the same sponsor tags.
     */
    public ChoseTypeAdapter(Context context, ProjectBean projectInfo) {
        this.context = context;
        this.projectInfo = projectInfo;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root's layout params from the XML are kept.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_project_chose_type, parent, false);
        MyViewHolder holder = new MyViewHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        checkStates = new ArrayList<Boolean>();

        Drawable drawable = context.getResources().getDrawable(R.drawable.selector_checkbox);  // 获取左侧圆点图片
        drawable.setBounds(0, 0, UiUtils.dip2px(context, 18.0F), UiUtils.dip2px(context, 18.0F));// 设置左侧图片的大小

        // setCompoundDrawables uses the bounds already set on the drawable, which is why setBounds
        // sizes it to 18dp square first.
        holder.cb_check.setCompoundDrawables(drawable, null, null, null);

        // position indexes place_time directly, matching getItemCount, which returns that list's
        // size.
        holder.place.setText(projectInfo.getPlace_time().get(position).getPlace());
        holder.time.setText(projectInfo.getPlace_time().get(position).getEnd_time());

        // A recycled holder starts as a new row does: unchecked, with the price field as the
        // layout shows it. The old row's listener goes first, so nothing is reported for it.
        holder.cb_check.setOnCheckedChangeListener(null);
        holder.cb_check.setChecked(false);
        holder.cb_check.setSelected(false);
        holder.ll_price.setVisibility(View.VISIBLE);

        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking is the select-all path: every tag view is found by its Integer tag and
                // marked selected, so all sponsor types count as chosen.
                if (isChecked) {
                    holder.ll_price.setVisibility(View.VISIBLE);
                    // Always true when reached, since selectionCount starts at 0 and every
                    // assignment sets it back to 0.
                    if (selectionCount <= 0) {
                        for (int i = 0; i < projectInfo.getSponsor().getAll().size(); i++) {
                            checkStates.add(i, true);
                            // The tag views are created further down in this method with tags
                            // 0..n-1, so the lookup matches them by index.
                            holder.ll.findViewWithTag(i).setSelected(true);
                        }
                        selectionCount = 0;
                    }

                } else {
                    holder.cb_check.setSelected(false);
                    holder.ll_price.setVisibility(View.GONE);

                    for (int i = 0; i < projectInfo.getSponsor().getAll().size(); i++) {
                        checkStates.add(i, false);
                        holder.ll.findViewWithTag(i).setSelected(false);
                    }
                    // Clearing the text also fires the price watcher attached below, which posts
                    // "0" for this row too, so the zero can arrive twice.
                    holder.etPrice.setText("");
                    // position + "" makes the row index the message key; the second argument is
                    // the price as a string, here "0".
                    EventBusUtils.post(new EventBusMessage(position + "", "0"));

                    selectionCount = 0;
                }
            }
        });

        // Runs right after setChecked(false), so the else branch is taken and one false is
        // appended per sponsor.
        if (holder.cb_check.isChecked()) {
            for (int i = 0; i < projectInfo.getSponsor().getAll().size(); i++) {
                checkStates.add(i, true);
            }
        } else {
            for (int i = 0; i < projectInfo.getSponsor().getAll().size(); i++) {
                checkStates.add(i, false);
            }
        }

        /*动态生成多个TextView*/
        holder.ll.removeAllViews();
        // One TextView per sponsor entry, tagged with its index so the checkbox listener can reach
        // it through findViewWithTag; clearing the FlowLayout first stops a recycled row from
        // keeping the previous row's tags.
        for (int i = 0; i < projectInfo.getSponsor().getAll().size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(projectInfo.getSponsor().getAll().get(i).getTitle());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, not dp, so their on-screen size changes with
            // screen density.
            params.setMargins(40, 0, 0, 40);
            tv.setLayoutParams(params);//设置TextView在RelativeLayout中的位置
            tv.setPadding(20, 10, 20, 10);
            tv.setGravity(Gravity.CENTER);
            tv.setTag(i);
            // The selector background draws the selected state that the click listener and the
            // checkbox listener toggle.
            tv.setBackgroundResource(R.drawable.main_popupwindow_detail_rbselector);
            holder.ll.addView(tv);
            checkStates.add(i, false);

            holder.ll.findViewWithTag(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this tag, then scans all tags: any selection keeps the price area
                    // shown and marks the checkbox selected.
                    boolean value = v.isSelected();
                    v.setSelected(!value);
                    boolean anySelected = false;
                    // Stops at the first selected child, so anySelected stays false only when no
                    // child is selected.
                    for (int i = 0; i < holder.ll.getChildCount(); i++) {
                        boolean selected = holder.ll.getChildAt(i).isSelected();
                        if (selected) {
                            anySelected = true;
                            holder.ll_price.setVisibility(View.VISIBLE);
                            holder.cb_check.setSelected(true);
                            Log.e("-------------------", true + "");
                            break;
                        } else {
                            anySelected = false;
                        }
                    }

                    Log.e("-------------------", "--------------" + anySelected);
                    // No tag left selected: the row is reset, and setChecked(false) also fires the
                    // checkbox listener if the box was checked, which repeats the clearing and
                    // posts "0" again.
                    if (!anySelected) {
                        holder.ll_price.setVisibility(View.GONE);
                        holder.cb_check.setSelected(false);
                        holder.cb_check.setChecked(false);
                        holder.etPrice.setText("");
                        EventBusUtils.post(new EventBusMessage(position + "", "0"));
                    }
                }
            });
        }

        /*对于价格编辑的监听*/
        Object oldWatcher = holder.etPrice.getTag();
        // The previous watcher is kept as the EditText's tag; removing it stops a recycled field
        // from also posting under the position it was last bound to.
        if (oldWatcher instanceof TextWatcher) {
            holder.etPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Cleared after the old watcher is removed and before the new one is added, so this reset
        // posts nothing.
        holder.etPrice.setText("");
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is sent as "0"; anything else goes out exactly as typed, with no
                // parsing here.
                if (!"".equals(s.toString())) {
                    EventBusUtils.post(new EventBusMessage(position + "", s.toString()));
                } else {
                    EventBusUtils.post(new EventBusMessage(position + "", "0"));
                }
            }
        };
        holder.etPrice.addTextChangedListener(priceWatcher);
        holder.etPrice.setTag(priceWatcher);
    }

    @Override
    public int getItemCount() {
        // One row per place_time entry.
        return projectInfo.getPlace_time().size();
    }


    /**
     * Looks up the row's views once per inflated layout; ll is the FlowLayout that receives the
     * generated sponsor tags.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements Serializable {
        public FlowLayout ll;
        public TextView place;
        public TextView time;
        public CheckBox cb_check;
        public LinearLayout ll_price;
        public EditText etPrice;


        public MyViewHolder(View inflate) {
            super(inflate);
            ll = (FlowLayout) inflate.findViewById(R.id.main_detail_popupwindow_activity_type);
            place = (TextView) inflate.findViewById(R.id.tv_place);
            time = (TextView) inflate.findViewById(R.id.tv_time);
            cb_check = (CheckBox) inflate.findViewById(R.id.cb_check);
            ll_price = (LinearLayout) inflate.findViewById(R.id.ll_price);
            etPrice = (EditText) inflate.findViewById(R.id.et_price);

        }

    }

    /**
     * Callback taking a price string and a row position, registered through
     * setOnPriceChangeListener.
     */
    public interface PriceChangeListener {
        void priceChange(String price, int position);
    }

    public void setOnPriceChangeListener(PriceChangeListener listener) {
        this.listener = listener;
    }

}
