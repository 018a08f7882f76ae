/*
 * Lets a singer's profile hold up to three music styles, shown as seven toggle buttons whose
 * selected state mirrors the string ids "1" to "7". Each onStart fetches the profile on a worker
 * thread, parses it with Gson and sends it to the handler, which on the UI thread marks the stored
 * styles through applyStyles. Taps in onClick keep selectedStyleIds in step with the buttons,
 * newest id first. The title bar's right action sends that list as JSON in saveStyles. The profile
 * uid comes from the launching intent and is used by both requests.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singer.Results.Style;
import fire.star.entity.singerAllInformation.AllInfoRequestResult;
import fire.star.entity.singerAllInformation.AllInfoResultInfo;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayInformationByStyle extends BaseActivity implements OnClickListener{
	
	/**
	 * Read from the "addSingerUid" intent extra in onCreate and placed in the query of both the
	 * fetch and the save request; onCreate always runs before onStart, so it is set before the
	 * first fetch.
	 */
	private String singerUid;
	
	private Button liuxingButton;
	private Button rbButton;
	private Button yaogunButton;
	private Button gudianButton;
	private Button wuquButton;
	private Button minyaoButton;
	private Button zhongguofengButton;
	
	private String spareStyleId1;
	private String spareStyleId2;
	
	private String selectedStyle1Id;
	private String selectedStyle2Id;
	private String selectedStyle3Id;
	private String selectedStyle4Id;
	private String selectedStyle5Id;
	private String selectedStyle6Id;
	private String selectedStyle7Id;
	/**
	 * Ids of the selected styles, the most recent at index 0. saveStyles sends this list, not the
	 * button states, so every change to a button's selected state is paired with an add or a
	 * remove here.
	 */
	private List<String> selectedStyleIds = new ArrayList<String>();
	
	private TextView titleText, subtitleText;
	private ArrayList<Style> styles;

	private LoadingDialog loadingDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.display_information_by_style_layout);

		setTitleText("歌手风格");
		setRightText("完成",0);
		// Tapping the right-hand title text saves the current selection and closes the screen.
		rightClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveStyles();
			}
		});


		singerUid = getIntent().getStringExtra("addSingerUid");
		
		bindViews();
		setClickListeners();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity returns to the foreground, not only after onCreate, so
		// stored styles can be applied more than once; applyStyles skips ids it already holds for
		// this reason.
		fetchUserInfo();
	}

	private void fetchUserInfo() {
		// A new dialog that cannot be cancelled is built for each fetch. The worker dismisses it
		// on both the success path and the exception path, so a failed request still releases the
		// screen.
		loadingDialog = new LoadingDialog(this, R.layout.view_tips_loading2);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = "http://203.0.113.1:88/User/index?login_uid=" + singerUid + "&uid=" + singerUid;
					String result = HttpUtil2.readResponse(HttpUtil2.buildGetRequest(url));
					Gson gson = new Gson();
					// Gson maps the JSON body onto the result entity. A malformed body throws into
					// the catch below, and an empty body yields null, which handleMessage checks
					// for.
					AllInfoRequestResult r = gson.fromJson(result, AllInfoRequestResult.class);
					Message m = new Message();
					// handleMessage switches on 192. The parsed result travels in obj because the
					// buttons may only be changed on the UI thread.
					m.what = 192;
					m.obj = r;
					handler.sendMessage(m);
					loadingDialog.dismiss();
				} catch (Exception e) {
					loadingDialog.dismiss();
					e.printStackTrace();
				}
			}
		}).start();
	}


	/**
	 * Builds a body such as {"style":[{"id":"3"},{"id":"1"}]} from selectedStyleIds in list order
	 * and POSTs it as UTF-8 JSON on a worker thread. The activity is finished as soon as the
	 * thread starts, without waiting for the reply.
	 */
	public void saveStyles() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					String url = "http://www.service.example/User/save_user_style_ios?uid="+singerUid;  
					URL myurl = new URL(url);
					HttpURLConnection conn = (HttpURLConnection) myurl.openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false); 
					conn.setInstanceFollowRedirects(true);
					conn.setRequestProperty("Content-Type", "application/json");  
					conn.connect();
					JSONArray array = new JSONArray();
					// Each selected id becomes one object in the array; an empty selection sends
					// "style":[].
					for(String string : selectedStyleIds) {
						spareStyleId1 = string;
						JSONObject style1Json = new JSONObject();
						style1Json.put("id", spareStyleId1);  
						array.put(style1Json);
					}
					JSONObject size = new JSONObject();
					size.put("style", array);
					DataOutputStream os = new DataOutputStream(conn.getOutputStream());
					byte[] bs = size.toString().getBytes("utf-8");
					os.write(bs, 0, bs.length);
					os.flush();
					os.close(); 
					// The response is read to complete the exchange but is not examined, so only
					// an exception reaches the failure toast, for example a timeout after the
					// 10-second limits set above.
					BufferedReader bf = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
					String line = "";
					String result = "";
					while((line = bf.readLine()) != null) {
						result += line;
					}
					bf.close();
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					// The toast is posted through the handler because Toast must be shown from the
					// UI thread, not from this worker.
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
				
			}
		}).start();
		finish();
	}

	/**
	 * Created on the UI thread while the activity is constructed, so handleMessage runs there and
	 * may update the buttons.
	 */
	private Handler handler = new Handler()
	{

		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 192:
					AllInfoRequestResult r = (AllInfoRequestResult) msg.obj;
					// If any level of the response is missing, the buttons and the list stay as
					// they are.
					if (r == null || r.getResults() == null) break;
					AllInfoResultInfo info = r.getResults().getInfo();
					if (info == null || info.getStyle() == null) break;
					styles = (ArrayList<Style>) info.getStyle();
					applyStyles();
					break;

				default:
					break;
			}
		}
		
	};
	


	/**
	 * Selects the button for each stored style and puts its id at the front of the list. The
	 * contains check stops a second fetch from adding duplicates: with ["2"] held and stored
	 * styles 2 and 5, only "5" is added, giving ["5","2"]. Ids outside 1 to 7 match no branch and
	 * are ignored.
	 */
	private void applyStyles()
	{
		for (Style style : styles) {
			if (selectedStyleIds.contains(style.getId())) continue;
			if (style.getId().equals("1")) {
				liuxingButton.setSelected(true);
				selectedStyle1Id = "1";
				selectedStyleIds.add(0, selectedStyle1Id);
			}
			if (style.getId().equals("2")) {
				rbButton.setSelected(true);
				selectedStyle2Id = "2";
				selectedStyleIds.add(0, selectedStyle2Id);
			}
			if (style.getId().equals("3")) {
				yaogunButton.setSelected(true);
				selectedStyle3Id = "3";
				selectedStyleIds.add(0, selectedStyle3Id);
			}
			if (style.getId().equals("4")) {
				gudianButton.setSelected(true);
				selectedStyle4Id = "4";
				selectedStyleIds.add(0, selectedStyle4Id);
			}
			if (style.getId().equals("5")) {
				wuquButton.setSelected(true);
				selectedStyle5Id = "5";
				selectedStyleIds.add(0, selectedStyle5Id);
			}
			if (style.getId().equals("6")) {
				minyaoButton.setSelected(true);
				selectedStyle6Id = "6";
				selectedStyleIds.add(0, selectedStyle6Id);
			}
			if (style.getId().equals("7")) {
				zhongguofengButton.setSelected(true);
				selectedStyle7Id = "7";
				selectedStyleIds.add(0, selectedStyle7Id);
			}
		}
		
	}
	/**
	 * Must run before setClickListeners and before any handler message, since both use these
	 * fields.
	 */
	private void bindViews()
	{
		liuxingButton = (Button) findViewById(R.id.liuxing);
		rbButton = (Button) findViewById(R.id.rb);
		yaogunButton = (Button) findViewById(R.id.yaogun);
		gudianButton = (Button) findViewById(R.id.gudian);
		wuquButton = (Button) findViewById(R.id.wuqu);
		minyaoButton = (Button) findViewById(R.id.minyao);
		zhongguofengButton = (Button) findViewById(R.id.zhongguofeng);
	}

	private void setClickListeners()
	{
		liuxingButton.setOnClickListener(this);
		rbButton.setOnClickListener(this);
		yaogunButton.setOnClickListener(this);
		gudianButton.setOnClickListener(this);
		wuquButton.setOnClickListener(this);
		minyaoButton.setOnClickListener(this);
		zhongguofengButton.setOnClickListener(this);
	}

	/**
	 * Each case first flips its button, then brings the list into line with it. The cap is checked
	 * with size <= 2 before adding, so at most three ids are held. With ["3","1","2"] held, a tap
	 * on button 4 selects it, finds size 3, and the else branch deselects it again and shows the
	 * limit toast without changing the list.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.liuxing:
			toggleSelected(liuxingButton);
			if(selectedStyleIds.size() <= 2 && liuxingButton.isSelected()) {
				selectedStyle1Id = "1";
				selectedStyleIds.add(0, selectedStyle1Id);
			} else if(!liuxingButton.isSelected()){
				// remove(Object) drops the string "1" by equality, not by index, so the other ids
				// keep their order.
				selectedStyleIds.remove("1");
			} else {
				liuxingButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.rb:
			toggleSelected(rbButton);
			if(selectedStyleIds.size() <= 2 && rbButton.isSelected()) {
				selectedStyle2Id = "2";
				selectedStyleIds.add(0, selectedStyle2Id);
			} else if(!rbButton.isSelected()){
				selectedStyleIds.remove("2");
			} else {
				rbButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.yaogun:
			toggleSelected(yaogunButton);
			if(selectedStyleIds.size() <= 2 && yaogunButton.isSelected()) {
				selectedStyle3Id = "3";
				selectedStyleIds.add(0, selectedStyle3Id);
			} else if(!yaogunButton.isSelected()){
				selectedStyleIds.remove("3");
			} else {
				yaogunButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.gudian:
			toggleSelected(gudianButton);
			if(selectedStyleIds.size() <= 2 && gudianButton.isSelected()) {
				selectedStyle4Id = "4";
				selectedStyleIds.add(0, selectedStyle4Id);
			} else if(!gudianButton.isSelected()){
				selectedStyleIds.remove("4");
			} else {
				gudianButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.wuqu:
			toggleSelected(wuquButton);
			if(selectedStyleIds.size() <= 2 && wuquButton.isSelected()) {
				selectedStyle5Id = "5";
				selectedStyleIds.add(0, selectedStyle5Id);
			} else if(!wuquButton.isSelected()){
				selectedStyleIds.remove("5");
			} else {
				wuquButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.minyao:
			toggleSelected(minyaoButton);
			if(selectedStyleIds.size() <= 2 && minyaoButton.isSelected()) {
				selectedStyle6Id = "6";
				selectedStyleIds.add(0, selectedStyle6Id);
			} else if(!minyaoButton.isSelected()){
				selectedStyleIds.remove("6");
			} else {
				minyaoButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case R.id.zhongguofeng:
			toggleSelected(zhongguofengButton);
			if(selectedStyleIds.size() <= 2 && zhongguofengButton.isSelected()) {
				selectedStyle7Id = "7";
				selectedStyleIds.add(0, selectedStyle7Id);
			} else if(!zhongguofengButton.isSelected()){
				selectedStyleIds.remove("7");
			} else {
				zhongguofengButton.setSelected(false);
				Toast.makeText(this, "歌手风格最多选择三种", Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
	}

	/**
	 * Flips the view's selected state. The onClick cases read this state back right afterwards to
	 * decide whether to add or remove the id.
	 */
	private void toggleSelected(Button button)
	{
		if (button.isSelected())
			button.setSelected(false);
		else
			button.setSelected(true);
	}
	
	/**
	 * 触摸时若有焦点控件则隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			return imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

}
