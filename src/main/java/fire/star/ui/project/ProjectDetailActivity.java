/*
 * Shows one project's detail page: it loads the project, the signed-in user's verification data
 * and the project's favorite state, then fills the banner, cover, title and two info lists. Three
 * requests start in initData and can finish in any order; only the detail response builds the
 * views. A favorite tap changes only local state, and onDestroy sends one request when that state
 * differs from the one fetched from the server. Booking runs a chain of login, ownership and
 * verification checks before it opens the booking screen. Sharing uses the Umeng share board, with
 * shareListener built in settingShared.
 */
package fire.star.ui.project;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import fire.star.adapter.ImgsAdapter;
import fire.star.adapter.ProjectAdapter.ProjectInfoAdapter1;
import fire.star.adapter.ProjectAdapter.ProjectInfoAdapter2;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.EventBusNews;
import fire.star.entity.project.ProjectBean;
import fire.star.entity.userinfo.UserInfoRequest;
import fire.star.entity.userinfo.UserInfoResult;
import fire.star.ui.CustomerServiceActivity;
import fire.star.ui.LoginActivity;
import fire.star.ui.WebWiewActivity1;
import fire.star.ui.certification.CertificationActivity;
import fire.star.ui.main.BigImgActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.FireStarDialog;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.GlideUtils;
import fire.star.util.OkhttpUtils;
import fire.star.util.SharePreferenceUtils;
import fire.star.view.MyListView;
import fire.star.com.utils.MyScrollview;
import fire.star.view.NewToast;
import fire.star.com.utils.ScrollViewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ProjectDetailActivity extends BaseActivity {

	@BindView(R.id.ConvenientBanner)
	MyListView mListView;
	@BindView(R.id.lv_list1)
	MyListView lvList1;
	@BindView(R.id.image_price)
	ImageView imPrice;
	@BindView(R.id.lv_list2)
	MyListView lvList2;
	@BindView(R.id.main_star_detail_convenientBanner)
	ImageView cover;
	@BindView(R.id.tv_title)
	TextView title;
	@BindView(R.id.activity_project_toolbar)
	RelativeLayout topbar;
	@BindView(R.id.my_scroll_view)
	MyScrollview myScrollView;
	@BindView(R.id.activity_project_name)
	TextView topbarName;
	@BindView(R.id.tv_unit)
	TextView unit;
	@BindView(R.id.msign_up)
	TextView msignUp;
	@BindView(R.id.bottom_detail_favorite)
	ImageView collect;

	private String project_id;
	private String uid;
	/**
	 * Verification value read from shared preferences; initData shows the price image unless it
	 * equals "1".
	 */
	private String verify;
	/**
	 * Verification value taken from the user-info response; isVerify checks it for "0" and "2". It
	 * stays null until that response arrives.
	 */
	private String verifyIng;
	/**
	 * User type from the user-info response; isVerify tests it against a fixed set of codes before
	 * it allows booking.
	 */
	private String type;
	/**
	 * Favorite state as currently shown; taps on the favorite button flip it locally without a
	 * network call.
	 */
	private boolean isCollection = false;
	private DisplayImageOptions options;
	private List<String> mainBannerImagepath = new ArrayList<>();
	private ProjectBean projectInfo;
	private ProjectInfoAdapter1 projectInfoAdapter1;
	private ProjectInfoAdapter2 projectInfoAdapter2;
	private Unbinder bind;
	private static final int MY_PERMISSIONS_CALL_PHONE = 111;
	private FireStarDialogTwo callDialog;
	/**
	 * Favorite state as last reported by the server; onDestroy compares it with isCollection to
	 * decide whether to send a toggle request.
	 */
	private boolean isCollect = false;
	private ShareAction mShareAction;
	private List<String> mainBannerImageurl = new ArrayList<>();
	private int width;
	private UMShareListener shareListener;
	/**
	 * Platform recorded by the share listener's onStart callback.
	 */
	private SHARE_MEDIA shareMedia;
	private UMShareListener mShareListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
		// Views must be bound before initData, because its callbacks write to collect, imPrice and
		// the lists.
		bind = ButterKnife.bind(this);
		EventBusUtils.register(this);
		// The progress dialog is dismissed only by the detail request's callbacks, on success and
		// on failure.
		showDialog(this);
		Intent intent = getIntent();
		project_id = intent.getStringExtra("project_id");
		uid = SharePreferenceUtils.getString(ProjectDetailActivity.this,
				"uid", "");
		verify = SharePreferenceUtils.getString(ProjectDetailActivity.this,
				"verify", "");
		// settingShared runs after initData starts. The share listener it builds is used only when
		// the share button is tapped.
		initData();
		settingShared();
	}

	/**
	 * Also called again from onEventMainThread after uid and verify are re-read, so that the page
	 * reflects a user who has just logged in.
	 */
	private void initData() {
		Map<String, String> mapForm = new HashMap<>();
		mapForm.put("uid", uid);
		mapForm.put("project_id", project_id);
		// The detail request carries uid and project_id; on success its "results" object is parsed
		// into projectInfo.
		OkhttpUtils.getInstance().doPost("http://api.example//Project_dock/get_pro_detail", mapForm,
				new OkhttpUtils.DataCallBack() {
					@Override
					public void requestFailure(Request request, IOException e) {
						dismissDialog();
					}

					@Override
					public void requestSuccess(String result) throws Exception {
						dismissDialog();
						Gson gson = new Gson();
						JSONObject jsonObject = new JSONObject(result);
						// The parsed bean replaces projectInfo; until then it is null, which
						// onClick's share case and isVerify check for.
						projectInfo = gson.fromJson(
								jsonObject.getString("results"),
								ProjectBean.class);
						initView();
					}
				});
		Map<String, Object> params = new HashMap<>();
		params.put("uid", uid);
		// The user-info response has no failure handling, so verifyIng and type simply stay as
		// they were.
		OkhttpUtils.getInstance().doGet("http://api.example/User/info", params,
				new OkhttpUtils.DataCallBack() {

					@Override
					public void requestSuccess(String result) throws Exception {
						Gson gson = new Gson();
						UserInfoRequest userInfoRequest = gson.fromJson(result,
								UserInfoRequest.class);
						UserInfoResult results = userInfoRequest.getResults();
						verifyIng = results.getVerify();
						type = results.getType();
					}

					@Override
					public void requestFailure(Request request, IOException e) {
					}
				});
//		收藏列表
		Map<String,Object> mapParams = new HashMap<>();
		mapParams.put("uid",uid);
		mapParams.put("project_id",project_id);
		// Reads the server favorite state and sets both flags to the same value, so onDestroy
		// sends nothing unless the user changes it afterwards.
		OkhttpUtils.getInstance().doGet("http://api.example/Project_dock/get_project_collect", mapParams, new OkhttpUtils.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				NewToast.makeText(ProjectDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void requestSuccess(String result) throws Exception {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject obRes = jsonObject.getJSONObject("results");
				String msg = obRes.getString("msg");
				// Any msg other than this exact not-favorited text counts as favorited.
				if(msg.equals("未收藏")){
					isCollect = false;
					isCollection = false;
				}else{
					isCollect = true;
					isCollection = true;
				}
				// Uses verify from preferences, not verifyIng from the server.
				if(!verify.equals("1")){
					imPrice.setVisibility(View.VISIBLE);
				}else{
					imPrice.setVisibility(View.GONE);
				}
				if(isCollect){
					collect.setImageResource(R.mipmap.master_keep1);
				}else{
					collect.setImageResource(R.mipmap.master_keep2);
				}
			}
		});
	}

	/**
	 * Runs from the detail callback, so projectInfo is set. getSponsor() and getPlace_time() feed
	 * the two info lists.
	 */
	private void initView() {
		GlideUtils.loadImageView(this, projectInfo.getCover(), cover,R.drawable.test,R.drawable.test);
		title.setText(projectInfo.getTitle());
		unit.setText(projectInfo.getUnit());
		// The banner list gets an adapter only when the project has banner images; otherwise it
		// stays empty.
		if(projectInfo.getProject_banner()!=null){
			ImgsAdapter imgsAdapter =new ImgsAdapter(this,projectInfo.getProject_banner());
			mListView.setAdapter(imgsAdapter);
		}
		myScrollView.setScrollViewListener(new ScrollViewListener() {
			public void onScrollChanged(MyScrollview scrollView, int x, int y,
										int oldx, int oldy) {
				// Fade distance is the cover height minus the toolbar height. For example, a 600px
				// cover and a 150px toolbar give 450.
				int height = cover.getHeight() - topbar.getHeight();

				if (y >= height) {
					topbar.setBackgroundColor(getResources().getColor(R.color.umeng_black));
					topbarName.setVisibility(View.VISIBLE);
				} else {
					// Alpha grows linearly with scroll. With height 450 and y 225, alpha is
					// 225*255/450 = 127 after integer division, a half-transparent black bar. At y
					// 450 or more the bar is solid.
					int alpha = y * 255 / height;
					topbar.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
					topbarName.setTextColor(Color.argb(alpha, 255, 255, 255));
					topbarName.setVisibility(View.VISIBLE);
				}
			}
		});
		projectInfoAdapter1 = new ProjectInfoAdapter1(ProjectDetailActivity.this,projectInfo.getSponsor().getAll());
		projectInfoAdapter2 = new ProjectInfoAdapter2(ProjectDetailActivity.this,projectInfo.getPlace_time());
		lvList1.setAdapter(projectInfoAdapter1);
		lvList2.setAdapter(projectInfoAdapter2);
	}


	@OnClick({R.id.bottom_detail_favorite1
			, R.id.bottom_detail_call
			, R.id.main_star_detail_btn_ll
			, R.id.bottom_detail_report,R.id.activity_project_share,R.id.activity_project_back
			,R.id.main_star_detail_convenientBanner})
	public void onClick(View view) {
		switch (view.getId()) {
			// A missing uid (empty string) sends the user to login. Otherwise only the icon,
			// isCollection and a toast change here; the server is updated in onDestroy.
			case R.id.bottom_detail_favorite1:
				if ("".equals(uid)) {
					Intent intent = new Intent(ProjectDetailActivity.this, LoginActivity.class);
					intent.putExtra("message", "fire.star.ui.main.MainStarDetailActivity");
					startActivity(intent);
				} else {
					if (isCollection) {
						collect.setImageResource(R.mipmap.master_keep2);
						isCollection = false;
						NewToast.makeText(ProjectDetailActivity.this, "已取消", Toast.LENGTH_SHORT).show();
					} else {
						collect.setImageResource(R.mipmap.master_keep1);
						isCollection = true;
						NewToast.makeText(ProjectDetailActivity.this, "已收藏", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.bottom_detail_call:
				Intent intent2 = new Intent(ProjectDetailActivity.this, CustomerServiceActivity.class);
				intent2.putExtra("activity", projectInfo.getCover());
				startActivity(intent2);
				break;
			case R.id.main_star_detail_btn_ll://预约
				// Booking rules are applied in isVerify.
				isVerify();
				break;
			case R.id.bottom_detail_report:
				if ("".equals(uid)) {
					Intent intent3 = new Intent(ProjectDetailActivity.this, LoginActivity.class);
					intent3.putExtra("message", "fire.star.ui.main.MainStarDetailActivity");
					startActivity(intent3);
				} else {
					Intent intent4 = new Intent(ProjectDetailActivity.this, WebWiewActivity1.class);
					intent4.putExtra("url", "http://api.example/Web/jubao_project?uid="+uid+"&project_id="+projectInfo.getProject_id());
					intent4.putExtra("titleName", "项目举报");
					startActivity(intent4);
				}
				break;
			case R.id.activity_project_share:
				// Sharing needs the loaded project for the link, title and thumbnail, so the tap
				// does nothing before the detail response.
				if (projectInfo == null) {
					break;
				}
				UMImage image = new UMImage(ProjectDetailActivity.this,projectInfo.getCover());
				// The shared web page is keyed by the project id. The thumbnail, description and
				// title set below all come from projectInfo.
				UMWeb web = new UMWeb("http://api.example/Web/share_project?project_id="+projectInfo.getProject_id());
				web.setThumb(image);
				if(projectInfo!=null){
					web.setThumb(new UMImage(ProjectDetailActivity.this,projectInfo.getCover()));
					web.setDescription("我在“火了演艺”APP 发现一个不错的项目，正在寻求“冠名 、主办、赞助等合作”，推荐给您喔！");
					web.setTitle("【火了演艺】" + projectInfo.getTitle());
				}

				// Opens the share board limited to the listed platforms. Results come back through
				// shareListener and through onActivityResult.
				new ShareAction(ProjectDetailActivity.this).withMedia(web)
						.setDisplayList( SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
								SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE)
						.setCallback(shareListener)
						.open();
				break;
			case R.id.activity_project_back:
				finish();
				break;
			case R.id.main_star_detail_convenientBanner:
				Intent bigintent=new Intent(ProjectDetailActivity.this, BigImgActivity.class);
				bigintent.putExtra("activity",projectInfo.getCover());
				startActivity(bigintent);
				break;
		}
	}

	/**
	 * Checks run in order and the first match wins: not logged in, project not loaded, the user's
	 * own project (boss uid equals uid), verifyIng "0" (offer certification), verifyIng "2" (under
	 * review), a restricted user type, and otherwise booking. If the user-info response has not
	 * arrived, verifyIng and type are null, so no equals check matches and booking opens.
	 */
	private void isVerify() {
		if ("".equals(uid)) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("message", "fire.star.ui.main.MainStarDetailActivity");
			startActivity(intent);
		} else if (projectInfo == null) {
			return;
		} else if (projectInfo.getBoss_uid().equals(uid)) {
			// 不能约自己
			final FireStarDialog dialog = new FireStarDialog(ProjectDetailActivity.this, "提示", "您不能预约自己，请预约其他项目", "确定");
			dialog.show();
			dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

				@Override
				public void doPositive() {
					dialog.dismiss();
				}
			});
		} else if ("0".equals(verifyIng)) {
			// On confirm, this dialog opens CertificationActivity with the uid.
			final FireStarDialogTwo dialog = new FireStarDialogTwo(ProjectDetailActivity.this, "提示", "认证用户方可预约项目，是否前往认证", "取消", "确定");
			dialog.show();
			dialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
				@Override
				public void doNegartive() {
					dialog.dismiss();
				}

				@Override
				public void doPositive() {
					dialog.dismiss();
					Intent intent = new Intent(ProjectDetailActivity.this, CertificationActivity.class);
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
			});
		} else if ("2".equals(verifyIng)) {
			final FireStarDialog dialog = new FireStarDialog(ProjectDetailActivity.this, "提示", "您的资料正在审核中，请耐心等待", "确定");
			dialog.show();
			dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

				@Override
				public void doPositive() {
					dialog.dismiss();
				}
			});
		}
//		其余的为认证成功，进行下一步
		else if ("1".equals(type) ||"2".equals(type) || "3".equals(type) || "5".equals(type) || "7".equals(type) || "8".equals(type)) {
			// Reached only when verifyIng is neither "0" nor "2" and type is one of the listed
			// codes.
			final FireStarDialog dialog = new FireStarDialog(ProjectDetailActivity.this, "提示", "只有企业或经纪公司才能预约项目", "确定");
			dialog.show();
			dialog.setClicklistener(new FireStarDialog.ClickListenerInterface() {

				@Override
				public void doPositive() {
					dialog.dismiss();
				}
			});

		}else{
			showPopupwindow();
		}
	}

	//项目预约
	private void showPopupwindow() {
		// Booking passes the whole ProjectBean as a Serializable extra to ProjectTypeActivity.
		Intent intent =new Intent(ProjectDetailActivity.this,ProjectTypeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("projectInfo", projectInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}


	protected void onDestroy() {
		super.onDestroy();
		// Because ! binds tighter than ==, this reads (!isCollection) == isCollect, which is true
		// exactly when the two flags differ. Favorited on the server and tapped once: a request is
		// sent. Tapped twice: isCollection is true again and nothing is sent.
		if(!isCollection==isCollect) {
			changeCollection();
		}
		bind.unbind();
		EventBusUtils.unregister(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == MY_PERMISSIONS_CALL_PHONE) {
			// Only the first grant result is read. On a grant, the app places a call to a fixed
			// number and dismisses callDialog.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CALL");
				intent.setData(Uri.parse("tel:" + "000-00000000"));// 设置要拨打的电话号码
				startActivity(intent);
				callDialog.dismiss();
			} else {
				NewToast.makeText(ProjectDetailActivity.this, "无法获取打电话权限！", Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode== 123){
			// For the other request code, a grant opens mShareAction with a board that has no item
			// background shape.
			if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
				ShareBoardConfig config = new ShareBoardConfig();
				config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
				mShareAction.open(config);
			}else{
				NewToast.makeText(ProjectDetailActivity.this,"无法获取分享权限",Toast.LENGTH_SHORT).show();
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 收藏与取消收藏
	 */
	private void changeCollection(){
		// Sends uid and the loaded project's id to the collection endpoint. The success body is
		// ignored, and a failure only shows a toast.
		Map<String,Object> map = new HashMap<>();
		map.put("uid",uid);
		map.put("project_id",projectInfo.getProject_id());
		OkhttpUtils.getInstance().doGet("http://api.example/Project_dock/project_collection", map, new OkhttpUtils.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				NewToast.makeText(ProjectDetailActivity.this, "网络出小岔了！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void requestSuccess(String result) throws Exception {
			}
		});
	}
	/**
	 * Handles EventBusNews posts; only the one fixed tag is acted on, and any other tag is
	 * ignored.
	 */
	@Subscribe
	public void onEventMainThread(EventBusNews event) {
		// For the matching tag, the uid and verify values are re-read from preferences before all
		// three requests run again.
		String tag = event.getTag();
		switch (tag) {
			case "我的":
				verify = SharePreferenceUtils.getString(ProjectDetailActivity.this,
						"verify", "");
				uid = SharePreferenceUtils.getString(ProjectDetailActivity.this,
						"uid", "");
				initData();
				break;
		}
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to UMShareAPI so the share SDK can finish callbacks from the platform
		// apps.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Closes the share board when the configuration changes.
		if (mShareAction != null) {
			mShareAction.close();
		}
	}

	/**
	 * Sets or clears the translucent-status window flag. OR adds the bit, and AND with its
	 * complement removes it while the other flags stay as they were.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	/**
	 * Builds shareListener, which the share button passes to ShareAction.setCallback.
	 */
	private void settingShared(){


		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(false);
		config.isOpenShareEditActivity(true);
		config.setSinaAuthType(1);
		shareListener = new UMShareListener() {
			/**
			 * @descrption 分享开始的回调
			 * @param platform 平台类型
			 */

			@Override
			public void onStart(SHARE_MEDIA platform) {
				// Remembers which platform the share started on.
				shareMedia = platform;
			}

			/**
			 * @descrption 分享成功的回调
			 * @param platform 平台类型
			 */
			@Override
			public void onResult(SHARE_MEDIA platform) {
				// Compares the enum name as a string. A favorite-type platform gets the saved
				// toast instead of the shared toast.
				if(platform.name().equals("WEIXIN_FAVORITE")){
					NewToast.makeText(ProjectDetailActivity.this, "收藏成功",Toast.LENGTH_SHORT).show();
				}else{
					// For the platforms listed here, no success toast is shown; every other
					// platform gets the shared toast.
					if(platform!=SHARE_MEDIA.MORE && platform!=SHARE_MEDIA.SMS && platform!=SHARE_MEDIA.EMAIL &&
							platform!=SHARE_MEDIA.FLICKR && platform!=SHARE_MEDIA.FOURSQUARE && platform!=SHARE_MEDIA.TUMBLR &&
							platform!=SHARE_MEDIA.POCKET && platform!=SHARE_MEDIA.PINTEREST && platform!=SHARE_MEDIA.LINKEDIN &&
							platform!=SHARE_MEDIA.INSTAGRAM && platform!=SHARE_MEDIA.GOOGLEPLUS && platform!=SHARE_MEDIA.YNOTE &&
							platform!=SHARE_MEDIA.EVERNOTE){
						NewToast.makeText(ProjectDetailActivity.this, "分享成功",Toast.LENGTH_SHORT).show();
					}
				}

			}

			/**
			 * @descrption 分享失败的回调
			 * @param platform 平台类型
			 * @param t 错误原因
			 */
			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				Log.d("test","onError: throwable"+t.getMessage());
			}

			/**
			 * @descrption 分享取消的回调
			 * @param platform 平台类型
			 */
			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		};
	}

}
