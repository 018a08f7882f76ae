/*
 * Shows ranked hot-search terms in a RecyclerView and turns a tap into a search. changeDatas
 * replaces the data list as a whole. A tap first reports the term to the registered ClickListener,
 * then opens SearchResultActivity with the term under "KEY". When fromType is non-empty, the tap
 * also passes fromType and calls the finish callback. That callback lives in a static field, so
 * whichever adapter set it last serves every instance.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fire.star.com.R;
import fire.star.entity.serchhot.SearchHotResult;
import fire.star.ui.main.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder> {
    private ClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until changeDatas is called.
     */
    List<SearchHotResult> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String fromType;

    public SearchHotAdapter(Context context, String fromType) {
        this.context = context;
        this.fromType = fromType;
        inflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the reference without notifying the RecyclerView. The caller must call
     * notifyDataSetChanged afterwards for the rows to update.
     */
    public void changeDatas(List<SearchHotResult> list) {
        datas = list;
    }

    @Override
    public SearchHotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchHotAdapter.ViewHolder holder = new SearchHotAdapter.ViewHolder(inflater.inflate(R.layout.hot_search, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.hotSearchNum.setText(datas.get(position).getSort()+"");
        holder.hotSearchContent.setText(datas.get(position).getName());

        holder.hotSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is called unconditionally, so setOnClickListener must be called before
                // any row is tapped. Likewise, setStarActivtyFinish must be set before a tap
                // whenever fromType is non-empty.
                listener.onClick(datas.get(position).getName());
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("KEY",datas.get(position).getName());
                // Calling equals on the literal keeps a null fromType from throwing. A null
                // fromType takes this branch, not the else.
                if (!"".equals(fromType)) {
                    intent.putExtra("fromType", fromType);
                    context.startActivity(intent);
                    // Runs after startActivity, so the hosting screen hears about it only once the
                    // results screen has been requested.
                    starActivtyFinishListener.starActivtyFinish();
                } else {
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hot_search_num)
        TextView hotSearchNum;
        @BindView(R.id.hot_search_content)
        TextView hotSearchContent;
        @BindView(R.id.hot_search_layout)
        LinearLayout hotSearchLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface ClickListener {
        void onClick(String key);
    }

    /**
     * Static, so it is shared by all SearchHotAdapter instances and stays set beyond the life of
     * any one of them.
     */
    private static OnStarActivtyFinish starActivtyFinishListener;

    public static interface OnStarActivtyFinish {
        void starActivtyFinish();
    }

    public void setStarActivtyFinish(OnStarActivtyFinish listener) {
        starActivtyFinishListener = listener;
    }
}
