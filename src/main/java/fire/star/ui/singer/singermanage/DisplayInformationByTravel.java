/*
 * Shows ten toggle buttons for travel options, loads the user's saved selection from a server, and
 * posts the edited selection back. onCreate resolves which uid to use from shared preferences and
 * binds the views and listeners. onStart starts a background GET, and the parsed reply reaches the
 * main-thread handler, which marks the buttons and fills travelBtnId. Each click flips a button
 * and adds or removes its id string in that list. The save action posts the list as JSON and
 * closes the screen, and the loaded flag blocks saving until the server data has been shown.
 */
package fire.star.ui.singer.singermanage;

import java.io.InputStream;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singertraffic.MyTraffic;
import fire.star.entity.singertraffic.MyTrafficRequest;
import fire.star.entity.singertraffic.MyTrafficResult;
import fire.star.util.HttpUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayInformationByTravel extends BaseActivity implements
		View.OnClickListener {
	// 初始化控件
	private TextView displayInformationTravelBack;
	private TextView displayInformationTravelDo;
	// 按钮的id号
	private String aircraft1Id;
	private String aircraft2Id;
	private String aircraft3Id;

	private String speedRailway1Id;
	private String speedRailway2Id;
	private String speedRailway3Id;

	private String ordinaryTrain1Id;
	private String ordinaryTrain2Id;
	private String ordinaryTrain3Id;

	private String car1Id;

	/**
	 * Written only by the save thread while it walks the list; afterwards it holds the last id
	 * sent.
	 */
	private String travelIdNumber;

	// 初始化控件
	private Button aircraft1;
	private Button aircraft2;
	private Button aircraft3;

	private Button speedRailway1;
	private Button speedRailway2;
	private Button speedRailway3;

	private Button ordinaryTrain1;
	private Button ordinaryTrain2;
	private Button ordinaryTrain3;

	private Button car1;

	/**
	 * Used as the uid query parameter of both the GET and the POST; it is an empty string when the
	 * preference key is missing, and the requests are still sent.
	 */
	private String userUid;

	private String type;

	/**
	 * Id strings of the selected buttons, newest first because every insertion goes to index 0;
	 * this list is exactly what save sends.
	 */
	private List<String> travelBtnId = new ArrayList<String>();

	// Saving waits until the stored values have been shown: a form that never loaded would
	// overwrite them with blanks.
	private boolean loaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_information_by_travel_layout);

		// Clears status bar translucency on API 19 and later, then the tint manager paints the
		// status bar with the app color.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(false);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.status_bar_color);

		SharedPreferences sharedPreferences = getSharedPreferences("user_info",
				MODE_PRIVATE);
		// A missing "type" yields an empty string, which falls through to the last branch and
		// reads "uid" like the "7" case.
		type = sharedPreferences.getString("type", "");
		// For type "5" or "6" the uid comes from a separate preferences file instead of the user's
		// own entry.
		if (type.equals("5") || type.equals("6")) {
			SharedPreferences getSharedPreferences = getSharedPreferences(
					"addSingerUid", MODE_PRIVATE);
			userUid = getSharedPreferences.getString("singerUidByAdd", "");
		} else if (type.equals("7")) {
			userUid = sharedPreferences.getString("uid", "");
		} else {
			userUid = sharedPreferences.getString("uid", "");
		}

		// initView must run after setContentView so findViewById can resolve, and before
		// initListener, which dereferences the buttons.
		initView();
		initListener();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart repeats the fetch each time the screen becomes visible; ids added
		// again by a reload are collapsed by the LinkedHashSet pass at the end of
		// showSingerTraffic.
		initData();
	}

	private void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Network and parsing run off the main thread; any exception is only printed,
					// so loaded stays false and the save action refuses to send.
					InputStream trafficjson = HttpUtils.get("http://api.example/UserInfo/get_user_traffic?uid="
							+ userUid);
					String trafficjsonToString = HttpUtils
							.isToString(trafficjson);

					MyTrafficRequest trafficByUid = new Gson().fromJson(
							trafficjsonToString, MyTrafficRequest.class);

					Message message = Message.obtain();
					// The what code tags the message so the handler's switch can recognise it;
					// both values must stay equal.
					message.what = 167;
					message.obj = trafficByUid;
					handler.sendMessage(message);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private List<MyTraffic> trafficBySinger = new ArrayList<MyTraffic>();

	/**
	 * Built during activity construction on the main thread, so it uses that looper and
	 * handleMessage may touch the buttons.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 167:
				// 取出对象
				MyTrafficRequest trafficRequestBySinger = (MyTrafficRequest) msg.obj;
				// If the reply or any nested level is missing, nothing is shown and loaded stays
				// false.
				if (trafficRequestBySinger == null
						|| trafficRequestBySinger.getResults() == null
						|| trafficRequestBySinger.getResults().getTraffic() == null)
					break;
				MyTrafficResult resultsBySinger = trafficRequestBySinger
						.getResults();
				trafficBySinger = resultsBySinger.getTraffic();
				showSingerTraffic();
				break;
			}
		}
	};

	/**
	 * For each entry whose selected flag is "T", matches its id against the ten fixed strings,
	 * selects that button and puts the id at the front of the list. Example: entries (12,T),
	 * (21,F), (41,T) select aircraft2 and car1 and give ["41","12"].
	 */
	private void showSingerTraffic() {

		for (int i = 0; i <= trafficBySinger.size() - 1; i++) {
			if (trafficBySinger.get(i).getSelected().equals("T")) {
				if (trafficBySinger.get(i).getId().equals("11")) {
					aircraft1.setSelected(true);
					aircraft1Id = "11";
					travelBtnId.add(0, aircraft1Id);
				}
				if (trafficBySinger.get(i).getId().equals("12")) {
					aircraft2.setSelected(true);
					aircraft2Id = "12";
					travelBtnId.add(0, aircraft2Id);
				}

				if (trafficBySinger.get(i).getId().equals("13")) {
					aircraft3.setSelected(true);
					aircraft3Id = "13";
					travelBtnId.add(0, aircraft3Id);
				}

				if (trafficBySinger.get(i).getId().equals("21")) {
					speedRailway1.setSelected(true);
					speedRailway1Id = "21";
					travelBtnId.add(0, speedRailway1Id);
				}

				if (trafficBySinger.get(i).getId().equals("22")) {
					speedRailway2.setSelected(true);
					speedRailway2Id = "22";
					travelBtnId.add(0, speedRailway2Id);
				}

				if (trafficBySinger.get(i).getId().equals("23")) {
					speedRailway3.setSelected(true);
					speedRailway3Id = "23";
					travelBtnId.add(0, speedRailway3Id);
				}
				if (trafficBySinger.get(i).getId().equals("31")) {
					ordinaryTrain1.setSelected(true);
					ordinaryTrain1Id = "31";
					travelBtnId.add(0, ordinaryTrain1Id);
				}
				if (trafficBySinger.get(i).getId().equals("32")) {
					ordinaryTrain2.setSelected(true);
					ordinaryTrain2Id = "32";
					travelBtnId.add(0, ordinaryTrain2Id);
				}
				if (trafficBySinger.get(i).getId().equals("33")) {
					ordinaryTrain3.setSelected(true);
					ordinaryTrain3Id = "33";
					travelBtnId.add(0, ordinaryTrain3Id);
				}
				if (trafficBySinger.get(i).getId().equals("41")) {
					car1.setSelected(true);
					car1Id = "41";
					travelBtnId.add(0, car1Id);
				}
			}
		}
		// LinkedHashSet drops repeated ids but keeps the first occurrence order, e.g.
		// ["12","41","12"] becomes ["12","41"]; loaded is set only after the list is final.
		travelBtnId = new ArrayList<String>(
				new LinkedHashSet<String>(travelBtnId));
		loaded = true;
	}

	private void initView() {
		// 文字
		displayInformationTravelBack = (TextView) findViewById(R.id.display_information_travel_back);
		displayInformationTravelDo = (TextView) findViewById(R.id.display_information_travel_do);
		// 按钮
		aircraft1 = (Button) findViewById(R.id.aircraft_1);
		aircraft2 = (Button) findViewById(R.id.aircraft_2);
		aircraft3 = (Button) findViewById(R.id.aircraft_3);

		speedRailway1 = (Button) findViewById(R.id.speed_railway_1);
		speedRailway2 = (Button) findViewById(R.id.speed_railway_2);
		speedRailway3 = (Button) findViewById(R.id.speed_railway_3);

		ordinaryTrain1 = (Button) findViewById(R.id.ordinary_train_1);
		ordinaryTrain2 = (Button) findViewById(R.id.ordinary_train_2);
		ordinaryTrain3 = (Button) findViewById(R.id.ordinary_train_3);

		car1 = (Button) findViewById(R.id.car_1);

	}

	/**
	 * One listener, the activity itself, serves every view; onClick tells them apart by view id.
	 */
	private void initListener() {
		displayInformationTravelBack.setOnClickListener(this);
		displayInformationTravelDo.setOnClickListener(this);
		aircraft1.setOnClickListener(this);
		aircraft2.setOnClickListener(this);
		aircraft3.setOnClickListener(this);

		speedRailway1.setOnClickListener(this);
		speedRailway2.setOnClickListener(this);
		speedRailway3.setOnClickListener(this);

		ordinaryTrain1.setOnClickListener(this);
		ordinaryTrain2.setOnClickListener(this);
		ordinaryTrain3.setOnClickListener(this);

		car1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.display_information_travel_back:
			finish();
			break;
		case R.id.display_information_travel_do:
			// Before a successful load, saving is refused with a notice so blank selections cannot
			// replace stored ones.
			if (!loaded) {
				Toast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
				break;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					String result = "";
					try {
						// Builds the body in list order, e.g. list ["41","12"] gives
						// {"traffic":[{"id":"41"},{"id":"12"}]}.
						JSONArray arrDatas = new JSONArray();

						Iterator<String> travelBtnIds = travelBtnId.iterator();

						while (travelBtnIds.hasNext()) {
							String object = travelBtnIds.next();
							travelIdNumber = object;
							JSONObject jsa = new JSONObject();
							jsa.put("id", travelIdNumber);
							arrDatas.put(jsa);
						}
						JSONObject postData = new JSONObject();
						postData.put("traffic", arrDatas);
						URL target = new URL("http://api.example/UserInfo/set_user_traffic?uid="
								+ userUid);
						// 2.打开一个通向该URL的连接
						HttpURLConnection connection = (HttpURLConnection) target
								.openConnection();
						// Input and output are both enabled because the request writes a JSON body
						// and then reads the reply.
						connection.setDoInput(true);
						connection.setDoOutput(true);
						connection.setRequestMethod("POST");
						connection.setUseCaches(false);
						connection.setInstanceFollowRedirects(true);
						connection.setRequestProperty("Content-Type",
								"application/json");
						connection.connect();

						// 内容
						DataOutputStream out = new DataOutputStream(
								connection.getOutputStream());
						// The body is encoded as UTF-8 bytes, matching the charset used to read
						// the reply.
						byte[] bs = postData.toString().getBytes("utf-8");
						out.write(bs, 0, bs.length);
						out.flush();
						out.close();

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(
										connection.getInputStream(), "utf-8"));// 设置编码,否则中文乱码
						String line = "";
						// The reply is read line by line until end of stream and concatenated
						// without line breaks.
						while ((line = reader.readLine()) != null) {
							result += line;
						}

						reader.close();
						connection.disconnect();

					} catch (Exception e) {
						e.printStackTrace();
						// The activity has already finished by now, so the failure toast is posted
						// to the main thread and uses the application context.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(),
										"保存失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}

			}).start();
			// Closes the screen at once without waiting for the POST; success produces no message.
			finish();
			break;
		case R.id.aircraft_1:
			// The flip happens first, so isSelected below already reflects the new state;
			// selecting adds "11" at the front, and deselecting removes its first occurrence.
			myTravelClick(aircraft1);
			if (aircraft1.isSelected() == true) {
				aircraft1Id = "11";
				travelBtnId.add(0, aircraft1Id);
			} else if (aircraft1.isSelected() == false) {
				travelBtnId.remove("11");
			}
			break;
		case R.id.aircraft_2:
			myTravelClick(aircraft2);
			if (aircraft2.isSelected() == true) {
				aircraft2Id = "12";
				travelBtnId.add(0, aircraft2Id);
			} else if (aircraft2.isSelected() == false) {
				travelBtnId.remove("12");
			}
			break;
		case R.id.aircraft_3:
			myTravelClick(aircraft3);
			if (aircraft3.isSelected() == true) {
				aircraft3Id = "13";
				travelBtnId.add(0, aircraft3Id);
			} else if (aircraft3.isSelected() == false) {
				travelBtnId.remove("13");
			}
			break;

		case R.id.speed_railway_1:
			myTravelClick(speedRailway1);
			if (speedRailway1.isSelected() == true) {
				speedRailway1Id = "21";
				travelBtnId.add(0, speedRailway1Id);
			} else if (speedRailway1.isSelected() == false) {
				travelBtnId.remove("21");
			}
			break;
		case R.id.speed_railway_2:
			myTravelClick(speedRailway2);
			if (speedRailway2.isSelected() == true) {
				speedRailway2Id = "22";
				travelBtnId.add(0, speedRailway2Id);
			} else if (speedRailway2.isSelected() == false) {
				travelBtnId.remove("22");
			}
			break;
		case R.id.speed_railway_3:
			myTravelClick(speedRailway3);
			if (speedRailway3.isSelected() == true) {
				speedRailway3Id = "23";
				travelBtnId.add(0, speedRailway3Id);
			} else if (speedRailway3.isSelected() == false) {
				travelBtnId.remove("23");
			}
			break;

		case R.id.ordinary_train_1:
			myTravelClick(ordinaryTrain1);
			if (ordinaryTrain1.isSelected() == true) {
				ordinaryTrain1Id = "31";
				travelBtnId.add(0, ordinaryTrain1Id);
			} else if (ordinaryTrain1.isSelected() == false) {
				travelBtnId.remove("31");
			}
			break;
		case R.id.ordinary_train_2:
			myTravelClick(ordinaryTrain2);
			if (ordinaryTrain2.isSelected() == true) {
				ordinaryTrain2Id = "32";
				travelBtnId.add(0, ordinaryTrain2Id);
			} else if (ordinaryTrain2.isSelected() == false) {
				travelBtnId.remove("32");
			}
			break;
		case R.id.ordinary_train_3:
			myTravelClick(ordinaryTrain3);
			if (ordinaryTrain3.isSelected() == true) {
				ordinaryTrain3Id = "33";
				travelBtnId.add(0, ordinaryTrain3Id);
			} else if (ordinaryTrain3.isSelected() == false) {
				travelBtnId.remove("33");
			}
			break;

		case R.id.car_1:
			myTravelClick(car1);
			if (car1.isSelected() == true) {
				car1Id = "41";
				travelBtnId.add(0, car1Id);
			} else if (car1.isSelected() == false) {
				travelBtnId.remove("41");
			}
			break;

		default:
			break;
		}
	}

	// 位移按钮选中和不选中的方法
	private void myTravelClick(Button travelbtn) {
		// Flips the selected state; onClick relies on this running before it reads isSelected.
		if (travelbtn.isSelected()) {
			travelbtn.setSelected(false);
		} else {
			travelbtn.setSelected(true);
		}
	}

	/**
	 * 设置状态栏背景状态
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared, leaving the other window flags as
		// they were; this screen calls it only with false.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 实现文本框以外区域的点击,隐藏键盘功能
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed land here. If a view has focus, the keyboard is
		// hidden and the hide result is returned instead of the default handling.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			return inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}
}
