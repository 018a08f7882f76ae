/*
 * Edits which travel modes a user accepts, using ten toggle buttons keyed by the string ids "11"
 * to "13", "21" to "23", "31" to "33" and "41". onCreate picks the uid from shared preferences.
 * Each onStart fetches the stored modes on a worker thread and hands the parsed result to the
 * handler, which on the UI thread selects the matching buttons in applyTraffic and sets loaded.
 * Button taps keep selectedTrafficIds in step with the buttons. The do view POSTs that list as
 * JSON and closes the screen, but only once loaded is true.
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import fire.star.util.HttpUtil2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayInformationByTravel extends BaseActivity implements
		OnClickListener {

	private TextView backView, doView;
	private Button aircraft1Button, aircraft2Button, aircraft3Button;
	private Button speedRailway1Button, speedRailway2Button,
			speedRailway3Button;
	private Button ordinaryTrain1Button, ordinaryTrain2Button,
			ordinaryTrain3Button;
	private Button carButton;
	private String uid;
	/**
	 * Entries from the latest fetch. Each has an id and a selected flag, and only entries flagged
	 * "T" turn on a button.
	 */
	private List<MyTraffic> trafficList = new ArrayList<MyTraffic>();
	private String aircraft1Id, aircraft2Id, aircraft3Id;
	private String speedRailway1Id, speedRailway2Id, speedRailway3Id;
	private String ordinaryTrain1Id, ordinaryTrain2Id, ordinaryTrain3Id;
	private String carId;
	private String currentTrafficId;
	/**
	 * Ids to save, newest first. A repeated id can appear only while applyTraffic runs, because it
	 * removes duplicates before it returns.
	 */
	private List<String> selectedTrafficIds = new ArrayList<String>();
	// Saving waits until the stored values have been shown: a form that never loaded would
	// overwrite them with blanks.
	private boolean loaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_information_by_travel_layout);

		// setStatusBarTranslucent is marked @TargetApi(19), so this version check keeps the
		// window-flag change off older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setStatusBarTranslucent(false);
		}
		SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
		systemBarTintManager.setStatusBarTintEnabled(true);
		systemBarTintManager.setStatusBarTintResource(R.color.status_bar_color);

		// Users whose stored type is "5" or "6" edit the uid stored under "singerUidByAdd" in a
		// separate preferences file; every other type, "7" included, edits their own uid. A
		// missing key leaves uid empty, and that empty value still goes into the request URLs.
		SharedPreferences mSharedPreferences = getSharedPreferences("user_info", 0);
		String type = mSharedPreferences.getString("type", "");
		if (type.equals("5") || type.equals("6")) {
			SharedPreferences adduU = getSharedPreferences("addSingerUid", 0);
			uid = adduU.getString("singerUidByAdd", "");
		} else if (type.equals("7")) {
			uid = mSharedPreferences.getString("uid", "");
		} else {
			uid = mSharedPreferences.getString("uid", "");
		}

		bindViews();
		setClickListeners();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refetches each time the activity returns to the foreground, so applyTraffic may run
		// several times over the same list.
		fetchTraffic();

	}

	private void fetchTraffic() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A network or parse failure is only logged. loaded then stays false unless an
				// earlier fetch succeeded, and the save button will not send.
				try {
					String url = "http://www.service.example/UserInfo/get_user_traffic?uid="
							+ uid;
					String result = HttpUtil2.readResponse(HttpUtil2.buildGetRequest(url));
					Gson gson = new Gson();
					MyTrafficRequest mtr = gson.fromJson(result,
							MyTrafficRequest.class);
					// Message.obtain reuses a pooled message; handleMessage matches on 167.
					Message m = Message.obtain();
					m.what = 167;
					m.obj = mtr;
					handler.sendMessage(m);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * Built on the UI thread with the activity, so applyTraffic runs there and can change the
	 * buttons. The worker also uses it to post the save-failure toast.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 167:
				MyTrafficRequest mtr = (MyTrafficRequest) msg.obj;
				// If any level of the response is missing, the buttons stay untouched and loaded
				// is unchanged.
				if (mtr == null || mtr.getResults() == null
						|| mtr.getResults().getTraffic() == null)
					break;
				MyTrafficResult mtrs = mtr.getResults();
				trafficList = mtrs.getTraffic();
				applyTraffic();
				break;
			}
		}

	};

	/**
	 * Walks the fetched list and, for each entry flagged "T", selects the matching button and puts
	 * its id at the front. Unknown ids match no branch.
	 */
	private void applyTraffic() {
		for (int i = 0; i <= trafficList.size() - 1; i++) {
			if (trafficList.get(i).getSelected().equals("T")) {
				if (trafficList.get(i).getId().equals("11")) {
					aircraft1Button.setSelected(true);
					aircraft1Id = "11";
					selectedTrafficIds.add(0, aircraft1Id);
				}
				if (trafficList.get(i).getId().equals("12")) {
					aircraft2Button.setSelected(true);
					aircraft2Id = "12";
					selectedTrafficIds.add(0, aircraft2Id);
				}
				if (trafficList.get(i).getId().equals("13")) {
					aircraft3Button.setSelected(true);
					aircraft3Id = "13";
					selectedTrafficIds.add(0, aircraft3Id);
				}
				if (trafficList.get(i).getId().equals("21")) {
					speedRailway1Button.setSelected(true);
					speedRailway1Id = "21";
					selectedTrafficIds.add(0, speedRailway1Id);
				}
				if (trafficList.get(i).getId().equals("22")) {
					speedRailway2Button.setSelected(true);
					speedRailway2Id = "22";
					selectedTrafficIds.add(0, speedRailway2Id);
				}
				if (trafficList.get(i).getId().equals("23")) {
					speedRailway3Button.setSelected(true);
					speedRailway3Id = "23";
					selectedTrafficIds.add(0, speedRailway3Id);
				}
				if (trafficList.get(i).getId().equals("31")) {
					ordinaryTrain1Button.setSelected(true);
					ordinaryTrain1Id = "31";
					selectedTrafficIds.add(0, ordinaryTrain1Id);
				}
				if (trafficList.get(i).getId().equals("32")) {
					ordinaryTrain2Button.setSelected(true);
					ordinaryTrain2Id = "32";
					selectedTrafficIds.add(0, ordinaryTrain2Id);
				}
				if (trafficList.get(i).getId().equals("33")) {
					ordinaryTrain3Button.setSelected(true);
					ordinaryTrain3Id = "33";
					selectedTrafficIds.add(0, ordinaryTrain3Id);
				}
				if (trafficList.get(i).getId().equals("41")) {
					carButton.setSelected(true);
					carId = "41";
					selectedTrafficIds.add(0, carId);
				}

			}
		}
		// A refetch adds ids again, so the list is rebuilt through a LinkedHashSet, which keeps
		// the first occurrence of each id: ["12","11","12","11"] becomes ["12","11"]. Without this
		// step, a later remove(Object) in onClick would drop only the first copy, and a deselected
		// mode would still be sent.
		selectedTrafficIds = new ArrayList<String>(
				new LinkedHashSet<String>(selectedTrafficIds));
		loaded = true;
	}

	/**
	 * Must run before setClickListeners. This layout also holds the screen's own back and do
	 * views.
	 */
	private void bindViews() {
		backView = (TextView) findViewById(R.id.display_information_travel_back);
		doView = (TextView) findViewById(R.id.display_information_travel_do);
		aircraft1Button = (Button) findViewById(R.id.aircraft_1);
		aircraft2Button = (Button) findViewById(R.id.aircraft_2);
		aircraft3Button = (Button) findViewById(R.id.aircraft_3);
		speedRailway1Button = (Button) findViewById(R.id.speed_railway_1);
		speedRailway2Button = (Button) findViewById(R.id.speed_railway_2);
		speedRailway3Button = (Button) findViewById(R.id.speed_railway_3);
		ordinaryTrain1Button = (Button) findViewById(R.id.ordinary_train_1);
		ordinaryTrain2Button = (Button) findViewById(R.id.ordinary_train_2);
		ordinaryTrain3Button = (Button) findViewById(R.id.ordinary_train_3);
		carButton = (Button) findViewById(R.id.car_1);
	}

	private void setClickListeners() {
		backView.setOnClickListener(this);
		doView.setOnClickListener(this);
		aircraft1Button.setOnClickListener(this);
		aircraft2Button.setOnClickListener(this);
		aircraft3Button.setOnClickListener(this);
		speedRailway1Button.setOnClickListener(this);
		speedRailway2Button.setOnClickListener(this);
		speedRailway3Button.setOnClickListener(this);
		ordinaryTrain1Button.setOnClickListener(this);
		ordinaryTrain2Button.setOnClickListener(this);
		ordinaryTrain3Button.setOnClickListener(this);
		carButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.display_information_travel_back:
			finish();
			break;

		case R.id.display_information_travel_do:
			// Blocks saving until a fetch has been applied, and shows the toast when the stored
			// values never arrived.
			if (!loaded) {
				Toast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
				break;
			}
			// Sends JSON such as {"traffic":[{"id":"41"},{"id":"11"}]} built from
			// selectedTrafficIds in list order. No timeouts are set on this connection, so the
			// platform defaults apply.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String url = "http://www.service.example/UserInfo/set_user_traffic?uid="
								+ uid;
						URL myurl = new URL(url);
						HttpURLConnection conn = (HttpURLConnection) myurl
								.openConnection();
						conn.setDoInput(true);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setUseCaches(false);
						conn.setInstanceFollowRedirects(true);
						conn.setRequestProperty("Content-Type",
								"application/json");
						conn.connect();
						JSONArray array = new JSONArray();
						for (String string : selectedTrafficIds) {
							currentTrafficId = string;
							JSONObject trafficJson = new JSONObject();
							trafficJson.put("id", currentTrafficId);
							array.put(trafficJson);
						}
						JSONObject size = new JSONObject();
						size.put("traffic", array);
						DataOutputStream os = new DataOutputStream(
								conn.getOutputStream());
						byte[] bs = size.toString().getBytes("utf-8");
						os.write(bs, 0, bs.length);
						os.flush();
						os.close();
						// The response is read to finish the exchange but is not examined, so only
						// an exception reaches the failure toast.
						BufferedReader bf = new BufferedReader(
								new InputStreamReader(conn.getInputStream(),
										"utf-8"));
						String line = "";
						String result = "";
						while ((line = bf.readLine()) != null) {
							result += line;
						}
						bf.close();
						conn.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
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
			// finish runs as soon as the thread starts, so the screen closes before the reply
			// arrives. The failure toast uses the application context because this activity may
			// already be gone.
			finish();
			break;

		// Travel modes have no limit. Each tap flips the button and adds or removes its id to
		// match, with the newest addition at the front. With ["11"] held, tapping car gives
		// ["41","11"], and tapping it again restores ["11"].
		case R.id.aircraft_1:
			toggleSelected(aircraft1Button);
			if (aircraft1Button.isSelected()) {
				aircraft1Id = "11";
				selectedTrafficIds.add(0, aircraft1Id);
			} else if (!aircraft1Button.isSelected()) {
				selectedTrafficIds.remove("11");
			}
			break;

		case R.id.aircraft_2:
			toggleSelected(aircraft2Button);
			if (aircraft2Button.isSelected()) {
				aircraft2Id = "12";
				selectedTrafficIds.add(0, aircraft2Id);
			} else if (!aircraft2Button.isSelected()) {
				selectedTrafficIds.remove("12");
			}
			break;

		case R.id.aircraft_3:
			toggleSelected(aircraft3Button);
			if (aircraft3Button.isSelected()) {
				aircraft3Id = "13";
				selectedTrafficIds.add(0, aircraft3Id);
			} else if (!aircraft3Button.isSelected()) {
				selectedTrafficIds.remove("13");
			}
			break;

		case R.id.speed_railway_1:
			toggleSelected(speedRailway1Button);
			if (speedRailway1Button.isSelected()) {
				speedRailway1Id = "21";
				selectedTrafficIds.add(0, speedRailway1Id);
			} else if (!speedRailway1Button.isSelected()) {
				selectedTrafficIds.remove("21");
			}
			break;
		case R.id.speed_railway_2:
			toggleSelected(speedRailway2Button);
			if (speedRailway2Button.isSelected()) {
				speedRailway2Id = "22";
				selectedTrafficIds.add(0, speedRailway2Id);
			} else if (!speedRailway2Button.isSelected()) {
				selectedTrafficIds.remove("22");
			}
			break;
		case R.id.speed_railway_3:
			toggleSelected(speedRailway3Button);
			if (speedRailway3Button.isSelected()) {
				speedRailway3Id = "23";
				selectedTrafficIds.add(0, speedRailway3Id);
			} else if (!speedRailway3Button.isSelected()) {
				selectedTrafficIds.remove("23");
			}
			break;
		case R.id.ordinary_train_1:
			toggleSelected(ordinaryTrain1Button);
			if (ordinaryTrain1Button.isSelected()) {
				ordinaryTrain1Id = "31";
				selectedTrafficIds.add(0, ordinaryTrain1Id);
			} else if (!ordinaryTrain1Button.isSelected()) {
				selectedTrafficIds.remove("31");
			}
			break;
		case R.id.ordinary_train_2:
			toggleSelected(ordinaryTrain2Button);
			if (ordinaryTrain2Button.isSelected()) {
				ordinaryTrain2Id = "32";
				selectedTrafficIds.add(0, ordinaryTrain2Id);
			} else if (!ordinaryTrain2Button.isSelected()) {
				selectedTrafficIds.remove("32");
			}
			break;
		case R.id.ordinary_train_3:
			toggleSelected(ordinaryTrain3Button);
			if (ordinaryTrain3Button.isSelected()) {
				ordinaryTrain3Id = "33";
				selectedTrafficIds.add(0, ordinaryTrain3Id);
			} else if (!ordinaryTrain3Button.isSelected()) {
				selectedTrafficIds.remove("33");
			}
			break;
		case R.id.car_1:
			toggleSelected(carButton);
			if (carButton.isSelected()) {
				carId = "41";
				selectedTrafficIds.add(0, carId);
			} else if (!carButton.isSelected()) {
				selectedTrafficIds.remove("41");
			}
			break;
		}

	}

	private void toggleSelected(Button button) {
		if (button.isSelected())
			button.setSelected(false);
		else
			button.setSelected(true);
	}

	/**
	 * 设置透明状态栏
	 */
	@TargetApi(19)
	private void setStatusBarTranslucent(boolean on) {
		// Changes only the translucent-status bit and leaves the other window flags as they are;
		// setAttributes applies the change to the window.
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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a view holds focus, a touch hides the soft keyboard, and the result of
		// hideSoftInputFromWindow is returned in place of normal handling. Otherwise the touch
		// falls through to the base activity.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			return imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

}
