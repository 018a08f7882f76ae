/*
 * Shows style labels in a RecyclerView and records the picked ones in selects, with the click
 * handler allowing at most three. Binding a row stores the item's id as the label's tag and
 * remembers the label in selectTextViews, so setSelects can recolor the bound labels against a new
 * selection list. Each item's selected flag in datas decides the label color when bound and is
 * flipped on click together with selects. Items already flagged when bound are added to selects
 * unless their id is already there.
 */
package fire.star.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import fire.star.com.R;
import fire.star.entity.SingerStyleInfo;
import fire.star.view.NewToast;

import java.util.ArrayList;
import java.util.List;

public class SingerStyleAdapter extends RecyclerView.Adapter<SingerStyleAdapter.LabelViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SingerStyleInfo.ResultsBean> datas;
    /**
     * Public so callers can read the chosen styles; entries are new beans carrying the id, name
     * and selected = 1, and setSelects replaces the whole list.
     */
    public List<SingerStyleInfo.ResultsBean> selects = new ArrayList<>();
    /**
     * Every distinct label view that has been bound; setSelects recolors only these.
     */
    private List<TextView> selectTextViews = new ArrayList<>();

    public SingerStyleAdapter(Context context, List<SingerStyleInfo.ResultsBean> datas) {
        selects.clear();
        selectTextViews.clear();
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = inflater.inflate(R.layout.red_art_label, parent, false);
        LabelViewHolder labelViewHolder = new LabelViewHolder(myView);
        return labelViewHolder;
    }

    /**
     * For each bound label, its tag is compared with every id in the new list. On a match it turns
     * red and the inner loop stops; otherwise it ends grey on white. An empty list turns every
     * label grey on white. Only the views change; the selected flags in datas stay as they were.
     */
    public void setSelects(List<SingerStyleInfo.ResultsBean> selects) {
        this.selects = selects;
        for (TextView selected : selectTextViews) {
            if (selects.size() > 0) {
                for (SingerStyleInfo.ResultsBean info : selects) {
                    // The tag is the item id set in onBindViewHolder, so the comparison matches a
                    // label to its item.
                    if (selected.getTag().toString().equals(info.getId())) {
                        selected.setSelected(true);
                        selected.setTextColor(context.getResources().getColorStateList(R.color.text_red));
                        break;
                    } else {
                        selected.setSelected(false);
                        selected.setTextColor(context.getResources().getColorStateList(R.color.head_circle));
                        selected.setBackgroundResource(R.color.white);
                    }
                }
            } else {
                selected.setSelected(false);
                selected.setTextColor(context.getResources().getColorStateList(R.color.head_circle));
                selected.setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder holder, final int position) {
        holder.labeItembtn.setText(datas.get(position).getName());
        // setSelects finds the label views through this list and their tags.
        holder.labeItembtn.setTag(datas.get(position).getId());
        // RecyclerView rebinds the same holder many times; the check keeps each label view in the
        // list once.
        if (!selectTextViews.contains(holder.labeItembtn)) {
            selectTextViews.add(holder.labeItembtn);
        }
        for (int i = 0; i < datas.size(); i++) {
            // Items with selected == 1 get red text and a copy of their id and name added to
            // selects, unless selects already holds that id.
            if (datas.get(position).getSelected() != 1) {
                holder.labeItembtn.setTextColor(context.getResources().getColorStateList(R.color.head_circle));
                holder.labeItembtn.setBackgroundResource(R.color.white);
            } else {
                holder.labeItembtn.setTextColor(context.getResources().getColorStateList(R.color.text_red));
                SingerStyleInfo.ResultsBean resultsBean = new SingerStyleInfo.ResultsBean();
                resultsBean.setId(datas.get(position).getId());
                resultsBean.setName(datas.get(position).getName());
                resultsBean.setSelected(1);
                // Rebinding a flagged row after scrolling would otherwise add its id to selects
                // again.
                if (!containsId(resultsBean.getId())) {
                    selects.add(resultsBean);
                }
                break;
            }
        }
        holder.labeItembtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read when the click happens, not when the row was bound, so a second
                // tap on the same row reverses the first.
                if (datas.get(position).getSelected() == 1) {
                    datas.get(position).setSelected(0);
                    holder.labeItembtn.setTextColor(context.getResources().getColorStateList(R.color.head_circle));
                    for (int i = 0; i < selects.size(); i++) {
                        SingerStyleInfo.ResultsBean resultsBean = selects.get(i);
                        if (resultsBean.getId().equals(datas.get(position).getId())) {
                            selects.remove(resultsBean);
                        }
                    }
                } else {
                    // The bean is built before the limit check but added only when fewer than
                    // three are chosen.
                    SingerStyleInfo.ResultsBean resultsBean = new SingerStyleInfo.ResultsBean();
                    resultsBean.setId(datas.get(position).getId());
                    resultsBean.setName(datas.get(position).getName());
                    resultsBean.setSelected(1);
                    // With three styles already chosen, tapping a fourth shows the toast and
                    // leaves its flag, color and selects unchanged; deselecting one first frees a
                    // slot.
                    if (selects.size() >= 3) {
                        NewToast.makeText(context, "您最多可以选择三种风格作为个人标签！", Toast.LENGTH_SHORT).show();
                    } else {
                        datas.get(position).setSelected(1);
                        holder.labeItembtn.setTextColor(context.getResources().getColorStateList(R.color.text_red));
                        selects.add(resultsBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Compares each selected id with equals, so the argument must be of the same type as the
     * stored ids to match.
     */
    private boolean containsId(Object id) {
        for (SingerStyleInfo.ResultsBean bean : selects) {
            if (bean.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {
        /**
         * The single label view of the row, found once when the holder is created.
         */
        private TextView labeItembtn;

        public LabelViewHolder(View view) {
            super(view);
            labeItembtn = (TextView) view.findViewById(R.id.label_item_btn);
        }

    }
}
