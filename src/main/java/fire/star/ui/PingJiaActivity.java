/*
 * Shows a list of comments for the user whose id arrives in the "uid" intent extra, with four tab
 * buttons that choose which comments appear. One list, `request`, is shared by the adapter and
 * every network callback. Each change to that list is followed by notifyDataSetChanged so the
 * ListView redraws. postData builds the combined view from three tag queries, and onClick either
 * reruns postData or replaces the list with the results for a single tag.
 */
package fire.star.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import fire.star.adapter.PingjiaListAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.CommentBean;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PingJiaActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_quanb;
	private LinearLayout zuijia;
	private LinearLayout youtu;
	private LinearLayout huitk;
	/**
	 * Backing list for pingjiaListAdapter. The adapter is built on this same instance, so the
	 * callbacks only need to mutate it and notify.
	 */
	List<CommentBean.ResultsBean.DataBean>request=new ArrayList<>();
	private ListView listView;
	PingjiaListAdapter pingjiaListAdapter;
	PingjiaListAdapter adapter;
	/**
	 * Set once in onCreate and sent as the "uid" parameter of every request.
	 */
	String singerid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia);
		tv_quanb = (TextView) findViewById(R.id.tv_quanb);
		zuijia = (LinearLayout) findViewById(R.id.zuijia);
		youtu = (LinearLayout) findViewById(R.id.youtu);
		huitk = (LinearLayout) findViewById(R.id.huitk);
		tv_quanb.setOnClickListener(this);
		youtu.setOnClickListener(this);
		huitk.setOnClickListener(this);
		zuijia.setOnClickListener(this);
		// getExtras() is called without a null check, so this screen must be started with an
		// intent that carries a "uid" extra.
		singerid=getIntent().getExtras().getString("uid");
		findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView=(ListView)findViewById(R.id.list);
		pingjiaListAdapter=new PingjiaListAdapter(request,this);
		// The adapter is attached before any data arrives, so the list starts empty until the
		// first reply comes back.
		listView.setAdapter(pingjiaListAdapter);
		pingjiaListAdapter.setview(true);
		// The first load shows the combined view, the same one the tv_quanb button gives.
		postData();
	}
	/**
	 * Fires three GETs to the same endpoint that differ only in the "tags" value ("htk", "yt",
	 * "zj"). It clears the list before sending, and each successful reply appends its data page,
	 * so the final list is the concatenation of the three results in whatever order the replies
	 * arrive.
	 */
	public void postData()
	{
		request.clear();
		Map<String ,Object> mapdata=new HashMap<>();
		mapdata.put("uid",singerid);
		mapdata.put("tags","htk");
		OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", mapdata, new OkhttpUtils.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
			}
			@Override
			public void requestSuccess(String result) throws Exception {
				Log.i("main", "requestSuccess---: "+result);
				Gson gson=new Gson();
				CommentBean r=gson.fromJson(result,CommentBean.class);
				// Appends instead of replacing, so that the three replies accumulate into one
				// list.
				request.addAll(r.getResults().getData());
				pingjiaListAdapter.notifyDataSetChanged();

			}
		});
		// Second request, with the same uid but tag "yt".
		Map<String ,Object> map=new HashMap<>();
		map.put("uid",singerid);
		map.put("tags","yt");
		OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", map, new OkhttpUtils.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
			}
			@Override
			public void requestSuccess(String result) throws Exception {
				Log.i("main", "requestSuccess---: "+result);;
				Gson gson=new Gson();
				CommentBean r=gson.fromJson(result,CommentBean.class);
				request.addAll(r.getResults().getData());
				pingjiaListAdapter.notifyDataSetChanged();

			}
		});
		// Third request, with tag "zj"; its success path matches the first two.
		final Map<String ,Object> map1=new HashMap<>();
		map1.put("uid",singerid);
		map1.put("tags","zj");
		OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", map1, new OkhttpUtils.DataCallBack() {
			@Override
			public void requestFailure(Request request, IOException e) {
				NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
			}
			@Override
			public void requestSuccess(String result) throws Exception {
				Log.i("main", "requestSuccess---: "+result);;
				Gson gson=new Gson();
				CommentBean r=gson.fromJson(result,CommentBean.class);
				request.addAll(r.getResults().getData());
				pingjiaListAdapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Resets all four buttons to gray before the matching case turns one of them red, so
		// exactly one button looks selected after each click.
		tv_quanb.setBackgroundResource(R.drawable.my_gray_shape);
		zuijia.setBackgroundResource(R.drawable.my_gray_shape);
		youtu.setBackgroundResource(R.drawable.my_gray_shape);
		huitk.setBackgroundResource(R.drawable.my_gray_shape);
		switch (v.getId()) {
			case R.id.tv_quanb:
				tv_quanb.setBackgroundResource(R.drawable.red_shape);
				// The tv_quanb button reloads the combined three-tag view through postData.
				postData();
				break;
			case R.id.zuijia:
				zuijia.setBackgroundResource(R.drawable.red_shape);
				// Single-tag query. Its success handler replaces the list rather than appending to
				// it.
				Map<String ,Object>map=new HashMap<>();
				map.put("uid",singerid);
				map.put("tags","zj");
				OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", map, new OkhttpUtils.DataCallBack() {
					@Override
					public void requestFailure(Request request, IOException e) {
						NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
					}
					@Override
					public void requestSuccess(String result) throws Exception {
						Log.i("", "requestSuccess---: "+result);
						Gson gson=new Gson();
						CommentBean r=gson.fromJson(result,CommentBean.class);
						// Clearing here, inside the success callback, keeps the old comments on
						// screen until the new reply arrives. A failed request shows only the
						// toast and leaves the list unchanged.
						request.clear();
						request.addAll(r.getResults().getData());
						pingjiaListAdapter.notifyDataSetChanged();
					}
				});
				break;
			case R.id.youtu:
				youtu.setBackgroundResource(R.drawable.red_shape);
				// Same pattern as the zuijia case, but with tag "yt".
				Map<String ,Object>map1=new HashMap<>();
				map1.put("uid",singerid);
				map1.put("tags","yt");
				OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", map1, new OkhttpUtils.DataCallBack() {
					@Override
					public void requestFailure(Request request, IOException e) {
						NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
					}
					@Override
					public void requestSuccess(String result) throws Exception {
						Log.i("", "requestSuccess---: "+result);;
						Gson gson=new Gson();
						CommentBean r=gson.fromJson(result,CommentBean.class);
						// Replaces the whole list with the reply's data page.
						request.clear();
						request.addAll(r.getResults().getData());
						pingjiaListAdapter.notifyDataSetChanged();
					}
				});
				break;
			case R.id.huitk:
				huitk.setBackgroundResource(R.drawable.red_shape);
				// Same pattern, with tag "htk", the tag of the first request in postData.
				Map<String ,Object>map2=new HashMap<>();
				map2.put("uid",singerid);
				map2.put("tags","htk");
				OkhttpUtils.getInstance().doGet("http://api.example/comment/paged_list", map2, new OkhttpUtils.DataCallBack() {
					@Override
					public void requestFailure(Request request, IOException e) {
						NewToast.makeText(PingJiaActivity.this,"提交失败，请检查网络！",Toast.LENGTH_SHORT).show();
					}
					@Override
					public void requestSuccess(String result) throws Exception {
						Log.i("", "requestSuccess---: "+result);;
						Gson gson=new Gson();
						CommentBean r=gson.fromJson(result,CommentBean.class);
						// Replaces the list, as in the other single-tag cases.
						request.clear();
						request.addAll(r.getResults().getData());
						pingjiaListAdapter.notifyDataSetChanged();
					}
				});
				break;
		}

	}
}
