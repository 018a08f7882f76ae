/*
 * Shows a four-page pager of child fragments (all, vocal, instrument, dance) under a radio-button
 * tab bar, and keeps the two in step both ways. Checking a tab moves the pager and paints one
 * yellow indicator; swiping re-checks the matching tab. A filter entry opens a popup with category
 * and way radio groups. Clicks record the choice in classStyle and classWay, and checked-change
 * events restyle the buttons, with reset flags letting controlReset clear them. Confirm checks
 * that both a category and a way are chosen, moves the pager to the category page, broadcasts an
 * action naming way and category, and closes the popup, which dims the activity window while open.
 */
package fire.star.ui.master;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import fire.star.adapter.masterAdapter.MasterAdapter;
import fire.star.com.R;
import fire.star.view.NewToast;

import java.util.ArrayList;
import java.util.List;

public class MasterFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    /**
     * Cached so that onCreateView inflates and wires the views only on its first call; later calls
     * return the same view tree with its listeners already attached.
     */
    private View rootView;
    private TextView masterSearchTt;
    private RadioGroup masterRg;
    private RadioButton masterAllRb,masterVocalRb,masterInstrumentRb,masterDanceRb;
    /**
     * Despite being a LinearLayout, clicking it opens the filter popup through onClick.
     */
    private LinearLayout masterFilterRb;
    /**
     * Indicators under the tabs: the selected one gets the yellow color and the others get
     * background 0, which is fully transparent.
     */
    private TextView masterView1,masterView2,masterView3,masterView4,masterView5;
    private ViewPager masterViewPager;
    /**
     * Order matters: list index equals pager position, and both the tab listener and
     * onPageSelected rely on 0 all, 1 vocal, 2 instrument, 3 dance.
     */
    private List<Fragment> mPageFragments;
    private MasterAdapter masterAdapter;
    /**
     * All popup widgets stay null until showFilterPw runs and are rebound every time it runs, so
     * the popup handlers assume the popup has been shown at least once.
     */
    private RadioGroup masterFilterCategory,masterFilterWay;
    private RadioButton masterFilterVocal,masterFilterInstrument,masterFilterDance,
            masterFilterGreatMaster,masterFilterPrivate;
    private Button masterFilterReset,masterFilterConfirm;
    private PopupWindow filterPopupWindow;
    private View filterPw;
    /**
     * Set by onClick from the popup buttons: classStyle is "1", "2" or "3" for vocal, instrument
     * or dance, and classWay holds the shown label that confirm compares against; controlReset
     * sets both to "".
     */
    private String classStyle,classWay;
    /**
     * One flag per popup button (1 vocal, 2 instrument, 3 dance, 4 great master, 5 private); while
     * set, that button's next checked-change event unchecks it instead of styling it, and clears
     * the flag.
     */
    private boolean reset_1,reset_2,reset_3,reset_4,reset_5;
    /**
     * A single Intent reused for every broadcast; only its action is replaced before each send.
     */
    private Intent filterIntent = new Intent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, since the fragment framework adds the returned view to
        // the container itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_master, container, false);
            //绑定控件
            initView(rootView);
            // initView must run first, because the adapter, listener and click setup all read the
            // fields it binds.
            setAdapter();
            setListener();
            setOnListemer();
        }
        return rootView;
    }

    /**
     * 绑定控件
     */
    private void initView(View rootView) {
        masterSearchTt = (TextView) rootView.findViewById(R.id.master_search_et);
        masterRg = (RadioGroup) rootView.findViewById(R.id.master_rg);
        masterAllRb = (RadioButton) rootView.findViewById(R.id.master_all_rb);
        masterVocalRb = (RadioButton) rootView.findViewById(R.id.master_vocal_rb);
        masterInstrumentRb = (RadioButton) rootView.findViewById(R.id.master_instrument_rb);
        masterDanceRb = (RadioButton) rootView.findViewById(R.id.master_dance_rb);
        masterFilterRb = (LinearLayout) rootView.findViewById(R.id.master_filter_rb);
        masterView1 = (TextView) rootView.findViewById(R.id.master_view1);
        masterView2 = (TextView) rootView.findViewById(R.id.master_view2);
        masterView3 = (TextView) rootView.findViewById(R.id.master_view3);
        masterView4 = (TextView) rootView.findViewById(R.id.master_view4);
        masterView5 = (TextView) rootView.findViewById(R.id.master_view5);
        masterViewPager = (ViewPager) rootView.findViewById(R.id.master_view_pager);
    }

    private void setOnListemer() {
        masterSearchTt.setOnClickListener(this);
        masterFilterRb.setOnClickListener(this);
    }

    /**
     * 添加viewpager的适配器
     */
    private void setAdapter() {
        mPageFragments = new ArrayList<>();
        mPageFragments.add(new AllMasterFragment());
        mPageFragments.add(new VocalMasterFragment());
        mPageFragments.add(new InstrumentMasterFragment());
        mPageFragments.add(new DanceMasterFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        masterAdapter = new MasterAdapter(getChildFragmentManager(), mPageFragments);
        masterViewPager.setAdapter(masterAdapter);
    }

    /**
     * 导航栏与viewpager互相联动的监听
     */
    private void setListener() {
        //导航栏点击事件
        masterRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager to the page for the tab and highlights the matching
                // indicator. The pager move fires onPageSelected, which re-checks the same tab; a
                // RadioButton that is already checked does not change, so the two listeners do not
                // loop.
                switch (checkedId) {
                    case R.id.master_all_rb:
                        masterViewPager.setCurrentItem(0);
                        // Bolds the indicator text by drawing it fake-bold through its Paint.
                        masterView1.getPaint().setFakeBoldText(true);
                        masterView1.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(0);
                        masterView5.setBackgroundColor(0);
                        break;
                    case R.id.master_vocal_rb:
                        masterViewPager.setCurrentItem(1);
                        masterView1.setBackgroundColor(0);
                        masterView2.getPaint().setFakeBoldText(true);
                        masterView2.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(0);
                        masterView5.setBackgroundColor(0);
                        break;
                    case R.id.master_instrument_rb:
                        masterViewPager.setCurrentItem(2);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(0);
                        masterView3.getPaint().setFakeBoldText(true);
                        masterView3.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView4.setBackgroundColor(0);
                        masterView5.setBackgroundColor(0);
                        break;
                    case R.id.master_dance_rb:
                        masterViewPager.setCurrentItem(3);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(0);
                        masterView4.getPaint().setFakeBoldText(true);
                        masterView4.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView5.setBackgroundColor(0);
                        break;
                    case R.id.master_filter_rb:
                        masterViewPager.setCurrentItem(4);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(0);
                        masterView5.setBackgroundColor(getResources().getColor(R.color.yellow));
                        break;
                    default:
                        break;
                }
            }
        });
        /**
         * 导航页面跟着左右滑动改变
         */
        masterViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener for swipes. Example: swiping to position 2 checks the
                // instrument tab, whose listener then asks for page 2, the page already shown, and
                // paints indicator 3 yellow.
                switch (position) {
                    case 0:
                        masterAllRb.setChecked(true);
                        masterView1.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(0);
                        break;
                    case 1:
                        masterVocalRb.setChecked(true);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(0);
                        break;
                    case 2:
                        masterInstrumentRb.setChecked(true);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(getResources().getColor(R.color.yellow));
                        masterView4.setBackgroundColor(0);
                        break;
                    case 3:
                        masterDanceRb.setChecked(true);
                        masterView1.setBackgroundColor(0);
                        masterView2.setBackgroundColor(0);
                        masterView3.setBackgroundColor(0);
                        masterView4.setBackgroundColor(getResources().getColor(R.color.yellow));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Serves both the main screen (search text, filter entry) and every popup button, since
        // all of them register this fragment as the click listener.
        switch (v.getId()) {
            case R.id.master_filter_vocal:
                // Clicks only record the chosen value; styling and mutual exclusion are done by
                // onCheckedChanged, which the same touch also triggers through the RadioGroup.
                classStyle = "1";
                break;
            case R.id.master_filter_instrument:
                classStyle = "2";
                break;
            case R.id.master_filter_dance:
                classStyle = "3";
                break;
            case R.id.master_filter_great_master:
                classWay = "大师课";
                break;
            case R.id.master_filter_private:
                classWay = "私人课";
                break;
            case R.id.master_filter_reset:
                controlReset();
                break;
            case R.id.master_filter_confirm:
                // Validates in order: a category must be checked first, then a way. Each failure
                // shows a toast and leaves the popup open.
                if (!masterFilterVocal.isChecked()&&!masterFilterInstrument.isChecked()&&
                        !masterFilterDance.isChecked()){
                    NewToast.makeText(getContext(), "请选择类别", Toast.LENGTH_SHORT).show();
                }else if (!masterFilterGreatMaster.isChecked()&&!masterFilterPrivate.isChecked()) {
                    NewToast.makeText(getContext(), "请选择方式", Toast.LENGTH_SHORT).show();
                }else if (classWay.equals("大师课")) {
                    if (classStyle.equals("1")) {
                        // Moving the pager also checks the matching tab through onPageSelected, so
                        // the tab bar follows the filter.
                        masterViewPager.setCurrentItem(1);
                        masterFilterVocal.setChecked(true);
                        filterIntent.setAction("MASTER_STYLE_VOCAL");
                        // Sent through the hosting activity, so the fragment must be attached
                        // here; receivers registered for these action strings react to the filter.
                        getActivity().sendBroadcast(filterIntent);
                        // Dismissing runs the dismiss listener set in showFilterPw, which restores
                        // the window alpha.
                        filterPopupWindow.dismiss();
                    } else if (classStyle.equals("2")) {
                        masterViewPager.setCurrentItem(2);
                        masterFilterInstrument.setChecked(true);
                        filterIntent.setAction("MASTER_STYLE_INSTRUMENT");
                        getActivity().sendBroadcast(filterIntent);
                        filterPopupWindow.dismiss();
                    } else {
                        masterViewPager.setCurrentItem(3);
                        masterFilterDance.setChecked(true);
                        filterIntent.setAction("MASTER_STYLE_DANCE");
                        getActivity().sendBroadcast(filterIntent);
                        filterPopupWindow.dismiss();
                    }
                }else if (classWay.equals("私人课")) {
                    if (classStyle.equals("1")) {
                        masterViewPager.setCurrentItem(1);
                        masterFilterVocal.setChecked(true);
                        filterIntent.setAction("PRIVATE_STYLE_VOCAL");
                        getActivity().sendBroadcast(filterIntent);
                        filterPopupWindow.dismiss();
                    } else if (classStyle.equals("2")) {
                        masterViewPager.setCurrentItem(2);
                        masterFilterInstrument.setChecked(true);
                        filterIntent.setAction("PRIVATE_STYLE_INSTRUMENT");
                        getActivity().sendBroadcast(filterIntent);
                        filterPopupWindow.dismiss();
                    } else {
                        masterViewPager.setCurrentItem(3);
                        masterFilterDance.setChecked(true);
                        filterIntent.setAction("PRIVATE_STYLE_DANCE");
                        getActivity().sendBroadcast(filterIntent);
                        filterPopupWindow.dismiss();
                    }
                }
                break;
            case R.id.master_filter_rb:
                // Builds a new popup on every click, so earlier selections in the popup are not
                // carried over.
                showFilterPw();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Receives events from both popup groups, the category group (vocal, instrument, dance)
        // and the way group (great master, private).
        switch (checkedId){
            case R.id.master_filter_vocal:
                // Reset path: the event was caused by controlReset flipping this button, so it is
                // unchecked and its flag cleared instead of being styled.
                if (reset_1) {
                    masterFilterVocal.setChecked(false);
                    reset_1 = false;
                }else {
                    // Selected button gets the yellow text and checked shape, the other two get
                    // action_color and the unchecked shape, and check states are set explicitly so
                    // only one category stays checked.
                    masterFilterVocal.setTextColor(getResources().getColor(R.color.yellow));
                    masterFilterVocal.setBackgroundResource(R.drawable.master_filter_checked_shape);
                    masterFilterInstrument.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterInstrument.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterDance.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterDance.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterVocal.setChecked(true);
                    masterFilterInstrument.setChecked(false);
                    masterFilterDance.setChecked(false);
                }
                break;
            case R.id.master_filter_instrument:
                if (reset_2) {
                    masterFilterInstrument.setChecked(false);
                    reset_2 = false;
                }else {
                    masterFilterVocal.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterVocal.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterInstrument.setTextColor(getResources().getColor(R.color.yellow));
                    masterFilterInstrument.setBackgroundResource(R.drawable.master_filter_checked_shape);
                    masterFilterDance.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterDance.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterVocal.setChecked(false);
                    masterFilterInstrument.setChecked(true);
                    masterFilterDance.setChecked(false);
                }
                break;
            case R.id.master_filter_dance:
                if (reset_3){
                    masterFilterDance.setChecked(false);
                    reset_3 = false;
                }else {
                    masterFilterVocal.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterVocal.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterInstrument.setTextColor(getResources().getColor(R.color.action_color));
                    masterFilterInstrument.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    masterFilterDance.setTextColor(getResources().getColor(R.color.yellow));
                    masterFilterDance.setBackgroundResource(R.drawable.master_filter_checked_shape);
                    masterFilterVocal.setChecked(false);
                    masterFilterInstrument.setChecked(false);
                    masterFilterDance.setChecked(true);
                }
                break;
            case R.id.master_filter_great_master:
                if (reset_4){
                    masterFilterGreatMaster.setChecked(false);
                    reset_4 = false;
                }else {
                    // A way can only be chosen after a category. Example: tapping great master
                    // with no category checked shows the toast and unchecks great master again.
                    if (!masterFilterVocal.isChecked()&&!masterFilterInstrument.isChecked()&&!masterFilterDance.isChecked()){
                        NewToast.makeText(getActivity(), "请选择类别", Toast.LENGTH_SHORT).show();
                        masterFilterGreatMaster.setChecked(false);
                    }else {
                        // Makes the two way buttons exclusive and styles the chosen one like the
                        // category buttons.
                        masterFilterGreatMaster.setChecked(true);
                        masterFilterPrivate.setChecked(false);
                        masterFilterGreatMaster.setTextColor(getResources().getColor(R.color.yellow));
                        masterFilterGreatMaster.setBackgroundResource(R.drawable.master_filter_checked_shape);
                        masterFilterPrivate.setTextColor(getResources().getColor(R.color.action_color));
                        masterFilterPrivate.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                    }
                }
                break;
            case R.id.master_filter_private:
                if (reset_5){
                    masterFilterPrivate.setChecked(false);
                    reset_5 = false;
                }else {
                    // Same rule as great master: no category means a toast and an unchecked
                    // private button.
                    if (!masterFilterVocal.isChecked()&&!masterFilterInstrument.isChecked()&&!masterFilterDance.isChecked()){
                        NewToast.makeText(getActivity(), "请选择类别", Toast.LENGTH_SHORT).show();
                        masterFilterPrivate.setChecked(false);
                    }else {
                        masterFilterGreatMaster.setTextColor(getResources().getColor(R.color.action_color));
                        masterFilterGreatMaster.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
                        masterFilterPrivate.setTextColor(getResources().getColor(R.color.yellow));
                        masterFilterPrivate.setBackgroundResource(R.drawable.master_filter_checked_shape);
                        masterFilterGreatMaster.setChecked(false);
                        masterFilterPrivate.setChecked(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示筛选列表
     */
    private void showFilterPw() {
        //使用View的inflate方法加载pw弹出窗口布局
        filterPw = View.inflate(getActivity(), R.layout.master_filter_pw, null);
        // Wraps its content in width and fills the height, giving a side panel that showAtLocation
        // places at the right edge.
        filterPopupWindow = new PopupWindow(filterPw, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //弹出pw窗口的初始化
        masterFilterCategory = (RadioGroup) filterPw.findViewById(R.id.master_filter_category);
        masterFilterWay = (RadioGroup) filterPw.findViewById(R.id.master_filter_way);
        masterFilterVocal = (RadioButton) filterPw.findViewById(R.id.master_filter_vocal);
        masterFilterInstrument = (RadioButton) filterPw.findViewById(R.id.master_filter_instrument);
        masterFilterDance = (RadioButton) filterPw.findViewById(R.id.master_filter_dance);
        masterFilterGreatMaster = (RadioButton) filterPw.findViewById(R.id.master_filter_great_master);
        masterFilterPrivate = (RadioButton) filterPw.findViewById(R.id.master_filter_private);
        masterFilterReset = (Button) filterPw.findViewById(R.id.master_filter_reset);
        masterFilterConfirm = (Button) filterPw.findViewById(R.id.master_filter_confirm);
        //类别控件设置监听
        masterFilterCategory.setOnCheckedChangeListener(this);
        masterFilterWay.setOnCheckedChangeListener(this);
        masterFilterVocal.setOnClickListener(this);
        masterFilterInstrument.setOnClickListener(this);
        masterFilterDance.setOnClickListener(this);
        masterFilterGreatMaster.setOnClickListener(this);
        masterFilterPrivate.setOnClickListener(this);
        masterFilterReset.setOnClickListener(this);
        masterFilterConfirm.setOnClickListener(this);
        //设置pw弹出窗体可点击
        filterPopupWindow.setFocusable(true);
        //模拟点击事件，点击pw外面，pw框会消失
        filterPopupWindow.setOutsideTouchable(true);
        //设置选择框的背景颜色
        filterPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置窗口动画
        filterPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Reads the popup content's screen position before showing and uses the negated y as the
        // vertical offset passed to showAtLocation.
        int[] outLocation = new int[2];
        filterPw.getLocationOnScreen(outLocation);
        // rootView only supplies the window token; Gravity.RIGHT places the popup against the
        // right edge of that window.
        filterPopupWindow.showAtLocation(rootView, Gravity.RIGHT,0, -outLocation[1]);
        //设置背景半透明
        backgroundAlpha(0.2f);
        //pw窗口关闭的监听
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so it needs an attached activity.
        // FLAG_DIM_BEHIND is added on every call, including the restore to 1f.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 弹出pw窗口上面的重置按钮
     */
    private void controlReset() {
        // Flags are set before the toggles below so that any checked-change event those toggles
        // raise takes the reset path in onCheckedChanged.
        reset_1 = true;
        reset_2 = true;
        reset_3 = true;
        reset_4 = true;
        reset_5 = true;
        // Cleared here so that confirm's checks cannot reuse a choice made before the reset.
        classStyle = "";
        classWay = "";
        // Each button's check state is flipped rather than set false; where this raises a change
        // event for that button, its flag turns the event into an uncheck. A flag that gets no
        // event stays set until that button's next event.
        masterFilterGreatMaster.setChecked(!masterFilterGreatMaster.isChecked());
        masterFilterPrivate.setChecked(!masterFilterPrivate.isChecked());
        masterFilterVocal.setChecked(!masterFilterVocal.isChecked());
        masterFilterInstrument.setChecked(!masterFilterInstrument.isChecked());
        masterFilterDance.setChecked(!masterFilterDance.isChecked());
        // Restyles all five buttons to the unchecked look directly, since the reset path in
        // onCheckedChanged changes check state but not colors.
        masterFilterVocal.setTextColor(getResources().getColor(R.color.action_color));
        masterFilterVocal.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
        masterFilterInstrument.setTextColor(getResources().getColor(R.color.action_color));
        masterFilterInstrument.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
        masterFilterDance.setTextColor(getResources().getColor(R.color.action_color));
        masterFilterDance.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
        masterFilterGreatMaster.setTextColor(getResources().getColor(R.color.action_color));
        masterFilterGreatMaster.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
        masterFilterPrivate.setTextColor(getResources().getColor(R.color.action_color));
        masterFilterPrivate.setBackgroundResource(R.drawable.master_filter_unchecked_shape);
    }
}
