/*
 * Hosts the main screen: a radio group of four tabs swaps one of four fragments into main_content,
 * and a guide image can cover the screen on first open. The fragment list is built once in
 * onCreate, and its order (home, star, zhaoshang, mine) is what both onCheckedChanged and
 * onActivityResult use to map tabs to fragments. The mine tab shows its fragment only when a
 * stored uid is non-empty. Otherwise it opens the login screen with request 102, and
 * onActivityResult then picks which tab to check.
 */
package fire.star.com.ui.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import fire.star.com.R;
import fire.star.com.app.AppData;
import fire.star.com.base.BaseActivity;
import fire.star.com.base.BaseFragment;
import fire.star.com.ui.activity.home.fragment.mainfragment.MainFragment;
import fire.star.com.ui.activity.home.fragment.minefragment.MineFragment;
import fire.star.com.ui.activity.home.fragment.starfragment.StarFragment;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockFragment;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_guide2)
    ImageView ivGuide2;
    @BindView(R.id.main_content)
    FrameLayout mainContent;
    @BindView(R.id.rb_tab_home)
    RadioButton rbTabHome;
    @BindView(R.id.rb_tab_star)
    RadioButton rbTabStar;
    @BindView(R.id.rb_tab_zhaoshang)
    RadioButton rbTabZhaoshang;
    @BindView(R.id.rb_tab_mine)
    RadioButton rbTabMine;
    @BindView(R.id.rg_main)
    RadioGroup rgMain;


    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Holds the fragment most recently chosen for main_content; onActivityResult reads it to find
     * which tab to restore after login.
     */
    private Fragment fragment;
    /**
     * Filled by getFragments; indexes 0 to 3 match the home, star, zhaoshang and mine tabs.
     */
    private List<BaseFragment> fragments = new ArrayList<>();


    private SharedPreferences sharedPreferences;
    private ImageView iv_guide2;
    private String uid;
    private String user_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        ButterKnife.bind(this);
        // Reads the stored uid and user_type and looks up the guide image before any tab can be
        // switched.
        initView();
        // Registered before normalFragment, so that its setChecked call reaches onCheckedChanged
        // and the tab colours get set.
        rgMain.setOnCheckedChangeListener(this);
        // getFragments appends to the same list and returns it, so after this single call
        // fragments holds exactly four entries.
        fragments = getFragments();
        normalFragment();

        // Disables the swipe-back gesture on this screen.
        getSwipeBackLayout().setEnableGesture(false);
    }

    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragments.get(0);
        transaction.replace(R.id.main_content, fragment);
        transaction.commit();
        // Checking the home button fires onCheckedChanged, which replaces main_content with
        // fragment 0 again in a new transaction and colours the tabs.
        rbTabHome.setChecked(true);
    }

    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("FirstRun", MODE_PRIVATE);
        // uid is read here and again when the mine tab is checked. The mine tab treats an empty
        // value as not logged in.
        uid = SharePreferenceUtils.getString(this, "uid", "");
        user_type = SharePreferenceUtils.getString(this, "user_type", "");
        iv_guide2 = (ImageView) findViewById(R.id.iv_guide2);

    }
    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        // The guide image shows only while AppData still reports a first open; tapping it hides
        // it.
        if (AppData.getInstance().isFirstOpen()) {
            iv_guide2.setVisibility(View.VISIBLE);
        } else {
            iv_guide2.setVisibility(View.GONE);
        }
        iv_guide2.setOnClickListener(view -> iv_guide2.setVisibility(View.GONE));
        // Marked after the check above, so that check sees the state from before this visit.
        AppData.getInstance().noFirstOpen();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
        fm = getSupportFragmentManager();
        // Each tab change builds a fresh transaction, which is committed at the end once the tab
        // colours are set.
        transaction = fm.beginTransaction();
            switch (checkedid) {
                case R.id.rb_tab_home:
                    fragment = fragments.get(0);
                    transaction.replace(R.id.main_content, fragment);
                    break;
                case R.id.rb_tab_star:
                    fragment = fragments.get(1);
                    transaction.replace(R.id.main_content, fragment);
                    break;
                case R.id.rb_tab_zhaoshang:
                    fragment = fragments.get(2);
                    transaction.replace(R.id.main_content, fragment);
                    break;
                case R.id.rb_tab_mine:
                    uid = SharePreferenceUtils.getString(this, "uid", "");
                    // With no uid, the login screen opens and fragment keeps its previous value.
                    // The replace below therefore puts the fragment already shown back, while the
                    // mine button stays checked until onActivityResult runs.
                    if (uid.equals("")) {
                        startActivityForResult(new Intent(this, LoginActivity.class), 102);
                    } else {
                        fragment = fragments.get(3);
                    }
                    //用户登录之后就显示mine界面的数据
                    transaction.replace(R.id.main_content, fragment);
                    break;
            }
        // RadioGroup has already updated which button is checked when this listener runs, so the
        // colours follow the new selection.
        setTabState();
        transaction.commit();
    }

    /**
     * Sets each button's text colour to tab_checked or tab_noChecked; with one button checked in
     * the group, exactly one gets tab_checked.
     */
    private void setTabState() {
        setHomeState();
        setStarState();
        setZhaoShangState();
        setMineState();
    }

    private void setMineState() {
        if (rbTabMine.isChecked()) {
            rbTabMine.setTextColor(ContextCompat.getColor(this, R.color.tab_checked));
        } else {
            rbTabMine.setTextColor(ContextCompat.getColor(this, R.color.tab_noChecked));
        }
    }

    private void setZhaoShangState() {
        if (rbTabZhaoshang.isChecked()) {
            rbTabZhaoshang.setTextColor(ContextCompat.getColor(this, R.color.tab_checked));
        } else {
            rbTabZhaoshang.setTextColor(ContextCompat.getColor(this, R.color.tab_noChecked));
        }
    }

    private void setStarState() {
        if (rbTabStar.isChecked()) {
            rbTabStar.setTextColor(ContextCompat.getColor(this, R.color.tab_checked));
        } else {
            rbTabStar.setTextColor(ContextCompat.getColor(this, R.color.tab_noChecked));
        }
    }

    private void setHomeState() {
        if (rbTabHome.isChecked()) {
            rbTabHome.setTextColor(ContextCompat.getColor(this, R.color.tab_checked));
        } else {
            rbTabHome.setTextColor(ContextCompat.getColor(this, R.color.tab_noChecked));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 from the request-102 login screen sends the user back to the home tab;
        // any other result checks the tab of the fragment still shown.
        if (requestCode == 102) {
            if (resultCode == 101) {
                fragment = fragments.get(0);
                transaction.replace(R.id.main_content, fragment);
                // setChecked fires onCheckedChanged, which commits its own replace of fragment 0
                // and recolours the tabs.
                rbTabHome.setChecked(true);
            } else {
                int[] tabs = {R.id.rb_tab_home, R.id.rb_tab_star, R.id.rb_tab_zhaoshang, R.id.rb_tab_mine};
                // Maps the fragment still shown back to its tab; for example, the star fragment at
                // index 1 selects rb_tab_star. Checking it fires onCheckedChanged, which re-shows
                // that fragment and moves the check off the mine button.
                rgMain.check(tabs[fragments.indexOf(fragment)]);
            }
        }
    }

    /**
     * Appends the four tab fragments in tab order. The list is not cleared first, so each call
     * adds four more entries.
     */
    public List<BaseFragment> getFragments() {
        fragments.add(new MainFragment());
        fragments.add(new StarFragment());
        fragments.add(new ProjectDockFragment());
        fragments.add(new MineFragment());
        return fragments;
    }



}
