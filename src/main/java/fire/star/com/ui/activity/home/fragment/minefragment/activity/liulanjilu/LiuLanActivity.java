/*
 * Hosts the browsing history screen: two LiuLanFragment pages, type 1 for stars and type 2 for
 * projects, in a NoScrollViewPager tied to a TabLayout. The clear button does not touch data
 * itself. It posts a MsgEvent on EventBus carrying the selected page index, and each fragment
 * decides whether the request is its own. The back button returns result code 200 with the
 * incoming intent and closes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.liulanjilu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.invite.FragmentApader;
import fire.star.com.utils.MsgEvent;
import fire.star.com.weigth.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//浏览记录
public class LiuLanActivity  extends BaseActivity implements View.OnClickListener{
    @Override
    protected int getLayout() {
        return R.layout.activity_liulan;
    }
    private TabLayout toolbar;
    private NoScrollViewPager viewpager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TextView clear_liulan_tv;
    /**
     * Index of the selected page, 0 for the star tab and 1 for the project tab. It starts at 0 to
     * match the first page shown before any swipe.
     */
    private int pageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the back button's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        clear_liulan_tv = (TextView) findViewById(R.id.clear_liulan_tv);
        clear_liulan_tv.setOnClickListener(this);
        toolbar = (TabLayout) findViewById(R.id.toolbar);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
    }
    @Override
    protected void initData() {
        //给tab绑定相应的frament
        fragments.add(LiuLanFragment.newInstance(1));
        // The order matters because fragment index, title index and the pageNum that the fragments
        // check must line up: index 0 is type 1 and index 1 is type 2.
        fragments.add(LiuLanFragment.newInstance(2));
        titles.add("明星");
        titles.add("招商");
        //适配器需要FragmentManager
        FragmentApader fAdapter = new FragmentApader(getSupportFragmentManager(), fragments, titles);
        //将适配器设置给viewpager
        viewpager.setAdapter(fAdapter);
        //绑定viewpager
        toolbar.setupWithViewPager(viewpager);
        //对viewpager进行监听
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // This is kept so the clear button knows which tab is showing when tapped.
                pageNum = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked() {
        setResult(200,getIntent());
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.clear_liulan_tv){
            // Every subscribed fragment receives this event, and only the one whose type matches
            // pageNum opens its confirm dialog.
            EventBus.getDefault().post(new MsgEvent<Integer>(1,pageNum));
        }
    }
}
