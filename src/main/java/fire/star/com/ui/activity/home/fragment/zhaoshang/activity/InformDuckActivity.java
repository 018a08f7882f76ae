/*
 * Runs a report form. The user ticks any of four type checkboxes, writes text, and attaches up to
 * three images from the album or the camera, which are offered only after storage permission is
 * granted. Ticked types go into a sorted set, and the picked media go into selectList, which the
 * photo grid shows and previews. On submit, the uid and duck_id from shared preferences, the
 * joined type codes, the text and the image files are turned into JSON and posted, and the
 * server's reply message decides whether the success screen opens.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.InformDuckBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.ui.activity.details.SubmitSuccessActivity;
import fire.star.com.ui.activity.details.adapter.GridImageAdapter;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.FullyGridLayoutManager;
import fire.star.com.weigth.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class InformDuckActivity extends BaseActivity {
    /**
     * The four type checkboxes; initView looks them up and initData gives them listeners.
     */
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    private CheckBox checkbox4;
    private EditText inform_content;
    private RecyclerView selector_photo;
    private GridImageAdapter adapter;
    /**
     * 最大支持选择图片的数量
     */
    private int maxSelectNum = 3;
    /**
     * Shared with the grid adapter through setList. Album results replace its contents, camera
     * results add to it, and submit turns each entry's path into a File.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The photo source menu while it is showing; closePopupWindow sets it back to null.
     */
    private PopupWindow pop;
    /**
     * 动态设置微博主题样式
     **/
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * 裁剪主题
     */
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Ticked type codes. A TreeSet keeps them in ascending order whatever order the boxes were
     * ticked in, and it ignores a code that is added twice.
     */
    private TreeSet<String> set;
    private String informType1;//形式名称,用于选中和不选中对选中状态进行增删
    private String informType2;
    private String informType3;
    private String informType4;
    private String selectedTypes;//被选中的形式名称（可能有多个）
    /**
     * Working buffer that submit uses to strip the brackets from the set's text.
     */
    private StringBuffer stringBuffer;
    /**
     * One File per selected media path, or null when nothing is selected; submit rebuilds it each
     * time.
     */
    private File[] files;

    @Override
    protected int getLayout() {
        return R.layout.activity_inform_duck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @OnClick handler for the back and submit views to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        checkbox1 = findViewById(R.id.checkbox1);
        checkbox2 = findViewById(R.id.checkbox2);
        checkbox3 = findViewById(R.id.checkbox3);
        checkbox4 = findViewById(R.id.checkbox4);
        inform_content = findViewById(R.id.inform_content);
        selector_photo = findViewById(R.id.selector_photo);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        selector_photo.setLayoutManager(manager);

        // The adapter gets the add-picture callback and maxSelectNum as its limit, and it shows
        // the same selectList instance that onActivityResult changes.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        selector_photo.setAdapter(adapter);
        // Builds mPictureParameterStyle before any preview can be opened, because the image
        // preview below passes it to the library.
        getSinaStyle();
        adapter.setOnItemClickListener((position, v) -> {
            // Ignores a click while selectList is empty, because get(position) would then fail.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // Picks the viewer by media type: video and audio open in the library's external
                // players, while images, and any type not listed, open in a preview of the whole
                // selectList that starts at the tapped position.
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO://视频
                        PictureSelector.create(InformDuckActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO://音频
                        PictureSelector.create(InformDuckActivity.this).externalPictureAudio(media.getPath());
                        break;
                    case PictureConfig.TYPE_IMAGE://图片
                    default:
                        PictureSelector.create(InformDuckActivity.this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The set is created here, so submit depends on initData having run; the listeners below
        // depend on initView having assigned the checkbox fields.
        set = new TreeSet<>();

        // Each box adds its fixed code to the set when ticked and removes it when unticked; for
        // example, ticking box 3 and then box 1 leaves the set as [1, 3].
        checkbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                informType1 = "1";
                set.add(informType1);
                selectedTypes = set.toString();
            } else {
                set.remove(informType1);
            }
        });
        checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                informType2 = "2";
                set.add(informType2);
                selectedTypes = set.toString();
            } else {
                set.remove(informType2);
            }
        });

        checkbox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                informType3 = "3";
                set.add(informType3);
                selectedTypes = set.toString();
            } else {
                set.remove(informType3);
            }
        });
        checkbox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                informType4 = "4";
                set.add(informType4);
                selectedTypes = set.toString();
            } else {
                set.remove(informType4);
            }
        });

    }

    @OnClick({R.id.back, R.id.inform_submit})
    public void onViewClicked(View view) {
        // Only two views are bound here: back closes the form and inform_submit sends it.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.inform_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both ids fall back to an empty string when nothing is stored under them.
        String uid = SharePreferenceUtils.getString(this, "uid", "");
        String duckId = SharePreferenceUtils.getString(this, "duck_id", "");

        // Turns the set's text into the type field: "[1, 3]" loses its first and last characters
        // to give "1, 3", and removing the spaces gives "1,3".
        String toString = set.toString();
        if (toString != "" && toString != null) {
            stringBuffer = new StringBuffer(toString);
            stringBuffer.deleteCharAt(0);
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        String informType = stringBuffer.toString().replaceAll(" ", "");

        // files stays null when nothing is picked; otherwise it has one slot per entry in
        // selectList, and each slot gets a File for that media's local path.
        files = selectList.isEmpty() ? null : new File[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            String path = selectList.get(i).getPath();
            files[i] = new File(path);
        }

        InformDuckBean informDuckBean = new InformDuckBean(uid, duckId, informType, inform_content.getText().toString().trim(), "", files);
        // GsonUtils turns the bean into JSON and RetrofitManager wraps it in a request body for
        // informDuck; the call runs on the IO scheduler and its reply is handled on the main
        // thread.
        RetrofitManager.instanceApi().informDuck(RetrofitManager.createRequestBody(GsonUtils.toJson(informDuckBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(IsPswBean value) {
                // Success is recognised by the server's message text. Only an exact "提交成功" opens
                // SubmitSuccessActivity and closes this form; any other message is shown and leaves
                // the form open.
                if (value.getMsg().equals("提交成功")) {
                    Intent intent = new Intent(InformDuckActivity.this, SubmitSuccessActivity.class);
                    startActivity(intent);
                    // finish runs after startActivity, so pressing back on the success screen does
                    // not return to this form.
                    finish();
                } else {
                    ToastUtils.show(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 自定义相机回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            // Storage permission is requested on every tap; only a grant opens the source menu,
            // and a refusal does nothing.
            RxPermissions permissions = new RxPermissions(InformDuckActivity.this);
            permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {
                                showPop();
                            }
                        }
                    });
        }
    };

    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the menu spans the window width and is
        // only as tall as its content.
        pop = new PopupWindow(bottomView, -1, -2);
        pop.setBackgroundDrawable(new ColorDrawable(0));

        // With outside touch and focus enabled, a tap outside the menu or the back key can dismiss
        // it.
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the menu is open; the dismiss listener restores
        // full opacity however the menu closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //设置菜单显示的位置
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置菜单项点击监听
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                // Every entry, cancel included, reaches closePopupWindow after its own action.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // The album result comes back under CHOOSE_REQUEST, so onActivityResult
                        // replaces selectList with the new pick instead of adding to it.
                        int mimeType = PictureMimeType.ofImage();
                        PictureSelector.create(InformDuckActivity.this)
                                .openGallery(mimeType)
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                .theme(R.style.picture_Sina_style)
                                .maxSelectNum(3)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                                .previewImage(true)// 是否可预览图片
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                                .synOrAsy(true)//同步true或异步false 压缩
                                .selectionMedia(selectList)// 是否传入已选图片
                                .cutOutQuality(90)// 裁剪输出质量
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        // The camera uses its own request code, so onActivityResult appends the
                        // new photo instead of replacing the selection.
                        PictureSelector.create(InformDuckActivity.this).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.REQUEST_CAMERA);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };

        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    public void closePopupWindow() {
        // Does nothing when no menu is showing; pop is cleared after dismissing, so a second call
        // is also a no-op.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. An album pick replaces selectList, a camera photo is
        // appended to it, and the grid is redrawn.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // Reads the list of picked media from the returned Intent.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                        selectList.clear();
                    }
                    selectList.addAll(resultList);
                    // The list is handed to the adapter again and the whole grid is redrawn,
                    // because an album pick can remove items as well as add them; with two images
                    // held, a camera photo makes three, while an album pick of one leaves one.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 自定义主题
     */
    private void getSinaStyle() {
        // Fills the style used by the image preview: white status and title bars with status bar
        // font color changes enabled, the listed drawables for arrows, checkboxes and counters,
        // and the listed text colors. The crop style then reuses the same status bar font setting.
        mPictureParameterStyle = new PictureParameterStyle();

        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * 打开虚拟键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText et) {
        // Makes the field focusable, gives it focus, and sets the window to keep the soft keyboard
        // visible; the method is static and keeps no state, so it works for any activity and field
        // passed in.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
