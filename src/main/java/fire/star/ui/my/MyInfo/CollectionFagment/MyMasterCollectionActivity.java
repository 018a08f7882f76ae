/*
 * Shows the user's collections as a two-page ViewPager, with singers on page 0 and masters on page
 * 1. A radio group and two colored bars stay in step with it. initView must run before setAdapter,
 * because setAdapter hands the fragments to the pager found there. Choosing a radio button moves
 * the pager and recolors the bars. Swiping the pager checks the matching button, which runs the
 * same recoloring. The delete icon and delete text only swap visibility with each other.
 */
package fire.star.ui.my.MyInfo.CollectionFagment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fire.star.adapter.masterAdapter.MasterAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.ImmersedStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMasterCollectionActivity extends BaseActivity implements View.OnClickListener {
    private MasterAdapter adapter;
    private List<Fragment> mPageFragments;
    /**
     * 收藏back
     */
    private TextView my_collection_back;

    /**
     * collectionDeleteIcon
     * collectionDeleteText
     */
    private ImageView collectionDeleteIcon;
    private TextView collectionDeleteText;

    /**
     * 工匠和师傅radio
     */
    private RadioGroup master_rg;
    private RadioButton singer_rb;
    private RadioButton master_rb;

    /**
     * 2个横条
     */
    private TextView master_view1;
    private TextView master_view2;

    /*
    * master_view_pager
    * */
    private ViewPager master_view_pager;
    /**
     * Updated in onPageSelected, which fires for swipes and for setCurrentItem calls that change
     * the page.
     */
    private int collectionType = 0;//0 工匠 1师傅
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_master_collection);
        View topView = findViewById(R.id.Submit_Order_toolbar);
        ImmersedStatusBarUtils.initAfterSetContentView(this, topView);

        initView();
        setAdapter();
    }

    private void setAdapter() {
        mPageFragments = new ArrayList<>();
        // List order fixes the page index: it must match the radio mapping, 0 singer and 1 master.
        mPageFragments.add(new SingerCollectionFragment());
        mPageFragments.add(new MasterCollectionFragment());
        adapter = new MasterAdapter(getSupportFragmentManager(), mPageFragments);
        master_view_pager.setAdapter(adapter);
    }

    private void initView() {
        my_collection_back = (TextView) findViewById(R.id.my_collection_back);
        my_collection_back.setOnClickListener(this);
        collectionDeleteIcon = (ImageView) findViewById(R.id.collection_delete_icon);
        collectionDeleteIcon.setOnClickListener(this);
        collectionDeleteText = (TextView) findViewById(R.id.collection_delete_text);
        collectionDeleteText.setOnClickListener(this);

        master_view1 = (TextView) findViewById(R.id.master_view1);
        master_view2 = (TextView) findViewById(R.id.master_view2);

        master_view_pager = (ViewPager) findViewById(R.id.master_view_pager);
        // Swiping updates collectionType and checks the matching radio button, whose handler
        // moves the red bar.
        master_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                collectionType = position;
                Log.d("test", "onPageSelected: " + collectionType);
                // Checking a button that is already checked fires no change. When the change does
                // fire, setCurrentItem is given the page already shown, so the two listeners do
                // not loop.
                master_rg.check(position == 0 ? R.id.singer_rb : R.id.master_rb);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        master_rg = (RadioGroup) findViewById(R.id.master_rg);
        singer_rb = (RadioButton) findViewById(R.id.singer_rb);
        master_rb = (RadioButton) findViewById(R.id.master_rb);
        master_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each branch moves the pager and paints one bar red. Passing 0 to
                // setBackgroundColor makes the other bar fully transparent.
                switch (i) {
                    case R.id.singer_rb:
                        master_view_pager.setCurrentItem(0);
                        master_view1.setBackgroundColor(getResources().getColor(R.color.text_red));
                        master_view2.setBackgroundColor(0);
                        break;
                    case R.id.master_rb:
                        master_view_pager.setCurrentItem(1);
                        master_view1.setBackgroundColor(0);
                        master_view2.setBackgroundColor(getResources().getColor(R.color.text_red));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_collection_back:
                finish();
                break;
            case R.id.collection_delete_icon:
                // Tapping the icon shows the text and tapping the text brings the icon back. Only
                // visibility changes; no collection data is touched.
                collectionDeleteIcon.setVisibility(View.GONE);
                collectionDeleteText.setVisibility(View.VISIBLE);
                break;
            case R.id.collection_delete_text:
                collectionDeleteIcon.setVisibility(View.VISIBLE);
                collectionDeleteText.setVisibility(View.GONE);
                break;
        }
    }
}
