/*
 * Shows the contracts for the uid stored in shared preferences as a list, and opens a contract
 * image when a row's see-contract control is tapped. initView reads the uid, asks
 * ContractPresenter for the list and binds ContractAdapter to mContractListBean. The presenter
 * later calls getContractList on the main thread, which refills that same list and toggles the
 * empty-state layout. A tap on see_contract starts PictureActivity with the row's two contract
 * image URLs, and the back view, wired through ButterKnife, finishes the screen.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;

import fire.star.com.R;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.ContractListBean;
import fire.star.com.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends BaseActivity implements ContractView {

    private RecyclerView contract_recycler;
    /**
     * Backing list handed to ContractAdapter at construction; it is refilled in place and never
     * reassigned, so the adapter keeps reading current data.
     */
    private List<ContractListBean> mContractListBean = new ArrayList<>();
    private ContractPresenter contractPresenter;
    private String uid;
    /**
     * Keeps the int default of 0, which is the offset sent with the list request.
     */
    private int offset;
    private ContractAdapter contractAdapter;
    private LinearLayout nothing;

    @Override
    protected int getLayout() {
        return R.layout.activity_contract;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        getSinaStyle();
        contract_recycler = findViewById(R.id.contract_recycler);
        contractPresenter = new ContractPresenter(this);
        uid = SharePreferenceUtils.getString(this, "uid", "");
        // The request goes out before the adapter and the nothing view exist. This works because
        // the presenter delivers results through the main-thread scheduler, so getContractList
        // cannot run until initView returns, as long as initView runs on the main thread as
        // lifecycle callbacks do.
        contractPresenter.getContractList(uid, offset);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contract_recycler.setLayoutManager(linearLayoutManager);
        contractAdapter = new ContractAdapter(mContractListBean, this);
        contract_recycler.setAdapter(contractAdapter);
        TextView no_brows = findViewById(R.id.no_brows_tv);
        no_brows.setText("暂时还没有合同哦~");
        List<String> stringList = new ArrayList<>();
        // Fires only for child views the adapter registered with addOnClickListener, here
        // see_contract; position indexes getData(), the list filled by getContractList.
        contractAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String img = contractAdapter.getData().get(position).getStar_contract_img();
            stringList.add(img);
            String img1 = contractAdapter.getData().get(position).getBoss_contract_img();
            Intent intent = new Intent(ContractActivity.this, PictureActivity.class);
            // PictureActivity shows img when it is non-null and otherwise img1, so a row that has
            // both URLs opens the star contract image.
            intent.putExtra("img", img).putExtra("img1", img1);
            startActivity(intent);
        });
        nothing = findViewById(R.id.nothing);
    }

    /**
     * ContractActivity_ViewBinding wires only the back view to this method, so the switch needs a
     * single case.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Called by the presenter after a successful parse. Example: a 3-item list hides nothing and
     * leaves 3 rows. A null or empty list shows nothing, and because the clear runs before the
     * null check, it also leaves the adapter with 0 rows, so no stale rows from an earlier load
     * remain.
     */
    @Override
    public void getContractList(List<ContractListBean> contractListBean) {
        if (contractListBean==null||contractListBean.size()==0){
            nothing.setVisibility(View.VISIBLE);
        }else {
            nothing.setVisibility(View.GONE);
        }
        mContractListBean.clear();
        if (contractListBean != null) {
            mContractListBean.addAll(contractListBean);
        }
        // A full refresh is needed because the contents were swapped wholesale rather than changed
        // at known positions.
        contractAdapter.notifyDataSetChanged();
    }

    @Override
    public void getContractListFail(String string) {

    }

    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Fills mPictureParameterStyle and mCropParameterStyle with a theme for the PictureSelector
     * library: white bars, black text and orange accents. It touches no views, so being called
     * first in initView imposes no ordering.
     */
    private void getSinaStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // This flag is read again when the crop style is built at the end, so changing it here
        // changes both styles.
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        // 选择框勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this,R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

}
