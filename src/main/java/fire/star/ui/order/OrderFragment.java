/*
 * Runs the order screen. It reads the launching intent's "singerOrMaster" extra and the "verify"
 * and "uid" values from the "user_info" preferences. From these it picks the tab labels and
 * whether the two-tab radio group is shown. Before any child is added, it writes a type flag under
 * "type" in the "orderType" preferences, because OrderStarFragment and OrderMyFragment read that
 * key in their onCreateView. The tabs swap OrderStarFragment, added at creation, and
 * OrderMyFragment, created on first use, inside order_content by hiding one and showing the other.
 * A floating button, set to GONE, would flip modeFlag, relabel the tabs, store the flag and
 * broadcast it as "OrderType".
 */
package fire.star.ui.order;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import fire.star.com.R;

public class OrderFragment extends Fragment {

    private RadioGroup orderRadioGroup;
    private RadioButton starRadioButton;
    private RadioButton myRadioButton;

    private FrameLayout contentFrame;

    private Fragment starFragment;
    private Fragment myFragment;
    /**
     * The child now visible in order_content. switchFragment hides it before showing another
     * child, so it must be set once the first child has been added.
     */
    private Fragment currentFragment;

    private ImageView fab;
    /**
     * Either 0 or 1. Only the fab handler changes it, storing it under "type" and sending it as
     * the "orderType" broadcast extra.
     */
    private int modeFlag = 0;
    private String singerOrMaster;
    /**
     * 1 when the intent extra is "1", otherwise 0. It is stored as the initial "type" so the
     * children build their tabs for this mode.
     */
    private int singerFlag;
    /**
     * Root view inflated in onCreateView and returned from it. Every findViewById call goes
     * through it.
     */
    private View getSingerOrMaster;
    private LinearLayout backLayout;
    private LinearLayout topSelect;
    private TextView selectFinal;
    /**
     * The "verify" preference, or "" when absent. Together with intentType it decides whether the
     * radio group is replaced by the selectFinal label.
     */
    private String verifyStatus;
    private String intentType;

    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getSingerOrMaster = inflater.inflate(R.layout.fragment_order, container, false);

        // equals is called on this value just below, so the launching intent must carry the extra.
        singerOrMaster = getSingerOrMaster();
        // Example: an extra of "1" gives singerFlag 1; "0" or any other text gives 0.
        if (singerOrMaster.equals("1")) {
            singerFlag = 1;
        } else {
            singerFlag = 0;
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The "" default keeps the equals checks below from seeing null when no status was stored.
        verifyStatus = preferences.getString("verify", "");
        // This may be null. The check below compares it as "4".equals(intentType), so a missing
        // extra is never dereferenced.
        intentType = getActivity().getIntent().getStringExtra("type");
        userId = preferences.getString("uid", "");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
        // Clearing and then writing with commit stores the flag synchronously before the star
        // fragment is added further down. Its onCreateView therefore reads this mode instead of
        // the -1 default.
        sharedPreferences.edit().clear().commit();
        sharedPreferences.edit().putInt("type", singerFlag).commit();

        orderRadioGroup = (RadioGroup) getSingerOrMaster.findViewById(R.id.order_rg);
        fab = (ImageView) getSingerOrMaster.findViewById(R.id.custom_fab);

        starRadioButton = (RadioButton) getSingerOrMaster.findViewById(R.id.order_star_cb);
        myRadioButton = (RadioButton) getSingerOrMaster.findViewById(R.id.order_my_cb);
        selectFinal = (TextView) getSingerOrMaster.findViewById(R.id.select_final);

        topSelect = (LinearLayout) getSingerOrMaster.findViewById(R.id.top_select);

        backLayout = (LinearLayout) getSingerOrMaster.findViewById(R.id.back);
        // Back finishes the whole host activity; it does not pop this fragment.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        /**
         * 大师课/私人课
         * 我预约的/预约我的
         *
         * */
        if (singerOrMaster.equals("0")) {
            // Mode "0" labels the tabs as the two class kinds and leaves the radio group at its
            // layout visibility.
            starRadioButton.setText("大师课");
            myRadioButton.setText("私人课");
        } else {
            Log.d("test", "onCreateView: ==" + intentType);
            // A status of "0" or "2", or an intent type of "4", hides both tabs and shows the
            // selectFinal label instead. The star button still gets a click handler that switches
            // to the star fragment.
            if (verifyStatus.equals("0") || verifyStatus.equals("2") || "4".equals(intentType)) {
                orderRadioGroup.setVisibility(View.GONE);
                selectFinal.setVisibility(View.VISIBLE);
                starRadioButton.setClickable(false);
                starRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (starFragment == null) {
                            starFragment = new OrderStarFragment();
                        }
                        switchFragment(getActivity().getSupportFragmentManager().beginTransaction(), starFragment);
                    }
                });
            } else {
                // Otherwise both tabs are shown and switch children through the group listener.
                orderRadioGroup.setVisibility(View.VISIBLE);
                selectFinal.setVisibility(View.GONE);
                initRadioListener();
            }
            starRadioButton.setText("我预约的");
            myRadioButton.setText("预约我的");
        }

        // Runs in every branch. RadioGroup keeps a single change listener, so a second call just
        // replaces the first with an identical one.
        initRadioListener();

        contentFrame = (FrameLayout) getSingerOrMaster.findViewById(R.id.order_content);
        // If this instance already made a star fragment, it is reused. currentFragment is only set
        // when the fragment is newly added.
        if (starFragment == null) {
            starFragment = new OrderStarFragment();
        }
        if (!starFragment.isAdded()) {
            // Added through the activity's fragment manager, not the child manager, into this
            // layout's order_content frame. The commit is asynchronous.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.order_content, starFragment).commit();
            currentFragment = starFragment;
        }

        //切换身份  未生效
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mode 0 moves to 1. The same visibility rule as onCreateView is applied, the tabs
                // are relabelled as booking lists, 1 is broadcast and modeFlag becomes 1.
                if (modeFlag == 0) {
                    if (verifyStatus.equals("0") || verifyStatus.equals("2") || intentType.equals("4")) {
                        orderRadioGroup.setVisibility(View.GONE);
                        selectFinal.setVisibility(View.VISIBLE);
                        starRadioButton.setClickable(false);
                        starRadioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (starFragment == null) {
                                    starFragment = new OrderStarFragment();
                                }
                                switchFragment(getActivity().getSupportFragmentManager().beginTransaction(), starFragment);
                            }
                        });

                    } else {
                        orderRadioGroup.setVisibility(View.VISIBLE);
                        selectFinal.setVisibility(View.GONE);
                        initRadioListener();
                    }

                    rotateView(fab);
                    fab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.class_order3x));
                    starRadioButton.setText("我预约的");
                    myRadioButton.setText("预约我的");

                    // Both child fragments register receivers for this action and rebuild or
                    // relabel their tabs from the "orderType" extra.
                    Intent intent = new Intent();
                    intent.setAction("OrderType");
                    intent.putExtra("orderType", 1);
                    getActivity().sendBroadcast(intent);

                    modeFlag = 1;
                    // The value is stored as well as broadcast, so a child whose view is created
                    // later still reads the current mode.
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
                    sharedPreferences.edit().clear().commit();
                    sharedPreferences.edit().putInt("type", modeFlag).commit();


                } else {
                    // Mode 1 returns to 0. The tabs are always shown here and labelled as class
                    // kinds, then 0 is broadcast and stored.
                    initRadioListener();
                    rotateView(fab);
                    orderRadioGroup.setVisibility(View.VISIBLE);
                    selectFinal.setVisibility(View.GONE);
                    fab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.singer_oerder3x));
                    starRadioButton.setText("大师课");
                    myRadioButton.setText("私人课");



                    Intent intent = new Intent();
                    intent.setAction("OrderType");
                    intent.putExtra("orderType", 0);
                    getActivity().sendBroadcast(intent);

                    modeFlag = 0;
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("orderType", Context.MODE_PRIVATE);
                    sharedPreferences.edit().clear().commit();
                    sharedPreferences.edit().putInt("type", modeFlag).commit();
                }

            }
        });


        return getSingerOrMaster;
    }

    /**
     * 判断大师或者专家
     */
    public String getSingerOrMaster() {
        // Returns null when the launching intent has no such extra.
        return getActivity().getIntent().getStringExtra("singerOrMaster");
    }


    private void initRadioListener() {
        // Maps each radio id to its child. The "my" fragment is built only on its first selection,
        // and both go through switchFragment.
        orderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.order_star_cb:
                        if (starFragment == null) {
                            starFragment = new OrderStarFragment();
                        }
                        switchFragment(getActivity().getSupportFragmentManager().beginTransaction(), starFragment);
                        break;
                    case R.id.order_my_cb:
                        if (myFragment == null) {
                            myFragment = new OrderMyFragment();
                        }
                        switchFragment(getActivity().getSupportFragmentManager().beginTransaction(), myFragment);
                        break;
                }
            }
        });
    }

    //滚动动画
    public void rotateView(View view) {
        // Spins the view one full turn about its vertical axis over 350 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        animator.setDuration(350);
        animator.start();
    }

    private void switchFragment(FragmentTransaction transaction, Fragment targetFragment) {
        // Selecting the child already shown does nothing, and the begun transaction is never
        // committed. Example: with star current and "my" not yet added, star is hidden and "my" is
        // added. Pressing star later hides "my" and shows star. Both stay in the manager, so their
        // pagers keep their state.
        if (currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.order_content, targetFragment).commit();
            } else {
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
            currentFragment = targetFragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // Only logs, then hands off to the superclass.
        System.out.println("OrderFragment onDestroy");
        super.onDestroy();
    }
}
