/*
 * AsyncTask that shows a progress dialog while it runs. When it finishes with a result map, it
 * appends that map's prepay_id entry to the caller's StringBuffer and shows the whole buffer in
 * the given TextView. The buffer and the TextView belong to the caller, and this task only appends
 * to one and displays the other.
 */
package fire.star.model;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import fire.star.util.MD5;

import java.util.Map;
import java.util.Random;

public class GetPrepayTask extends AsyncTask<Void, Void, Map<String, String>> {
	private Context context;
	private ProgressDialog dialog;
	private StringBuffer sb;
	private TextView show;
	private Map<String, String> resultUnifiedorder;

	public GetPrepayTask(Context context, StringBuffer sb, TextView show, Map<String, String> resultUnifiedorder) {
		this.context = context;
        this.sb = sb;
        this.show = show;
        this.resultUnifiedorder = resultUnifiedorder;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = ProgressDialog.show(context, "提示", "正在获取预支付订单...");
	}

	@Override
	protected void onPostExecute(Map<String, String> result) {
		super.onPostExecute(result);
		// The dialog is created in onPreExecute, so it is dismissed here whether or not a result
		// arrived.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (result == null) {
			return;
		}
		// A missing key is still appended, as the text "null".
		sb.append("prepay_id\n" + result.get("prepay_id") + "\n\n");
		show.setText(sb.toString());

		resultUnifiedorder = result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Map<String, String> doInBackground(Void... params) {

		String url = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
		String entity = genProductArgs();

		return null;
	}

	private String genProductArgs() {
		StringBuffer xml = new StringBuffer();

		try {
			String nonceStr = genNonceStr();
			xml.append("</xml>");

			ContentValues contentValues = new ContentValues();
			contentValues.put("appid", "YOUR_APP_ID");
			contentValues.put("body", "weixin");
			contentValues.put("mchc_id", "YOUR_MCH_ID");
			contentValues.put("nonce_str", nonceStr);
			contentValues.put("notify_url", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Hashes the decimal text of a random int from 0 to 9999; for example, 42 becomes the bytes of
	 * "42" before digesting.
	 */
	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
	}
}
