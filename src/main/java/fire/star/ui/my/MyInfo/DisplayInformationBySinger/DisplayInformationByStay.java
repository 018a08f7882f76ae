/*
 * Lets the user view and edit a singer's lodging requirements: which hotel star grades are
 * acceptable, plus three free-text stay fields, all keyed by the uid passed in the intent. Each
 * onStart fetches the grade list on a worker thread and hands it to resultHandler (what 166),
 * which stores it and requests the stay fields; when those arrive, the inputs are filled, the
 * stored grades are marked and loading is flagged complete. Tapping a grade button toggles it and
 * keeps selectedIds in step. The title-bar action posts the selected ids; on a 200 reply that
 * triggers posting the three text fields (what 199), whose 200 reply finishes the activity (what
 * 100).
 */
package fire.star.ui.my.MyInfo.DisplayInformationBySinger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.singerhotel.MyHotel;
import fire.star.entity.singerhotel.MyHotelRequest;
import fire.star.entity.singerhotel.MyHotelResult;
import fire.star.util.HttpUtil;
import fire.star.util.HttpUtil2;
import fire.star.util.LoadingDialog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 歌手信息-->--->展示信息
 * 住宿
 */
public class DisplayInformationByStay extends BaseActivity
        implements View.OnClickListener
{

    /**
     * Shared by fetchHotels and fillStayInfo, each of which creates and shows a fresh
     * non-cancelable dialog, stores it here and dismisses it when its request ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * Grade list from the last fetch, set in the 166 handler case before fillStayInfo runs and
     * read by markSelectedHotels, so nothing may read it before the first fetch reply.
     */
    private List<MyHotel> hotels;
    // Saving waits until the stored values have been shown: a form that never loaded would
    // overwrite them with blanks.
    private boolean loaded;
    private Button threeStarButton;
    private Button fourStarButton;
    private Button fiveStarButton;
    private Button moreFiveStarButton;
    /**
     * Ids of the chosen grades, newest first because every addition inserts at index 0; saveHotels
     * sends them in this order. Example: choosing three-star and then above-five-star gives ["5",
     * "2"].
     */
    private List<String> selectedIds = new ArrayList<>();
    private String threeStarId;
    private String fourStarId;
    private String fiveStarId;
    private String moreFiveStarId;
    private EditText inputOne;
    private EditText inputTwo;
    private EditText inputThree;
    private String singerUid;
    /**
     * Body keys for the three stay inputs, matched by position with the inputs list: inputOne to
     * "set", inputTwo to "bed", inputThree to "double". Both the fill and the submit paths index
     * this list by input position, so the two lists must keep the same length and order.
     */
    private ArrayList<String> jsonKeys = new ArrayList<String>()
    {
        {
            add("set");
            add("bed");
            add("double");
        }
    };
    private String hotelKey;
    private String extraId;
    /**
     * Filled by bindViews in the order one, two, three; that order pairs each field with its key
     * in jsonKeys.
     */
    private List<EditText> inputs = new ArrayList<>();
    private TextView tipOne;
    private TextView tipTwo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.display_information_by_stay_layout);
        setTitleText("住宿");
        setRightText("完成", 0);
        // The title-bar action saves the grade selection and then the stay fields; see saveHotels
        // for the chained requests.
        rightClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveHotels();
            }
        });

        //从intent中获取数据
        singerUid = getIntent().getStringExtra("addSingerUid");

        // Views must be bound before listeners are set, because setClickListeners dereferences the
        // button fields.
        bindViews();
        setClickListeners();

    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, including a return from another screen, so the form reloads from
        // the server each time.
        fetchHotels();

    }

    private void fetchHotels()
    {
        loadingDialog = new LoadingDialog(this,
                                          R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Network I/O is not allowed on Android's main thread, so the request runs here and its
        // result goes back through resultHandler.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String url = "http://api.service.example/UserInfo/get_user_hotel?"
                            +"uid=" + singerUid;
                    String response = HttpUtil2.readString(HttpUtil2.openStream(url));
                    Gson gson = new Gson();
                    // Gson maps the JSON reply onto MyHotelRequest; a malformed body throws into
                    // the catch, which dismisses the dialog without sending a message, so loaded
                    // stays false.
                    MyHotelRequest myHotelRequest = gson.fromJson(response, MyHotelRequest.class);
                    Message message = Message.obtain();
                    // 166 tells resultHandler to store the hotel list and then request the stay
                    // fields.
                    message.what = 166;
                    message.obj = myHotelRequest;
                    loadingDialog.dismiss();
                    resultHandler.sendMessage(message);
                } catch (Exception e)
                {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void fillStayInfo()
    {
        loadingDialog = new LoadingDialog(this,
                                          R.layout.view_tips_loading2);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Reads the three stay values; only its success callback marks grades and sets loaded, so
        // a failed request leaves saving blocked.
        HttpUtil.request("http://api.service.example/UserInfo/set_stay?uid=" + singerUid,
                                        null, new HttpUtil.HttpCallback()
                                        {
                                            @Override
                                            public void onSuccess(String response)
                                            {
                                                Log.d("22", response);
                                                int count = 0;
                                                // Walks the inputs in order, using count as the
                                                // index into jsonKeys.
                                                for (Iterator<EditText> iterator = inputs.iterator(); iterator.hasNext(); )
                                                {
                                                    EditText input = iterator.next();

                                                    JSONObject jsonObject = null;
                                                    try
                                                    {
                                                        // The response is parsed again for every input; a
                                                        // missing "results" object or key throws
                                                        // JSONException, which is logged.
                                                        jsonObject = new JSONObject(response);
                                                        JSONObject results = jsonObject.getJSONObject("results");

                                                        // A value is copied only when it is non-empty and
                                                        // not the literal text "null"; otherwise the field
                                                        // keeps what it already shows. Example:
                                                        // {"set":"2","bed":"",...} fills inputOne with 2 and
                                                        // leaves inputTwo unchanged.
                                                        if (results.getString(jsonKeys.get(count))
                                                                    .length() > 0 && !results.getString(jsonKeys.get(count)).equals("null"))
                                                        {
                                                            input.setText(results.getString(jsonKeys.get(count)));
                                                        }

                                                        count++;
                                                    } catch (JSONException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                loadingDialog.dismiss();

                                                // Grades are marked only after the stay fields have
                                                // loaded; hotels was already set by the 166 case
                                                // that started this request.
                                                markSelectedHotels();
                                                loaded = true;

                                            }

                                            @Override
                                            public void onFailure(String uri, Exception e)
                                            {
                                                // loaded stays false here, so saveHotels will refuse
                                                // and show its toast.
                                                loadingDialog.dismiss();
                                            }
                                        });
    }

    /**
     * 依据网络数据标记选中的酒店
     */
    private void markSelectedHotels()
    {
        // The bound size - 1 with <= equals < size; an empty list marks nothing.
        for (int i = 0; i <= hotels.size() - 1; i++)
        {
            // Only entries flagged "T" are marked; the id strings "2" to "5" correspond to the
            // three-star, four-star, five-star and above-five-star buttons.
            if (hotels.get(i).getSelected().equals("T"))
            {

                if (hotels.get(i).getId().equals("2"))
                {
                    threeStarButton.setSelected(true);
                    threeStarId = "2";
                    // The contains check keeps ids unique when onStart reloads the same server
                    // data.
                    if (!selectedIds.contains(threeStarId)) selectedIds.add(0, threeStarId);
                }

                if (hotels.get(i).getId().equals("3"))
                {
                    fourStarButton.setSelected(true);
                    fourStarId = "3";
                    if (!selectedIds.contains(fourStarId)) selectedIds.add(0, fourStarId);
                }

                if (hotels.get(i).getId().equals("4"))
                {
                    fiveStarButton.setSelected(true);
                    fourStarId = "4";
                    if (!selectedIds.contains(fourStarId)) selectedIds.add(0, fourStarId);
                }

                if (hotels.get(i).getId().equals("5"))
                {
                    moreFiveStarButton.setSelected(true);
                    moreFiveStarId = "5";
                    if (!selectedIds.contains(moreFiveStarId)) selectedIds.add(0, moreFiveStarId);
                }

            }
        }
    }

    /**
     * Created on the main thread as an activity field, so the no-argument Handler binds to the
     * main looper and each case runs where views may be touched. The what codes form the save
     * chain: 166 after fetching, 199 after the grades are saved, 100 after the stay fields are
     * saved.
     */
    public Handler resultHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 166:
                    MyHotelRequest tmpRequest = (MyHotelRequest) msg.obj;
                    MyHotelResult results = tmpRequest.getResults();
                    hotels = results.getHotel();

                    fillStayInfo();

                    break;

                case 100:
                    finish();
                    break;
                case 199:
                    // The stay fields are posted only after the grade save has returned 200.
                    submitStayInfo();
                    break;
            }

        }

    };

    private void bindViews()
    {
        threeStarButton = (Button) findViewById(R.id.stay_three_star_hotel);
        fourStarButton = (Button) findViewById(R.id.stay_four_star_hotel);
        fiveStarButton = (Button) findViewById(R.id.stay_five_star_hotel);
        moreFiveStarButton = (Button) findViewById(R.id.stay_more_five_star_hotel);
        inputOne = (EditText) findViewById(R.id.display_information_current_per1);
        inputTwo = (EditText) findViewById(R.id.display_information_current_per2);
        inputThree = (EditText) findViewById(R.id.display_information_current_per3);
        inputs.add(inputOne);
        inputs.add(inputTwo);
        inputs.add(inputThree);
    }

    private void setClickListeners()
    {
        threeStarButton.setOnClickListener(this);
        fourStarButton.setOnClickListener(this);
        fiveStarButton.setOnClickListener(this);
        moreFiveStarButton.setOnClickListener(this);
    }


    private void submitStayInfo()
    {
        // The body is built here on the calling thread, because view access belongs on the main
        // thread; the worker only sends it. Example body: {"set":"1","bed":"2","double":"0"}.
        final JSONObject jsonBody = new JSONObject();

        for (int i = 0; i < inputs.size(); i ++)
        {
            EditText input = inputs.get(i);
            try
            {
                // Empty fields are sent as empty strings, not left out.
                jsonBody.put(jsonKeys.get(i), input.getText().toString());
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try{
                    URL url = new URL("http://api.service.example/UserInfo/get_stay"
                            +"?uid="+singerUid);//设置要访问的网址
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.connect();

                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    // The JSON body is written as UTF-8 bytes, matching the declared JSON content
                    // type.
                    byte[] data = jsonBody.toString().getBytes("utf-8");
                    os.write(data, 0, data.length);
                    os.flush();
                    os.close();

                    // Only a 200 reply counts as success; any other code becomes an IOException,
                    // so it takes the same catch path and shows the same toast.
                    if(conn.getResponseCode()==200)
                    {
                        Message message = Message.obtain();
                        message.what = 100;
                        resultHandler.sendMessage(message);
                    } else
                    {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // The toast is posted through resultHandler because a Toast needs a thread
                    // with a looper, and this worker has none.
                    resultHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v)
    {
        // Each case toggles its button first and then reads the new state: a newly selected button
        // prepends its id, and a newly unselected one removes it. Example: tapping four-star twice
        // adds "3" and then removes it.
        switch (v.getId())
        {
            case R.id.stay_three_star_hotel:
                toggleSelected(threeStarButton);
                if (threeStarButton.isSelected())
                {
                    threeStarId = "2";
                    selectedIds.add(0, threeStarId);
                } else if (!threeStarButton.isSelected())
                {
                    // A String argument selects List.remove(Object), which removes the first equal
                    // element instead of treating "2" as an index.
                    selectedIds.remove("2");
                }
                break;
            case R.id.stay_four_star_hotel:
                toggleSelected(fourStarButton);
                if (fourStarButton.isSelected())
                {
                    fourStarId = "3";
                    selectedIds.add(0, fourStarId);
                } else if (!fourStarButton.isSelected())
                {
                    selectedIds.remove("3");
                }
                break;
            case R.id.stay_five_star_hotel:
                toggleSelected(fiveStarButton);
                if (fiveStarButton.isSelected())
                {
                    fiveStarId = "4";
                    selectedIds.add(0, fiveStarId);
                } else if (!fiveStarButton.isSelected())
                {
                    selectedIds.remove("4");
                }
                break;
            case R.id.stay_more_five_star_hotel:
                toggleSelected(moreFiveStarButton);
                if (moreFiveStarButton.isSelected())
                {
                    moreFiveStarId = "5";
                    selectedIds.add(0, moreFiveStarId);
                } else if (!moreFiveStarButton.isSelected())
                {
                    selectedIds.remove("5");
                }
                break;
        }
    }

    /**
     * Flips the button's selected state, which its state-based drawables can show; callers read
     * isSelected afterwards to update selectedIds.
     */
    private void toggleSelected(Button target)
    {
        if (target.isSelected())
        {
            target.setSelected(false);
        } else
        {
            target.setSelected(true);
        }
    }

    public void saveHotels()
    {
        // Refuses to save before the stored values have loaded, and shows a toast instead.
        if (!loaded)
        {
            Toast.makeText(this, "网络断开连接", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    JSONObject hotelJsonObject = null;
                    JSONArray hotelArray = new JSONArray();

                    // Builds {"hotel":[{"id":"5"},{"id":"2"}]} from selectedIds in list order; an
                    // empty selection sends an empty array.
                    for (String id : selectedIds)
                    {
                        hotelJsonObject = new JSONObject();
                        hotelJsonObject.put("id", id);
                        hotelArray.put(hotelJsonObject);
                    }

                    final JSONObject jsonBody = new JSONObject();
                    jsonBody.put("hotel", hotelArray);

                    URL target = new URL("http://api.service.example/UserInfo/set_user_hotel?uid="+singerUid);
                    HttpURLConnection connection = (HttpURLConnection) target
                            .openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();


                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                    byte[] data = jsonBody.toString().getBytes("utf-8");
                    os.write(data, 0, data.length);
                    os.flush();
                    os.close();

                    if(connection.getResponseCode()==200)
                    {
                        Message message = Message.obtain();
                        // 199 makes resultHandler send the stay fields next, so the two saves run
                        // one after the other.
                        message.what = 199;
                        resultHandler.sendMessage(message);
                    } else
                    {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    resultHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();

        // finish is called as soon as the worker has started, so the screen closes while the saves
        // are still running; the later 199 and 100 messages are still delivered to resultHandler
        // on the main looper.
        finish();

    }

    /**
     * 点击周边输入法消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
        // space hides the keyboard of the focused view; the call's boolean result is returned as
        // the event's handled flag.
        if (getCurrentFocus() != null)
        {
            return ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                             0);
        }
        return super.onTouchEvent(event);
    }
}
