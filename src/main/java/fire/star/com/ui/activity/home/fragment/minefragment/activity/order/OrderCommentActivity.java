/*
 * Shows a form for rating a finished order. The star's name, nickname and picture come from the
 * launching Intent, two rating bars set the star and service scores, four check boxes pick tags,
 * and a text box holds the remark. Up to six media items can be picked through a bottom popup that
 * opens the gallery or the camera; the results come back through onActivityResult and refresh the
 * grid adapter. The submit click builds a JSON map from the scores, tags, text and order number
 * and sends it through RetrofitManager, closing the screen only on the expected success message.
 * initData wires listeners to views that initView looks up, so it must run after initView.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.entity.StarOrderComment;
import fire.star.com.ui.activity.details.adapter.GridImageAdapter;
import fire.star.com.weigth.AvatarImageView;
import fire.star.com.weigth.FullyGridLayoutManager;
import fire.star.com.weigth.GlideEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCommentActivity extends BaseActivity {

    private CheckBox cb1, cb2, cb3, cb4;
    private RatingBar rating_bar1, rating_bar2;
    private AvatarImageView zhuli_img, starImg;
    private TextView zhuli_name, starName, starType, all_star, all_star2;
    private EditText comment_content;
    private PopupWindow pop;
    private RecyclerView selector_photo;
    private GridImageAdapter adapter;
    /**
     * Holds the picked media. After each change the grid is refreshed from it with setList, and
     * item clicks use the grid position directly as an index into it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;

    /**
     * Read from the "order_num" extra and sent as order_number; it is null when the extra is
     * absent.
     */
    private String order_num;
    /**
     * Whole-star scores taken from the rating bars; each stays 0 if its bar is never touched
     * before submitting.
     */
    private int comment_service_score;
    private int comment_star_score;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the back and submit handlers declared with @OnClick on onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        zhuli_img = findViewById(R.id.zhuli_img);
        zhuli_name = findViewById(R.id.zhuli_name);
        cb1 = findViewById(R.id.cb1);
        cb2 = findViewById(R.id.cb2);
        cb3 = findViewById(R.id.cb3);
        cb4 = findViewById(R.id.cb4);
        all_star = findViewById(R.id.all_star);
        starImg = findViewById(R.id.star_img);
        starName = findViewById(R.id.star_name);
        starType = findViewById(R.id.star_type);
        comment_content = findViewById(R.id.comment_content);
        selector_photo = findViewById(R.id.selector_photo);
        rating_bar2 = findViewById(R.id.rating_bar2);
        rating_bar1 = findViewById(R.id.rating_bar1);
        all_star2 = findViewById(R.id.all_star2);

        // The album style is built here because item clicks set up in initData pass
        // mPictureParameterStyle to the image preview.
        getSinaStyle();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        order_num = intent.getStringExtra("order_num");
        String star_name = intent.getStringExtra("star_name");
        String star_img = intent.getStringExtra("star_img");
        String star_nick = intent.getStringExtra("star_nick");
        starName.setText(star_name);
        starType.setText(star_nick);
        // Glide loads the star picture from the "star_img" extra, which can be a URL or any other
        // source Glide accepts.
        Glide.with(this).load(star_img).into(starImg);

        // Rating bar 2 feeds the service score and rating bar 1 the star score. The int cast drops
        // any fraction, so 4.5 becomes 4, and the matching full-marks label is shown only at
        // exactly 5 and hidden otherwise.
        rating_bar2.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            comment_service_score = (int) v;
            if (v == 5){
                all_star.setVisibility(View.VISIBLE);
            }else {
                all_star.setVisibility(View.GONE);
            }
        });

        rating_bar1.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            comment_star_score = (int) v;
            if (v == 5){
                all_star2.setVisibility(View.VISIBLE);
            }else {
                all_star2.setVisibility(View.GONE);
            }
        });

        // Each of the four tag boxes turns its text white when checked and back to the dark font
        // when cleared, so the text colour always follows the checked state.
        cb1.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb1.setTextColor(getResources().getColor(R.color.white));
            } else {
                cb1.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        cb2.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb2.setTextColor(getResources().getColor(R.color.white));
            } else {
                cb2.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        cb3.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb3.setTextColor(getResources().getColor(R.color.white));
            } else {
                cb3.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        cb4.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                cb4.setTextColor(getResources().getColor(R.color.white));
            } else {
                cb4.setTextColor(getResources().getColor(R.color.black_font));
            }
        });

        // Three thumbnails per row, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        selector_photo.setLayoutManager(manager);

        // The add-picture listener passed here runs the permission check and then the popup. The
        // cap of 6 matches maxSelectNum in the gallery call.
        adapter = new GridImageAdapter(this,onAddPicClickListener);
        adapter.setList(selectList);//这里可以给集合
        adapter.setSelectMax(6);//数量
        selector_photo.setAdapter(adapter);//显示

        adapter.setOnItemClickListener((position, v) -> {
            // The size check skips the lookup when nothing is picked; otherwise the tapped
            // position indexes selectList directly.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // The media's MIME type picks the viewer: video and audio go by path to the
                // library's external players, and anything else opens an image preview at the
                // tapped position over the whole selection.
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case PictureConfig.TYPE_VIDEO://视频
                        PictureSelector.create(OrderCommentActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO://音频
                        PictureSelector.create(OrderCommentActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default://图片
                        PictureSelector.create(OrderCommentActivity.this)
                                .setPictureStyle(mPictureParameterStyle)//动态自定义相册主题
                                .isNotPreviewDownload(true)//预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.inform_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.inform_submit:
                // The ratings, the checked tags' words and the text go to star_order_comment.
                StringBuilder tags = new StringBuilder();
                // Joins the texts of checked boxes with commas, adding a comma only before the
                // second and later ones. If cb1 reads A and cb3 reads C and only those are
                // checked, the result is "A,C"; with none checked it is an empty string.
                for (CheckBox cb : new CheckBox[]{cb1, cb2, cb3, cb4}) {
                    if (cb.isChecked()) tags.append(tags.length() > 0 ? "," : "").append(cb.getText());
                }
                Map<String, Object> comment = new HashMap<>();
                comment.put("order_number", order_num);
                comment.put("comment_star_score", comment_star_score);
                comment.put("comment_service_score", comment_service_score);
                comment.put("comment_tag", tags.toString());
                // Surrounding whitespace is trimmed, so a blank box sends an empty string.
                comment.put("comment_content", comment_content.getText().toString().trim());
                // Gson serializes the map into the request body. The call runs on the IO scheduler
                // and its callbacks run on the main thread, so they can show toasts and finish the
                // activity.
                RetrofitManager.instanceApi().getStarOrderComment(RetrofitManager.createRequestBody(GsonUtils.toJson(comment)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<StarOrderComment>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(StarOrderComment bean) {
                                ToastUtils.show(bean.getMsg());
                                // Every reply is toasted, but the screen closes only when the
                                // message equals this exact success text. Any other message leaves
                                // the form open for another try.
                                if ("评价成功".equals(bean.getMsg())) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Falls back to toString when the throwable has no message, so the
                                // toast is never given null.
                                ToastUtils.show(e.getMessage() != null ? e.getMessage() : e.toString());
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
        }
    }

    // 弹出图片选择框
    private void showPop() {
        //创建view视图
        View v = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = (TextView) v.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) v.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) v.findViewById(R.id.tv_cancel);
        // Full width, and as tall as its content. A transparent background with outside touch and
        // focus enabled lets a tap outside or the back key dismiss it.
        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the activity to half opacity while the popup shows. The dismiss listener below
        // restores it to 1, so every way of closing the popup must go through dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 设置界面返回亮度
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置pop在底部显示
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //可以在这里给里面的组件设置监听了
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has no case here and just reaches closePopupWindow, so every choice
                // closes the popup, after launching a picker for album or camera.
                switch (v.getId()) {
                    case R.id.tv_album:
                        // ofAll allows images, video and audio. Passing selectList preselects the
                        // current picks, so the result under CHOOSE_REQUEST is the whole new
                        // selection.
                        int chooseMode = PictureMimeType.ofAll();
                        PictureSelector.create(OrderCommentActivity.this)
                                .openGallery(chooseMode)//全部.PictureConfig.ALL();图片.ofImage();视频.ofVideo();音频.ofAudio()
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .theme(R.style.picture_Sina_style)//主题样式设置
                                .isWithVideoImage(true)//图片和视频是否可以同选
                                .maxSelectNum(6) // 最大图片选择数量 int
                                .maxVideoSelectNum(1)
                                .imageSpanCount(4)// 每行显示个数
                                .isReturnEmpty(false)//如果没有任何选择，点击确定按钮，提示没有任何选择
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .isCamera(false) // 是否显示拍照按钮 true or false
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .compressQuality(80) // 图片压缩后输出质量 0~ 100 int
                                .synOrAsy(true) //同步true或异步false 压缩
                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                .cutOutQuality(90) // 裁剪输出质量
                                .minimumCompressSize(100) // 小于100kb的图片不压缩 int
                                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
                        break;
                    // Uses its own REQUEST_CAMERA code, so onActivityResult adds the photo to the
                    // current selection.
                    case R.id.tv_camera:
                        PictureSelector.create(OrderCommentActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.REQUEST_CAMERA);
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    //关闭POP
    public void closePopupWindow() {
        // Clearing pop after dismissing makes repeated calls do nothing; showPop builds a new
        // popup each time.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    //获取图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled gallery or camera leaves the selection as it
        // was.
        switch (resultCode) {
            case RESULT_OK:
                // The gallery returns the full selection because it was preselected with
                // selectList, so that result replaces the list. The camera returns only the new
                // shot, so it is appended. setList is called again because selectList may now be a
                // different object.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Asks for storage write permission each time the grid's add action fires. The popup opens
     * only if permission is granted; a refusal does nothing.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermissions = new RxPermissions(OrderCommentActivity.this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                showPop();
                            }
                        }
                    });
        }
    };

    /**
     * Fills in the album and preview colours and icons that the image preview in item clicks uses.
     * It also builds a crop style that reuses the status bar font setting.
     */
    private void getSinaStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = true;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色-标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        // 相册文件夹列表选中标记
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.mipmap.back;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.app_color_black);
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 相册列表勾选数字背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 相册列表已完成按钮字体色值(按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表未完成按钮字体色值(按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_53575e);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //设置裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_white),
                ContextCompat.getColor(this, R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
    }
}
