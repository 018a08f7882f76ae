/*
 * Builds the star tab as three StarsFragment pages (singers, actors and hosts) in a ViewPager
 * linked to a TabLayout that shows the matching titles. A check box above the pages sends the
 * chosen layout over the default EventBus: "2" when checked and "1" when not. This way the pages
 * react without this fragment holding references to them.
 */
package fire.star.com.ui.activity.home.fragment.starfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseFragment;
import fire.star.com.ui.activity.home.fragment.starfragment.adapter.MyPagerAdapter;
import fire.star.com.ui.activity.home.fragment.starfragment.fragment.StarsFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Star tab of the home screen: singers, actors and hosts, one StarsFragment page each. The layout
 * switch posts "2" (one-column list) or "1" (two-column grid) to every StarsFragment.
 */
public class StarFragment extends BaseFragment {
    private View rootView;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private CheckBox switchLayout;
    /**
     * The page list and the title list share positions: index 0 is singers, 1 is actors and 2 is
     * hosts.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built anew with each view: the pages live in the child fragment manager, which is
        // replaced when the home screen swaps this tab out and back in.
        rootView = inflater.inflate(R.layout.fragment_star, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewpager = rootView.findViewById(R.id.viewpager);
        switchLayout = rootView.findViewById(R.id.switch_layout);
        // Cleared first because the lists are fields that outlive a rebuilt view. Without this, a
        // second onCreateView would append three more pages and titles.
        fragments.clear();
        titles.clear();
        //1是歌手 2是演员 3是主持人
        fragments.add(StarsFragment.newInstance(1, 0));
        fragments.add(StarsFragment.newInstance(2, 0));
        fragments.add(StarsFragment.newInstance(3, 0));
        titles.add("歌手");
        titles.add("演员");
        titles.add("主持人");
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, titles));
        // A limit of 2 keeps all three pages alive from any position, so every StarsFragment
        // exists when the layout event is posted.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
        // Only changes are posted; the box's starting state is never sent, so the pages start in
        // their own default layout.
        switchLayout.setOnCheckedChangeListener((buttonView, isChecked) ->
                EventBus.getDefault().post(isChecked ? "2" : "1"));
    }
}
