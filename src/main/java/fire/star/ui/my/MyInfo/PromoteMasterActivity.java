/*
 * Shows promotion cards fetched for uid in a swiping pager and shares the selected card as an
 * image. onCreate starts the request. On success, the response is kept in promoteResult and
 * resultsBean, and the pager adapter is built from it. EventBus events report which card is in
 * view and can also replace the bitmap to share. A click on the share button renders the current
 * card into a bitmap, with its picture, names and a QR code. It then opens the share board; on
 * Android 6.0 and later, the board opens only after the runtime permission result arrives.
 */
package fire.star.ui.my.MyInfo;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import fire.star.adapter.CardPagerAdapter;
import fire.star.adapter.ShadowTransformer;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.ExceptionalBean;
import fire.star.entity.PromoteResult;
import fire.star.util.EventBusUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.UmengShare;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class PromoteMasterActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    private DisplayImageOptions options;

    private Button mButton;
    /**
     * Image handed to the share action; both drawBitMap and the share-image event write it, and
     * whichever ran last wins.
     */
    private Bitmap bitmap;


    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    private PromoteResult promoteResult;
    private PromoteResult.ResultsBean resultsBean;

    /**
     * Index into resultsBean.getInfo() of the card to share; it starts at the first card and
     * changes only through the card-position event.
     */
    private int position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that pairing this instance would keep
        // receiving events after it is gone.
        EventBusUtils.register(this);
        setContentLayout(R.layout.activity_promote_master);
        setTitle("推广大使");
        setRight("  ", R.mipmap.promote_icon);


        init();
        initData();


        // Read only by drawBitMap when it loads the card picture synchronously; the head icon
        // stands in while loading and when the URL is empty or fails.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(false) // 设置图片在加载前是否重置、复位
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在磁盘中
                .bitmapConfig(Bitmap.Config.RGB_565)//图片的颜色设置，RGB_565 没有透明通道
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Runs only from a successful request, so promoteResult and resultsBean are both set when it
     * starts.
     */
    private void setAdapter() {
        mCardAdapter = new CardPagerAdapter(this,uid);

        // Adds the same whole promoteResult once per info entry, so three entries give three
        // pages, each holding the same result object.
        for (int i = 0; i < resultsBean.getInfo().size(); i++) {
            mCardAdapter.addCardItem(promoteResult);

        }

        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);


        mViewPager.setAdapter(mCardAdapter);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on every swipe.
        mViewPager.setOffscreenPageLimit(3);

    }


    private void init() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mButton = (Button) findViewById(R.id.cardTypeBtn);
        mButton.setOnClickListener(this);

    }

    /**
     * promoteResult and resultsBean stay null until this request succeeds. A failure changes
     * nothing, and a share click does nothing while resultsBean is null.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        OkhttpUtils.getInstance().doGet("http://api.service.example/Tuiguangdashi/tuiguangtupian", map, new OkhttpUtils.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                Gson gson = new Gson();
                promoteResult = gson.fromJson(result, PromoteResult.class);

                resultsBean = promoteResult.getResults();
                setAdapter();

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cardTypeBtn:
                if (resultsBean == null) {
                    break;
                }
                // Renders the card at the current position into the bitmap field, so the share
                // action built next carries this image rather than one from an earlier event.
                drawBitMap(position, resultsBean);
                Log.d("test", "onClick: 分享" + position);
                mShareListener = new UmengShare(PromoteMasterActivity.this);

                // The action is built before any permission prompt so that
                // onRequestPermissionsResult can open it later; it holds the bitmap as it is at
                // this moment.
                mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE).withMedia(new UMImage(PromoteMasterActivity.this,bitmap)).setCallback(mShareListener);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On Android 6.0 and later the board is not opened here; it opens only when
                    // the result for request code 123 comes back granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);

                } else {

                    // Before Android 6.0 permissions are granted at install time, so the board
                    // opens at once.
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    mShareAction.open(config);

                }
                break;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the code sent from onClick; results for other codes go only to the base handling
        // below.
        if (requestCode == 123) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as when the prompt is
            // interrupted, counts as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
            } else {
                NewToast.makeText(PromoteMasterActivity.this, "无法获取分享权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //eventbus
    @Subscribe
    public void onEventMainThread(ExceptionalBean event) {
        // Events are told apart by their message text, and any other message is ignored. A
        // position sent here must stay within the info list, since drawBitMap indexes it directly.
        switch (event.getMessage()) {
            case "cardView位置":
                Log.d("test", "onEventMainThread: 收到了：" + event.getP());
                position = event.getP();
                break;
            case "分享的图片":
                bitmap = event.getBitmap();
                Log.d("test", "onEventMainThread: bitmap" + bitmap);
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);

    }

    // Renders the share card for the given position off-screen into a bitmap
    public void drawBitMap(int position, PromoteResult.ResultsBean promoteResult){
        // Inflated without a parent, so the card never appears on screen and serves only as a
        // drawing surface.
        View view = LayoutInflater.from(this).inflate(R.layout.adapter,null,false);
        FrameLayout save_img =(FrameLayout) view.findViewById(R.id.save_img);
        ImageView promote_img = (ImageView) view.findViewById(R.id.promote_img);
        // Loaded before the card is drawn below, so the shared bitmap holds the picture and not
        // the loading placeholder.
        promote_img.setImageBitmap(ImageLoader.getInstance().loadImageSync(promoteResult.getInfo().get(position).getUrl(), options));


        TextView promote_name = (TextView) view.findViewById(R.id.promote_name);
        TextView promote_singer_name = (TextView) view.findViewById(R.id.promote_singer_name);
        promote_name.setText("我是·"+promoteResult.getName());
        promote_singer_name.setText("我为·"+promoteResult.getInfo().get(position).getName()+"·代言");

        // The QR code encodes a link carrying both this user's uid and the selected entry's uid,
        // drawn at 150 by 150 pixels with no centre image passed.
        Bitmap erweima = CodeUtils.createImage("http://api.service.example/h5/promotion_ambassador?user_ID="+uid+"&art_ID="+promoteResult.getInfo().get(position).getUid(),150,150,null);
        ImageView promote_erweima = (ImageView) view.findViewById(R.id.promote_erweima);
        promote_erweima.setImageBitmap(erweima);



        // An unattached view has no size. Measuring with UNSPECIFIED lets it take its natural
        // size, and layout places it at the origin; without these steps the drawing cache would be
        // empty.
        save_img.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        save_img.layout(0, 0, save_img.getMeasuredWidth(), save_img.getMeasuredHeight());
        save_img.buildDrawingCache();
        // The drawing cache's bitmap is kept in the field for the share action built right after
        // this call.
        bitmap = save_img.getDrawingCache();
    }
}
