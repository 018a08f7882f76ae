/*
 * Runs a search screen whose top-right button starts as a cancel that closes the activity. A text
 * watcher on the input changes that button's label and click handler as the text goes between
 * empty and non-empty, and shows or hides a clear icon. Touches that reach the activity hide the
 * keyboard, the status bar is tinted with the primary colour, and a missing network only raises a
 * toast. When the activity is destroyed, the searchStrings history is saved to the "search"
 * preferences under keys "1" to "3", or the file is emptied if the history is empty.
 */
package fire.star.ui.master;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.util.LoadingDialogNoButton;
import fire.star.util.NetworkUtil;
import fire.star.view.NewToast;

import java.util.ArrayList;

public class MasterSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView masterSearchCancel;
    private EditText masterSearchEdit;
    private ImageView masterSearchEditNameClear;
    private boolean isUsed = false;
    private LoadingDialogNoButton dialog;
    /**
     * Search history kept in memory; onClick empties it, and onDestroy writes its first entries to
     * preferences.
     */
    private ArrayList<String> searchStrings = new ArrayList<>();
    private TextView cleanMasterSearchRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_search);
        // setTranslucentStatus carries @TargetApi for KitKat, so it is only called on API 19 or
        // higher; passing false clears the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false);
        }

        SystemBarTintManager mTintManager = new SystemBarTintManager(this);//1.创建管理状态栏的对象

        mTintManager.setStatusBarTintEnabled(true);//2.激活状态栏管理
        mTintManager.setStatusBarTintResource(R.color.primary);//3.给状态栏着色

        initView();
        initOnClickListener();
        // This is only a warning: the screen is still built and usable when no network is found.
        boolean b = NetworkUtil.isNetworkAvailable(MasterSearchActivity.this);
        if (!b) {
            NewToast.makeText(this,"网络好像断开了，请检查下网络吧！", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //一旦退出,把最新的三条数据存入sharedpreferences
        SharedPreferences sp = getSharedPreferences("search",MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Entry i is stored under key i+1. Keys not written here keep whatever an earlier exit
        // stored, e.g. with two entries key "3" is left unchanged. Any size other than 2 or 3
        // stores only the first entry.
        if (searchStrings.size()!=0){
            if (searchStrings.size()==3){
                edit.putString("1",searchStrings.get(0));
                edit.putString("2",searchStrings.get(1));
                edit.putString("3",searchStrings.get(2));
            }else if (searchStrings.size()==2){
                edit.putString("1",searchStrings.get(0));
                edit.putString("2",searchStrings.get(1));
            }else{
                edit.putString("1",searchStrings.get(0));
            }
            // commit writes synchronously, so the values are stored before onDestroy returns.
            edit.commit();
        }else{
            // An empty history removes every key in the "search" file, not just "1" to "3".
            edit.clear();
            edit.commit();
        }
    }

    private void initView() {
        masterSearchEdit = (EditText) findViewById(R.id.master_search_edit);
        masterSearchCancel = (TextView) findViewById(R.id.master_search_cancel);
        masterSearchEditNameClear = (ImageView) findViewById(R.id.master_search_edit_name_clear);
        cleanMasterSearchRecord = (TextView) findViewById(R.id.clean_master_search_record);
    }

    private void initOnClickListener() {
        masterSearchCancel.setOnClickListener(this);
        masterSearchEditNameClear.setOnClickListener(this);
        cleanMasterSearchRecord.setOnClickListener(this);
        masterSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This check holds for any length, so every edit turns the button into 搜索 with
                    // an empty handler and shows the clear icon. These listeners replace the ones
                    // set at the top of initOnClickListener, so the activity's onClick no longer
                    // handles these two views after the first edit.
                    if (s.length()>=0){
                        masterSearchCancel.setText("搜索");
                        masterSearchCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        masterSearchEditNameClear.setVisibility(View.VISIBLE);
                        masterSearchEditNameClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This replacement clears only the text, not searchStrings; the
                                // resulting empty text triggers the branch below.
                                masterSearchEdit.setText("");
                            }
                        });
                    }
                    // Runs after the block above, so for empty text it overrides it: the clear
                    // icon hides and the button again finishes the activity.
                    if (s.length()==0){
                        masterSearchEditNameClear.setVisibility(View.GONE);
                        masterSearchCancel.setText("取消");
                        masterSearchCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s!=null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    },500);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These two cases fire only while the listeners from initOnClickListener are still in
            // place, that is, before the text first changes.
            case R.id.master_search_cancel:
                finish();
                break;
            case R.id.master_search_edit_name_clear:
                // Setting empty text also fires the watcher, which restores the cancel behaviour
                // on the button.
                masterSearchEdit.setText("");
                searchStrings.clear();
                break;
            case R.id.clean_master_search_record:
                searchStrings.clear();
                break;
        }
    }

    private void showSearchSinger(String keyword) {
        // TextUtils.isEmpty is true for both a null and a zero-length keyword; any other keyword
        // does nothing here.
        if (TextUtils.isEmpty(keyword)) {
            NewToast.makeText(this,"请输入搜索关键词", Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are; setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view reach here. When a view has focus, the
        // keyboard is hidden and that call's result is returned instead of the default handling.
        if (getCurrentFocus() != null) {
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
