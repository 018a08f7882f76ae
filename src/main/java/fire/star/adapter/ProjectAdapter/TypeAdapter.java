/*
 * Each row is one `place_time` entry of a `ProjectBean`, showing its place and end time. A row
 * also has a checkbox, a flow layout of selectable tags (one per sponsor `getAll()` entry) and a
 * price field that is visible while the row is selected. Ticking the box reveals the price area
 * and selects every tag. Unticking it, or deselecting the last tag, hides the area, clears the
 * price and posts an event carrying the row position and "0". Any price edit posts the position
 * with the typed text, or with "0" when the field is empty, so a subscriber can keep one price per
 * row keyed by the position string.
 */
package fire.star.adapter.ProjectAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Checked before the tick handler selects every tag; this class only ever assigns it 0.
     */
    private int j = 0;

    private List<TextView> tvs;
    private ProjectBean projectInfo;

    /**
     * Per-tag selection flags, replaced with a new list at the start of every `getView` call.
     */
    private List<Boolean> tvs1;
    private List<Boolean> list = new ArrayList<>();

    public TypeAdapter(Context context, ProjectBean projectInfo) {
        inflater = LayoutInflater.from(context);
        this.context =context;
        this.projectInfo = projectInfo;
    }


    @Override
    public int getCount() {
        // One row per `place_time` entry; each row shows every sponsor entry as a tag.
        return projectInfo.getPlace_time().size();
    }

    @Override
    public Object getItem(int position) {
        return projectInfo.getPlace_time().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        MyViewHolder holder = null;
        if(convertView == null){
            // Inflating against the parent with `attachToRoot` false keeps the layout params from
            // the XML without adding the view twice.
            convertView = inflater.inflate(R.layout.item_project_order_list, parent ,false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (MyViewHolder) convertView.getTag();
        }
        tvs1 = new ArrayList<>();

        Drawable drawable = context.getResources().getDrawable(R.drawable.selector_checkbox);
        // `setCompoundDrawables` uses the drawable's own bounds, so the 18dp square set here is
        // what decides its drawn size.
        drawable.setBounds(0, 0, UiUtils.dip2px(context,18),UiUtils.dip2px(context,18));//前两个0是距左边和上边的距离，后两个是长宽
        holder.cb_check.setCompoundDrawables(drawable,null,null,null);//只放左边
        holder.place.setText(projectInfo.getPlace_time().get(position).getPlace());
        holder.time.setText(projectInfo.getPlace_time().get(position).getEnd_time());
        final MyViewHolder finalHolder = holder;
        // The listener is replaced on every bind so that it refers to this row's holder and
        // position.
        holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    finalHolder.ll_price.setVisibility(View.VISIBLE);
                    if (j<=0){
                        // Tags are found by the Integer index set in the loop below, which runs on
                        // every bind, so each lookup here finds an existing child.
                        for (int i=0;i<projectInfo.getSponsor().getAll().size();i++){
                            tvs1.add(i,true);
                            finalHolder.ll.findViewWithTag(i).setSelected(true);
                        }
                        j=0;
                    }
                }else{
                    // Clearing the price text also fires the watcher, which posts "0" for this
                    // row; the explicit post follows it, e.g. row 2 sends ("2","0") twice.
                    finalHolder.cb_check.setSelected(false);
                    finalHolder.ll_price.setVisibility(View.GONE);
                    for (int i=0;i<projectInfo.getSponsor().getAll().size();i++){
                        tvs1.add(i,false);
                        finalHolder.ll.findViewWithTag(i).setSelected(false);
                    }
                    finalHolder.etPrice.setText("");
                    EventBusUtils.post(new EventBusMessage(""+position,"0"));
                    j=0;
                }
            }
        });
        // Seeds the flags from the checkbox's current state.
        if(holder.cb_check.isChecked()){
            for (int i=0;i<projectInfo.getSponsor().getAll().size();i++){
                tvs1.add(i,true);
            }
        }else{
            for (int i=0;i<projectInfo.getSponsor().getAll().size();i++){
                tvs1.add(i,false);
            }
        }


        // Clears tags left from a previous bind before adding new ones; with three sponsor entries
        // the row ends with tags carrying 0, 1 and 2.
        holder.ll.removeAllViews();
        for (int i=0;i<projectInfo.getSponsor().getAll().size();i++){
            TextView tv = new TextView(context);
            tv.setText(projectInfo.getSponsor().getAll().get(i).getTitle());
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) lp).setMargins(40,0,0,40);//4个参数按顺序分别是左上右下
            tv.setLayoutParams(lp);
            tv.setPadding(20,10,20,10);
            tv.setGravity(Gravity.CENTER);
            // The boxed Integer tag is what `findViewWithTag` matches with `equals` in both
            // listeners.
            tv.setTag(i);
            tv.setBackgroundResource(R.drawable.main_popupwindow_detail_rbselector);
            holder.ll.addView(tv);
            tvs1.add(i,false);
            final MyViewHolder finalHolder1 = holder;
            holder.ll.findViewWithTag(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this tag, then scans all tags; the first selected one keeps the
                    // price area shown and marks the checkbox selected with `setSelected`, which
                    // does not fire the checked listener.
                    boolean b = v.isSelected();
                    v.setSelected(!b);
                    boolean isClick = false;
                    for(int j = 0;j<finalHolder1.ll.getChildCount();j++){
                        if (finalHolder1.ll.getChildAt(j).isSelected()){
                            isClick = true;
                            finalHolder1.ll_price.setVisibility(View.VISIBLE);
                            finalHolder1.cb_check.setSelected(true);
                            Log.e("-------------------",""+true);
                            break;
                        }
                    }
                    Log.e("-------------------","--------------"+isClick);
                    // With no tag left selected, `setChecked(false)` on a ticked box also runs the
                    // listener's untick branch, which hides the area and posts "0" as well.
                    if(!isClick){
                        finalHolder1.ll_price.setVisibility(View.GONE);
                        finalHolder1.cb_check.setSelected(false);
                        finalHolder1.cb_check.setChecked(false);
                        finalHolder1.etPrice.setText("");
                        EventBusUtils.post(new EventBusMessage(""+position,"0"));
                    }
                }
            });

        }


        // Removes the watcher from the previous bind, so a recycled field stops posting under the
        // position of the row it showed before.
        if (holder.priceWatcher != null) {
            holder.etPrice.removeTextChangedListener(holder.priceWatcher);
        }
        holder.etPrice.addTextChangedListener(holder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke posts the whole current text; typing "15" in row 3 posts
                // ("3","1") and then ("3","15").
                if(!"".equals(s.toString())){
                    EventBusUtils.post(new EventBusMessage(""+position,s.toString()));
                }else{
                    EventBusUtils.post(new EventBusMessage(""+position,"0"));
                }
            }
        });
        return convertView;
    }

    /**
     * Finds the row's views once; `priceWatcher` is kept so the next bind can detach it.
     */
    public class MyViewHolder{
        public TextView place;
        public TextView time;
        public CheckBox cb_check ;
        public LinearLayout ll_price;

        public FlowLayout ll;
        public EditText etPrice;
        public TextWatcher priceWatcher;

        public MyViewHolder(View view){
            ll = (FlowLayout) view
                    .findViewById(R.id.main_detail_popupwindow_activity_type);
            place = (TextView) view.findViewById(R.id.tv_place);
            time = (TextView) view.findViewById(R.id.tv_time);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
            etPrice = (EditText) view.findViewById(R.id.et_price);

        }
    }


}
