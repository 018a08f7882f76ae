/*
 * Shows one shared-purchase performance activity, identified by the "share_sn" intent extra.
 * onCreate binds the views, then initData fetches the record over HTTP using the user's uid. On
 * success, setData fills the text fields, the sponsor image and two adapters. The fetched
 * ResultsBean is kept in results, which the click handler reads either to start AttendActivity
 * with the same share_sn or to build a share link. Both actions do nothing until a fetch has
 * succeeded. settingShared builds the listener used by the share panel, and onDestroy unbinds the
 * views.
 */
package fire.star.ui.attend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import fire.star.adapter.AttendAdapter.AttendDetailGridViewAdapter;
import fire.star.adapter.AttendAdapter.AttendDetailListViewAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.AttendShareBuyDetailInfo;
import fire.star.model.UmengShareDefaultContent;
import fire.star.util.OkhttpUtils;
import fire.star.view.MyGridView;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;
import fire.star.view.XCRoundRectImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AttendDetailActivity extends BaseActivity {

  @BindView(R.id.lv_singer)
  MyListView lv_singer;
  @BindView(R.id.gv_singer)
  MyGridView gv_singer;
  @BindView(R.id.scrollView)
  MyScrollview scrollView;
  @BindView(R.id.activity_name)
  TextView activityName;
  @BindView(R.id.activity_time)
  TextView activityTime;
  @BindView(R.id.activity_place)
  TextView activityPlace;
  @BindView(R.id.activity_type)
  TextView activityType;
  @BindView(R.id.activity_scene)
  TextView activityScene;
  @BindView(R.id.activity_company)
  TextView activityCompany;
  @BindView(R.id.activity_beizhu)
  TextView activityBeizhu;

  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.iv_img)
  XCRoundRectImageView iv_img;
  @BindView(R.id.tv_way)
  TextView tv_way;
  @BindView(R.id.tv_share_rate)
  TextView tv_share_rate;
  @BindView(R.id.ll_parent_share)
  LinearLayout ll_parent_share;

  private Unbinder bind;
  private AttendDetailListViewAdapter adlv;
  private AttendDetailGridViewAdapter adgv;
  private SHARE_MEDIA shareMedia;
  private UMShareListener shareListener;
  /**
   * Stays null until the request succeeds, so every click case that reads it checks for null
   * first.
   */
  private AttendShareBuyDetailInfo.ResultsBean results;

  /**
   * Rebuilt in setData each time a response arrives.
   */
  private DisplayImageOptions options;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attend_detail);
    bind = ButterKnife.bind(this);
    initData();
    // Creates shareListener during onCreate, so it exists before any share click can pass it to
    // setCallback.
    settingShared();
  }

  private void initData() {
    scrollView.smoothScrollTo(0, 20);
    // The progress dialog stays up until one of the two callbacks dismisses it.
    showDialog(this);
    Map<String, Object> map = new HashMap<>();
    map.put("uid", uid);
    map.put("share_sn", getIntent().getStringExtra("share_sn"));
    OkhttpUtils.getInstance().doGet("http://api.app.example/ShareBuy/detail", map, new OkhttpUtils.DataCallBack
        () {
      @Override public void requestFailure(Request request, IOException e) {
        // On failure only the dialog is closed. results stays null, so the sign-up and share
        // buttons do nothing and the views keep their layout defaults.
        dismissDialog();
      }

      @Override public void requestSuccess(String result) throws Exception {
        //请求成功返回数据
        dismissDialog();
        AttendShareBuyDetailInfo attendShareBuyDetailInfo =
            new Gson().fromJson(result, AttendShareBuyDetailInfo.class);
        // activityName becomes null once onDestroy has unbound the views. A response that arrives
        // after that still stores results but does not touch any view.
        results = attendShareBuyDetailInfo.getResults();
        if (activityName == null) return;
        setData();
      }
    });
  }

  private void setData() {
    // The same placeholder drawable is used while loading, for an empty URI and on failure.
    // RGB_565 stores 2 bytes per pixel instead of 4, and IN_SAMPLE_INT decodes the image at a
    // reduced size using an integer sample factor.
    options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.set_head_ico)
        .showImageForEmptyUri(R.drawable.set_head_ico)   // resource or drawable
        .showImageOnFail(R.drawable.set_head_ico)       // resource or drawable
        .resetViewBeforeLoading(false)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
        .build();
    activityName.setText(results.getTitle());
    activityTime.setText(results.getStart_time());
    activityPlace.setText(results.getPlace());
    activityType.setText(results.getCategory());
    activityScene.setText(results.getScen());
    activityCompany.setText(results.getDo_company());
    activityBeizhu.setText(results.getNote());
    ImageLoader.getInstance().displayImage(results.getSponsor().getImg(), iv_img, options);
    tv_name.setText(results.getSponsor().getName());
    tv_way.setText(results.getSponsor().getWay());
    tv_share_rate.setText(results.getSponsor().getShare_rate());
    // The artist grid is always filled from art_infos, but the shares list is shown only when it
    // has entries.
    adgv = new AttendDetailGridViewAdapter(results.getArt_infos(), this);
    gv_singer.setAdapter(adgv);
    // With zero shares the whole share section is hidden, and lv_singer gets no adapter.
    if (results.getShares().size() < 1) {
      ll_parent_share.setVisibility(View.GONE);
    } else {
      ll_parent_share.setVisibility(View.VISIBLE);
      adlv = new AttendDetailListViewAdapter(results.getShares(), this);
      lv_singer.setAdapter(adlv);
    }
  }

  @OnClick({ R.id.base_back, R.id.iv_share, R.id.bt_remand }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.bt_remand:
        // A click before the data has loaded does nothing.
        if (results == null) break;
        Intent intent1 = new Intent(AttendDetailActivity.this, AttendActivity.class);
        // Only the share_sn is passed on to AttendActivity.
        intent1.putExtra("share_sn", results.getShare_sn());
        startActivity(intent1);
        break;
      case R.id.iv_share:
        if (results == null) break;
        // The link is attendUrl, then uid, then "&share_sn=" and the share number. For example,
        // uid 42 and share_sn "S1" give attendUrl + "42&share_sn=S1", so attendUrl has to end
        // right where the uid value starts.
        UMWeb umWeb = new UMWeb(
            UmengShareDefaultContent.attendUrl + uid + "&share_sn=" + results.getShare_sn());
        if (results != null) umWeb.setThumb(new UMImage(this, results.getCover()));
        if (results != null) {
          umWeb.setThumb(new UMImage(this, results.getCover()));
          umWeb.setDescription("我在“火了演艺”App上发起了一个演出活动，欢迎大家一起拼单合作！");
          umWeb.setTitle("【火了演艺】" + results.getTitle());
        }
        // The panel offers five targets, and each outcome is reported to shareListener.
        ShareAction action = new ShareAction(this).withMedia(umWeb)
            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QZONE)
            .setCallback(shareListener);
        action.open();
        break;
      case R.id.base_back:
        finish();
        break;
    }
  }

  private void settingShared() {
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(false);
    config.isOpenShareEditActivity(true);
    config.setSinaAuthType(1);
    // onStart records the chosen platform in shareMedia. onResult picks the toast text.
    shareListener = new UMShareListener() {
      @Override public void onStart(SHARE_MEDIA platform) {
        shareMedia = platform;
      }

      @Override public void onResult(SHARE_MEDIA platform) {
        // Comparing name() with "WEIXIN_FAVORITE" matches the same constant that is offered in the
        // share panel. Saving to favorites gets its own "saved" toast.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
          NewToast.makeText(AttendDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
          // Every other platform gets the "shared" toast unless it appears in this exclusion list.
          // None of the five targets in the share panel is in the list, so every completed share
          // from that panel shows a toast.
          if (platform != SHARE_MEDIA.MORE
              && platform != SHARE_MEDIA.SMS
              && platform != SHARE_MEDIA.EMAIL
              && platform != SHARE_MEDIA.FLICKR
              && platform != SHARE_MEDIA.FOURSQUARE
              && platform != SHARE_MEDIA.TUMBLR
              && platform != SHARE_MEDIA.POCKET
              && platform != SHARE_MEDIA.PINTEREST
              && platform != SHARE_MEDIA.LINKEDIN
              && platform != SHARE_MEDIA.INSTAGRAM
              && platform != SHARE_MEDIA.GOOGLEPLUS
              && platform != SHARE_MEDIA.YNOTE
              && platform != SHARE_MEDIA.EVERNOTE) {
            NewToast.makeText(AttendDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
          }
        }
      }

      @Override public void onError(SHARE_MEDIA platform, Throwable t) {
        // Errors are only logged under the tag "test"; the user sees no message.
        Log.d("test", "onError: throwable" + t.getMessage());
      }

      // A cancelled share is ignored.
      @Override public void onCancel(SHARE_MEDIA platform) {
      }
    };
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unbinding clears the view fields, and that is what initData's callback checks before writing
    // to views.
    bind.unbind();
  }
}
