/*
 * Shows a user's singer styles in a two-column grid and saves the chosen ones. On every onStart, a
 * GET loads the style list, builds a new SingerStyleAdapter over it and attaches it. "完成" copies
 * the adapter's selects into data and runs pushData, which posts the chosen ids as a JSON array
 * string. A success reply shows a dialog whose button closes the screen after 300 ms.
 */
package fire.star.ui.singer.singermanage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.SingerStyleAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.SingerStyleInfo;
import fire.star.util.FireStarDialog;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;

public class DisplayInformationByStyle extends BaseActivity {

    private RecyclerView redArtLabelRv;
    private Gson gson = new Gson();
    private List<String> styleBtnId = new ArrayList<>();
    private List<SingerStyleInfo.ResultsBean> styleBySinger;
    private String styleIdNumber;
    private String userUid;
    private SingerStyleAdapter adapter;
    private String type;
    private List<SingerStyleInfo.ResultsBean> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.display_information_by_style_layout);
        setTitle("歌手风格");
        setRight("完成", 0);
        rightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after the first load succeeds, so tapping before then
                // does nothing.
                if (adapter == null) {
                    return;
                }
                data = adapter.selects;
                pushData();
            }
        });
        this.userUid = getIntent().getStringExtra("addSingerUid");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on each return replaces the adapter, so the grid shows whatever the server
        // returns, not the previous on-screen choices.
        initData();
    }



    private void setAdapter() {

        // Gives the adapter the list parsed in initData.
        adapter = new SingerStyleAdapter(this, styleBySinger);
        redArtLabelRv.setLayoutManager(new GridLayoutManager(this, 2));
        redArtLabelRv.setAdapter(adapter);
    }

    private void initData() {
        showDialog(this);
        OkhttpUtils.getInstance().doGet1("http://api.example/User/style?uid=" + userUid, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(DisplayInformationByStyle.this,"数据加载失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("-----------------",result);
                dismissDialog();
                SingerStyleInfo styleInfo = new Gson().fromJson(result, SingerStyleInfo.class);
                styleBySinger = styleInfo.getResults();
                setAdapter();

            }
        });

    }

    /**
     * Has no message handling; it only delays the finish after a successful save.
     */
    private Handler handler = new Handler() {

    };

    /**
     * Sends each selected id in order; for ids "1" and "4", the form field style is ["1","4"]. A
     * failure shows a toast and leaves the screen open.
     */
    public void pushData() {
        showDialog(this);
        JSONArray styleJsonArray = new JSONArray();
        for (SingerStyleInfo.ResultsBean b : data){
            Log.e("DisplayInformationByStyle",b.getId());
            styleJsonArray.put(b.getId());
        }


        Map<String,String > params = new HashMap<>();
        params.put("style",styleJsonArray.toString());
        OkhttpUtils.getInstance().doPost("http://api.example/User/style_save?uid=" + userUid, params, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialog();
                NewToast.makeText(DisplayInformationByStyle.this,"数据提交失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                Log.e("DisplayInformationByStyle",result);
                dismissDialog();
                final FireStarDialog bannerDialog = new FireStarDialog(DisplayInformationByStyle.this, "提示", "风格修改成功", "确定");
                bannerDialog.show();
                bannerDialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {
                    @Override
                    public void doPositive() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bannerDialog.dismiss();
                                DisplayInformationByStyle.this.finish();
                            }
                        }, 300);
                    }
                });

            }
        });
    }

    private void initView() {
        redArtLabelRv = (RecyclerView) findViewById(R.id.red_art_label_rv);
    }
}
