/*
 * One page of an emoji picker. Each instance loads the full emoji list, keeps the slice chosen by
 * its "id" argument and shows that slice in an eight-column grid. A tap posts the tapped
 * EmojiListBean on the default EventBus. onCreateView runs initEmoji, initData and initView in
 * that order because each step reads the list the one before it filled.
 */
package fire.star.com.ui.activity.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fire.star.com.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EmojiFragment extends LazyBaseFragment {
    private RecyclerView mGridview;
    private View inflate;
    private ArrayList<EmojiListBean> mList = new ArrayList<>();
    private ArrayList<EmojiListBean> mFirstList = new ArrayList<>();
    private ArrayList<EmojiListBean> mSecondList = new ArrayList<>();
    private GridAdapter mGridAdapter;


    /**
     * Create instances through this method, since onCreateView reads the "id" argument and fails
     * on a fragment that has no arguments.
     */
    public static EmojiFragment newInstance(String index) {
        EmojiFragment emojiFragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putString("id", index);
        emojiFragment.setArguments(args);
        return emojiFragment;}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_emoji, container, false);
        initEmoji();
        initData();
        String id = (String) getArguments().get("id");
        initView(inflate, id);
        return inflate;
    }


    private void initData() {
        //这里选择数据  前32条数据放入第一页，剩下数据放入第二页
        mFirstList.clear();
        mSecondList.clear();
        // With 40 emojis, indices 0 to 31 go to the first page and 32 to 39 to the second; with 32
        // or fewer the second page stays empty.
        for (int i = 0; i < mList.size(); i++) {
            if (i < 32) {
                mFirstList.add(mList.get(i));
            } else {
                mSecondList.add(mList.get(i));
            }
        }
    }

    private void initView(View inflate, String id) {
        mGridview = (RecyclerView) inflate.findViewById(R.id.gridview);
        // Eight columns make the 32-item first page exactly four rows.
        mGridview.setLayoutManager(new GridLayoutManager(getActivity(), 8));

        // Only "0" selects the first page; every other id shows the second one.
        if (id.equals("0")) {
            mGridAdapter = new GridAdapter(getActivity(), mFirstList);
        } else {
            mGridAdapter = new GridAdapter(getActivity(), mSecondList);
        }
        mGridview.setAdapter(mGridAdapter);
        mGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (id.equals("0")) {
                // The position indexes the same list the adapter was built with, so the bean
                // posted is the one drawn in that cell.
                EventBus.getDefault().post(mFirstList.get(position));
            } else {
                EventBus.getDefault().post(mSecondList.get(position));
            }

        });
    }

    private void initEmoji() {
        //首先需要添加所有的表情。
        mList.clear();
        mList.addAll(ReadEmojiUtils.inSetList(getContext()));
    }

    /**
     * Nothing is loaded lazily here; all data is read in onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }
}
