/*
 * Lets a user view and replace their profile images: a round avatar, a larger rounded photo and a
 * grid of slideshow images, then upload the avatar and photo and move on to PriceActivity. On
 * start it fetches the current images for the uid passed in the intent and fills the avatar, the
 * photo and the slide list. Tapping an image opens a PhoneDialog whose two choices start a picker
 * with a request code. onActivityResult uses that code to decide which view and which File field
 * the chosen image goes to. The next button sends both Files in one multipart request and does
 * nothing until both have been picked.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.mydetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.base.BaseActivity;
import fire.star.com.dialog.PhoneDialog;
import fire.star.com.entity.HeadPortraitBean;
import fire.star.com.entity.IsPswBean;
import fire.star.com.utils.GlideUtil;
import fire.star.com.utils.PictureSelectorUtils;
import fire.star.com.utils.SharePreferenceUtils;
import fire.star.com.weigth.AvatarImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyImagesActivity extends BaseActivity {
    private TextView title;

    /**
     * Round avatar; a newly picked image for it is kept in circleFile and uploaded as the img
     * part.
     */
    private AvatarImageView head_circle;

    /**
     * Larger rounded photo; a newly picked image for it is kept in headFile and uploaded as the
     * img_380 part.
     */
    private ImageView head_img;

    private RecyclerView rv_slide;

    /**
     * Reassigned to a new dialog on every tap, and onActivityResult dismisses whichever one is
     * current.
     */
    private PhoneDialog phoneDialog;
    /**
     * Both files stay null until a pick for their view succeeds; changeMessage sends nothing while
     * either is null.
     */
    private File headFile;
    private File circleFile;
    /**
     * Holds -1 when the intent carries no uid; it is sent as text both to fetch and to upload.
     */
    private int uid;
    private List<LocalMedia> selectList;
    private SlideShowAdapter slideShowAdapter;
    /**
     * Backing list for slideShowAdapter; initGetHead fills it and a slide replacement edits an
     * entry in place.
     */
    private List<HeadPortraitBean.SlideshowBean> slideshowBeanList = new ArrayList<>();
    private File slideFile;
    /**
     * Index of the slide last tapped; for codes 500 and 600 onActivityResult writes the picked
     * image into this slot.
     */
    private int position;
    /**
     * Local paths of replacement slide images, one appended per successful 500 or 600 result.
     */
    private List<String> pathList=new ArrayList<>();
    /**
     * Id of each tapped slide as a string, appended on every slide tap.
     */
    private List<String> slideId=new ArrayList<>();
    /**
     * Subscription of the initial fetch, disposed in onDestroy so its callback stops reaching this
     * activity's views.
     */
    private Disposable disposable;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the four click targets through MyImagesActivity_ViewBinding, which looks them up
        // in the window's decor view, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The title shows the stored star_name, or an empty string when none is stored.
        String nickname = SharePreferenceUtils.getString(this, "star_name", "");
        uid = getIntent().getIntExtra("uid",-1);
        title = findViewById(R.id.title);
        head_circle = findViewById(R.id.head_circle);
        head_img = findViewById(R.id.head_img);
        rv_slide = findViewById(R.id.rv_slide);
        // Two columns, so slides are laid out in pairs.
        rv_slide.setLayoutManager(new GridLayoutManager(MyImagesActivity.this, 2));
        slideShowAdapter = new SlideShowAdapter(slideshowBeanList, MyImagesActivity.this);
        rv_slide.setAdapter(slideShowAdapter);
        //解决嵌套滚动的bug
        rv_slide.setNestedScrollingEnabled(false);
        // Fires when slide_img inside a cell is tapped, because SlideShowAdapter registers that
        // child for clicks. The dialog is shown before position is stored, but the picked image
        // only arrives later in onActivityResult, so the field is set by then.
        slideShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //更换轮播图片
                upLoadSlide(position);
                MyImagesActivity.this.position = position;
                slideId.add(slideShowAdapter.getData().get(position).getId()+"");
            }
        });
        title.setText(nickname);
    }

    /**
     * Shows a fresh picker dialog whose camera and album choices use request codes 500 and 600,
     * the pair onActivityResult treats as a slide replacement.
     */
    private void upLoadSlide(int position) {
        phoneDialog = new PhoneDialog(this);
        phoneDialog.show();
        phoneDialog.getTakePhotoManger(new PhoneDialog.TakePhotoManger() {
            @Override
            public void takePhoto() {
                PictureSelectorUtils.takeCreame(MyImagesActivity.this, 500);
            }

            @Override
            public void selectAlbum() {
                PictureSelectorUtils.takeAlbum(MyImagesActivity.this, 600);
            }

            @Override
            public void cancle() {
                // Only closes the dialog; no picker starts for this choice.
                phoneDialog.dismiss();
            }
        });
    }

    /**
     * Creates and shows a dialog without callbacks; each caller in onViewClicked attaches its own
     * through phoneDialog right after this returns.
     */
    private void upLoadPhotos() {
        phoneDialog = new PhoneDialog(this);
        phoneDialog.show();
    }

    @Override
    protected void initData() {
        // Data loading starts with the server fetch of the current images.
        initGetHead();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before resultCode is checked; every branch below uses only the first selected item.
        selectList = PictureSelector.obtainMultipleResult(data);
        // Dismissed for any result, including a cancelled pick.
        if (phoneDialog != null) phoneDialog.dismiss();
        if (resultCode == RESULT_OK) {
            // Codes come in pairs per target, one from the camera choice and one from the album
            // choice: 100 and 200 for the avatar, 300 and 400 for the photo, 500 and 600 for a
            // slide. Example: an album pick for the photo arrives as 400, is shown rounded in
            // head_img and is stored in headFile.
            switch (requestCode) {
                case 100:
                    Glide.with(this).load(selectList.get(0).getPath()).into(head_circle);
                    circleFile = new File(selectList.get(0).getPath());
                    if (phoneDialog != null) phoneDialog.dismiss();
                    Log.d("circleFile", circleFile.getPath());
                    break;
                case 200:
                    Glide.with(this).load(selectList.get(0).getPath()).into(head_circle);
                    circleFile = new File(selectList.get(0).getPath());
                    if (phoneDialog != null) phoneDialog.dismiss();
                    Log.d("circleFile", circleFile.getPath());
                    break;
                case 300:
                    GlideUtil.loadRoundImage(this, selectList.get(0).getPath(), head_img, 7);
                    headFile = new File(selectList.get(0).getPath());
                    if (phoneDialog != null) phoneDialog.dismiss();
                    Log.d("headFile", headFile.getPath());
                    break;
                case 400:
                    GlideUtil.loadRoundImage(this, selectList.get(0).getPath(), head_img, 7);
                    headFile = new File(selectList.get(0).getPath());
                    if (phoneDialog != null) phoneDialog.dismiss();
                    Log.d("headFile", headFile.getPath());
                    break;
                case 500:
                    // Replaces the tapped slide's image in place with the local path, so the grid
                    // shows it right away; the slide's id is left unchanged.
                    slideshowBeanList.get(position).setImg(selectList.get(0).getPath());
                    slideShowAdapter.notifyDataSetChanged();
                    pathList.add(selectList.get(0).getPath());
                    break;
                case 600:
                    slideshowBeanList.get(position).setImg(selectList.get(0).getPath());
                    slideShowAdapter.notifyDataSetChanged();
                    pathList.add(selectList.get(0).getPath());
                    break;
            }
        }
    }


    /**
     * 把string类型转换成可请求的body
     */
    private RequestBody toRequestBody(String string) {
        return RequestBody.create(MediaType.parse("text/plain"), string);

    }

    /**
     * Fetches the current images for uid on an io thread and applies them on the main thread,
     * where views may be touched. The avatar shows a placeholder until its image loads. Slides are
     * appended to slideshowBeanList, not swapped in, and the grid is redrawn after.
     */
    private void initGetHead() {
        RetrofitManager.instanceApi().getHeadPortrait(uid+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadPortraitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HeadPortraitBean headPortraitBean) {
                        Glide.with(MyImagesActivity.this)
                                .load(headPortraitBean.getImg())
                                .placeholder(R.mipmap.place_head)
                                .into(head_circle);

                        // Uses the same rounded loader and value 7 as the picked-photo branches
                        // and SlideShowAdapter.
                        GlideUtil.loadRoundImage(MyImagesActivity.this, headPortraitBean.getImg_380(), head_img,7);
                        List<HeadPortraitBean.SlideshowBean> slide_list = headPortraitBean.getSlideshow();
                        slideshowBeanList.addAll(slide_list);
                        slideShowAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Target of the listeners MyImagesActivity_ViewBinding sets on these four ids.
     */
    @OnClick({R.id.back, R.id.head_circle, R.id.head_img,R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                //下一步 完成个人信息
                changeMessage();
                break;
            case R.id.head_circle:
                // Must run first: it assigns the new dialog that the callbacks below are attached
                // to.
                upLoadPhotos();
                phoneDialog.getTakePhotoManger(new PhoneDialog.TakePhotoManger() {
                    @Override
                    public void takePhoto() {
                        PictureSelectorUtils.takeCreame(MyImagesActivity.this, 100);
                    }

                    @Override
                    public void selectAlbum() {
                        PictureSelectorUtils.takeAlbum(MyImagesActivity.this, 200);
                    }

                    @Override
                    public void cancle() {
                        phoneDialog.dismiss();
                    }
                });
                break;
            case R.id.head_img:
                upLoadPhotos();
                phoneDialog.getTakePhotoManger(new PhoneDialog.TakePhotoManger() {
                    @Override
                    public void takePhoto() {
                        PictureSelectorUtils.takeCreame(MyImagesActivity.this, 300);
                    }

                    @Override
                    public void selectAlbum() {
                        PictureSelectorUtils.takeAlbum(MyImagesActivity.this, 400);
                    }

                    @Override
                    public void cancle() {
                        phoneDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void changeMessage() {
        // Returns silently until both a new avatar and a new photo have been picked on this
        // screen; images loaded from the server do not count.
        if (circleFile == null || headFile == null) {
            return;
        }
        // Only uid goes into the text map; the two images travel as separate multipart parts.
        Map<String, RequestBody> maps = new HashMap<String, RequestBody>();
        maps.put("uid", toRequestBody(uid+""));
        List<MultipartBody.Part> parts=new ArrayList<>();
        RequestBody circleBody=RequestBody.create(MediaType.parse("image/*"),circleFile);
        // Form field img, carrying the file under its own file name.
        MultipartBody.Part circleParts=MultipartBody.Part.createFormData("img",circleFile.getName(),circleBody);
        parts.add(circleParts);
        RequestBody headBody=RequestBody.create(MediaType.parse("image/*"),headFile);
        MultipartBody.Part headParts=MultipartBody.Part.createFormData("img_380",headFile.getName(),headBody);
        parts.add(circleParts);

        // putHead receives the uid map and both image parts directly.
        RetrofitManager.instanceApi().putHead(maps,circleParts,headParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsPswBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IsPswBean isPswBean) {
                        // Moves on only when the reply message equals this exact text; any other
                        // message, or an error, leaves the user on this screen.
                        if(isPswBean.getMsg().equals("修改成功")){
                            Intent intent = new Intent(MyImagesActivity.this, PriceActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from PriceActivity does
                            // not return here.
                            finish();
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
}
