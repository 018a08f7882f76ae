/*
 * Runs a report form for the record named by the starUid Intent extra: the user ticks category
 * boxes, writes a description and attaches pictures, and submit() sends everything as one JSON
 * request. Ticked categories are kept as codes in a sorted set that submit() flattens into a
 * comma-separated string. Pictures come from the camera or gallery through a bottom sheet that
 * opens only after storage permission is granted, and land in selectList, which the grid adapter
 * shares. Both picture sources return under request code 188, and fromAlbum tells onActivityResult
 * whether to replace or append.
 */
package fire.star.com.ui.activity.details;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.InformBean;
import fire.star.com.entity.IsPswBean;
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

public class InformActivity extends BaseActivity{

    @BindView(R.id.include_top_tv)
    TextView includeTopTv;

    @BindView(R.id.inform_content)
    EditText informContent;
    @BindView(R.id.inform_submit)
    Button informSubmit;
    StringBuffer types=new StringBuffer();
    /**
     * Sender id, read from shared preferences under "uid" with "" when nothing is stored; starUid
     * is the target id taken from the launching Intent.
     */
    private String uid;
    private String starUid;
    /**
     * Built in submit() with one File per selected media path, in selectList order; it is not
     * reassigned when nothing is selected.
     */
    private File[] files;
    /**
     * Same view as the bound informContent field (both use R.id.inform_content); the text is read
     * through this field.
     */
    private EditText editText;
    /**
     * Category boxes; the field number decides the code each box reports in initData, from "1" to
     * "8".
     */
    private CheckBox checkbox1;
    private CheckBox checkbox2;
    private CheckBox checkbox3;
    private CheckBox checkbox4;
    private CheckBox checkbox5;
    private CheckBox checkbox6;
    private CheckBox checkbox7;
    private CheckBox checkbox8;
    /**
     * Each holds its box's code once ticked, so the unticked branch removes the same string it
     * added; only the first eight are ever assigned.
     */
    private String informType1,informType2,informType3,informType4,informType5,informType6,informType7,informType8,informType9,informType10;
    /**
     * Ticked category codes; a TreeSet keeps them unique and sorted, so ticking 3 and then 1 still
     * gives "[1, 3]", because single-digit strings sort the same as their numbers.
     */
    private TreeSet<String> set;
    private String string;
    /**
     * Holds the category list with its brackets stripped; submit() fills it and reads it straight
     * away.
     */
    private StringBuffer stringBuffer;
    private String[] img;

    //图片基本配置
    private PictureCropParameterStyle mCropParameterStyle;
    private PictureParameterStyle mPictureParameterStyle;

    //图片选择器
    private RecyclerView selector_photo;
    private GridImageAdapter adapter;
    /**
     * Limit handed to the adapter; the gallery call in showPop passes the same 3 as maxSelectNum.
     */
    private int maxSelectNum = 3;
    /**
     * A single list instance shared with the adapter through setList, so changes here show in the
     * grid once it is notified; it is also handed to the gallery as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_inform;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated views and the submit and back click handlers through
        // InformActivity_ViewBinding.
        ButterKnife.bind(this);


    }
    @Override
    protected void initView() {
        starUid = getIntent().getStringExtra("starUid");
        uid = SharePreferenceUtils.getString(this, "uid", "");
        editText = findViewById(R.id.inform_content);
        checkbox1=findViewById(R.id.checkbox1);
        checkbox2=findViewById(R.id.checkbox2);
        checkbox3=findViewById(R.id.checkbox3);
        checkbox4=findViewById(R.id.checkbox4);
        // Fields five to eight are bound to ids checkbox6 to checkbox9; the field, not the id,
        // decides which code the box adds.
        checkbox5=findViewById(R.id.checkbox6);
        checkbox6=findViewById(R.id.checkbox7);
        checkbox7=findViewById(R.id.checkbox8);
        checkbox8=findViewById(R.id.checkbox9);
        selector_photo=findViewById(R.id.selector_photo);

        //选择图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(InformActivity.this, 3, GridLayoutManager.VERTICAL, false);
        // Three columns, vertical. The adapter receives selectList itself rather than a copy, and
        // its add-picture tile calls onAddPicClickListener, which starts the permission request.
        selector_photo.setLayoutManager(manager);
        adapter = new GridImageAdapter(InformActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        selector_photo.setAdapter(adapter);
        // Builds mPictureParameterStyle now, before any item click can pass it to the image
        // preview.
        getSinaStyle();
        adapter.setOnItemClickListener((position, v) -> {
            // Keeps get(position) from running on an empty list.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(InformActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(InformActivity.this).externalPictureAudio(media.getPath());
                        break;
                    // Anything not matched above, including images, opens the external preview at
                    // the tapped position, styled by getSinaStyle's settings and with downloading
                    // turned off.
                    default:
                        // 预览图片
                        PictureSelector.create(InformActivity.this)
                                .setPictureStyle(mPictureParameterStyle)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });

        // Focuses the description field and asks for the keyboard as soon as the screen opens.
        InformActivity.showSoftInputFromWindow(this, editText);
        //按下编辑框时显示光标
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press turns the cursor on; nothing in this class turns it off
                // again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.setCursorVisible(true);
                }
                return false;//继续响应其他事件，比如点击事件，长按事件等
            }
        });

    }

    @Override
    protected void initData() {
        // Created here, so initData must run before any box is ticked or submit() is called, since
        // both use the set.
        set = new TreeSet<>();
        checkbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking adds this box's fixed code and unticking removes it; because it is a set,
            // ticking box 1, unticking it and ticking it again leaves exactly one "1".
            if(isChecked){
                informType1="1";
                set.add(informType1);
                string = set.toString();

            }else{
                set.remove(informType1);
            }
        });
        checkbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType2="2";
                set.add(informType2);
                string = set.toString();

            }else{
                set.remove(informType2);
            }
        });

        checkbox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType3="3";
                set.add(informType3);
                string = set.toString();

            }else{
                set.remove(informType3);
            }
        });
        checkbox4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType4="4";
                set.add(informType4);
                string = set.toString();

            }else{
                set.remove(informType4);
            }
        });
        checkbox5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType5="5";
                set.add(informType5);
                string = set.toString();

            }else{
                set.remove(informType5);
            }
        });
        checkbox6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType6="6";
                set.add(informType6);
                string = set.toString();

            }else{
                set.remove(informType6);
            }
        });
        checkbox7.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType7="7";
                set.add(informType7);
                string = set.toString();

            }else{
                set.remove(informType7);
            }
        });
        checkbox8.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                informType8="8";
                set.add(informType8);
                string = set.toString();

            }else{
                set.remove(informType8);
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // requestEach emits one Permission for each permission requested; only a grant opens
            // the picker sheet, and a denial leaves the screen unchanged.
            new RxPermissions(InformActivity.this)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if(permission.granted){
                                showPop();
                            }
                        }
                    });
        }
    };
    private PopupWindow pop;
    private boolean fromAlbum;

    /**
     * Shows the album, camera and cancel sheet at the bottom of the screen and dims the activity
     * until the sheet goes away.
     */
    private void showPop() {
        //加载弹出框的布局
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView tv_album = bottomView.findViewById(R.id.tv_album);
        TextView tv_camera = bottomView.findViewById(R.id.tv_camera);
        TextView tv_cancel = bottomView.findViewById(R.id.tv_cancel);

        //pop,设置宽高
        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置背景
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        //设置弹出窗体可点击
        pop.setFocusable(true);
        //设置窗口背景颜色变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole window to half opacity; the dismiss listener sets alpha back to 1 however
        // the sheet closes, whether by an outside touch or by closePopupWindow().
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口消失时，恢复
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        //设置窗口显示在底部
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three rows; the cancel row matches no case, so it only closes
        // the sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_camera:
                        // Set before launching so that onActivityResult appends the camera shot to
                        // the current selection.
                        fromAlbum = false;
                        PictureSelector.create(InformActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                        break;
                    case R.id.tv_album:
                        // Gallery results replace selectList, so the current selection goes in
                        // through selectionMedia and comes back with any changes, capped at 3.
                        fromAlbum = true;
                        int type = PictureMimeType.ofImage();
                        PictureSelector.create(InformActivity.this)
                                .openGallery(type)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .theme(R.style.picture_Sina_style)
                                .maxSelectNum(3)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .isReturnEmpty(false)
                                .previewImage(true)
                                .isCamera(false)
                                .isZoomAnim(true)
                                .compressQuality(80)
                                .synOrAsy(true)
                                .selectionMedia(selectList)
                                .cutOutQuality(90)
                                .minimumCompressSize(100)
                                .forResult(188);
                        break;
                }
                // Runs after either picker is launched, and also for cancel.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);

        tv_camera.setOnClickListener(listener);

        tv_cancel.setOnClickListener(listener);
    }

    //关闭pop窗
    public void closePopupWindow() {
        // A second call finds pop null and does nothing; clearing pop means the next showPop
        // builds a new window.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code for both the camera and the gallery, so one branch handles both.
        // The gallery returns the whole selection, which replaces selectList; a camera shot is
        // appended. selectList is shared with the adapter.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> msglist = PictureSelector.obtainMultipleResult(data);
            if (fromAlbum) {
                selectList.clear();
            }
            selectList.addAll(msglist);
            // Hands the adapter the same list again, then a full refresh redraws the grid.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出键盘
     */
    public static void showSoftInputFromWindow(Activity act, EditText editText){
        // Makes the field focusable and focused, and sets the window's soft-input mode so the
        // keyboard is shown whenever the window takes focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick(R.id.inform_submit)
    public void onViewClicked(View view) {
        // Only the submit id reaches this method; the back button calls the overload with no
        // arguments.
        switch (view.getId()) {
            case R.id.inform_submit:
                submit();
                break;
        }
    }

    private void submit() {



            // For ticked codes 1 and 4, set.toString() gives "[1, 4]", and dropping the first and
            // last characters gives "1, 4", so the codes are sent separated by a comma and a
            // space; with nothing ticked, "[]" becomes an empty string.
            String string=set.toString();

            if(string == ""||string ==null){
            }else{
                stringBuffer = new StringBuffer(string);
                stringBuffer.deleteCharAt(0);//去掉左中括号
                stringBuffer.deleteCharAt(stringBuffer.length()-1);//去掉右中括号
            }

        // This local variable, not the field of the same name, is the category list that is sent.
        String types = stringBuffer.toString();

        // One File per selected picture, built from each LocalMedia path in grid order; with no
        // pictures the loop body never runs.
        if (selectList.size() > 0) {
            files = new File[selectList.size()];
        }
        for (int i = 0; i <selectList.size() ; i++) {
                String path=selectList.get(i).getPath();
                files[i] = new File(path);
            }


            // Constructor arguments in order: sender uid, target starUid, category list, trimmed
            // description, an empty string and the picture files.
            InformBean submitBody = new InformBean(
                    uid,
                    starUid,
                    types,
                    editText.getText().toString().trim(),
                    "",
                    files
            );


            // The bean goes out as a single JSON request body; the call runs on the io scheduler
            // and the reply is handled on the main thread, where starting an activity and showing
            // a toast happen.
            RetrofitManager.instanceApi().informStar(
                    RetrofitManager.createRequestBody(GsonUtils.toJson(submitBody)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<IsPswBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(IsPswBean starDatails) {
                            String msg=starDatails.getMsg();
                            // Only this exact message opens the success screen and closes the
                            // form. Any other reply, and any error, keeps the form open; another
                            // reply's message is shown.
                            if(msg.equals("提交成功")){
                                Intent intent=new Intent(InformActivity.this,SubmitSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.show(msg);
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
     * Fills the two picture selector style objects. mPictureParameterStyle is applied when a grid
     * item is previewed; the gallery opened in showPop takes its look from the picture_Sina_style
     * theme resource instead.
     */
    private void getSinaStyle() {
        // 相册主题
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        // 相册文件夹列表选中图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(InformActivity.this, R.color.app_color_black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(InformActivity.this, R.color.app_color_black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览按钮字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_9b);
        // 已完成按钮字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(InformActivity.this, R.color.picture_color_fa);
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图按钮字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(InformActivity.this, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(InformActivity.this, R.color.app_color_white),
                ContextCompat.getColor(InformActivity.this, R.color.app_color_white),
                ContextCompat.getColor(InformActivity.this, R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }

    /**
     * Bound to R.id.back; closes the screen without submitting.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
