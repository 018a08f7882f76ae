/*
 * Shows one editable title-and-price row per sponsorship entry and writes edits straight back into
 * the entries through text watchers, so getData holds the current values without a separate save
 * step. Whether a row is editable is decided when it is bound, from enable and configCount. A
 * setEnable change therefore shows only after the list is redrawn.
 */
package fire.star.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import fire.star.com.R;
import fire.star.entity.project.ProjectGetSponsor;

import java.util.List;

/**
 * Sponsorship forms of a project with their prices. The first configCount rows are the configured
 * forms, whose titles stay fixed; rows after them were added by the user and take a title too.
 * While enabled the inputs edit the list's entries in place, which getData returns.
 */
public class AddProjectStyleAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectGetSponsor.ResultsBean.AllBean> data;
    private int configCount;
    private boolean enable;

    public AddProjectStyleAdapter(Context context, List<ProjectGetSponsor.ResultsBean.AllBean> data, int configCount, boolean enable) {
        this.context = context;
        this.data = data;
        this.configCount = configCount;
        this.enable = enable;
    }

    public List<ProjectGetSponsor.ResultsBean.AllBean> getData() {
        return data;
    }

    /** Does not redraw; the caller calls notifyDataSetChanged. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getCount() {
        // A null list reports no rows, so getView is not asked for any.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row gets its own views, so an input's watcher always writes into its own entry.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored because a reused view would keep its old watchers, which would
        // then write into another row's entry.
        View view = LayoutInflater.from(context).inflate(R.layout.old_screen_project_style_item, parent, false);
        EditText title = (EditText) view.findViewById(R.id.old_style_title);
        EditText price = (EditText) view.findViewById(R.id.old_style_price);
        final ProjectGetSponsor.ResultsBean.AllBean bean = data.get(position);
        // The text is set before the watchers are added, so filling the row does not write back
        // into the entry.
        title.setText(bean.getTitle());
        price.setText(bean.getPrice());
        // E.g. with configCount 2 and enable true, rows 0 and 1 lock the title and row 2 onward
        // can edit it; price follows enable alone.
        title.setEnabled(enable && position >= configCount);
        price.setEnabled(enable);
        title.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setTitle(s.toString());
            }
        });
        price.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                bean.setPrice(s.toString());
            }
        });
        return view;
    }

    /**
     * Leaves only afterTextChanged for the row watchers to supply.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
