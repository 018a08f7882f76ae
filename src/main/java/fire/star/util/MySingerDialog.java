/*
 * Shows a dialog with no title bar that holds a title, a message and two text buttons labelled 取消
 * and 删除, built from a shared order dialog layout whose input field is hidden. Button clicks are
 * forwarded by view id to the SingerClickListenerInterface given through setClickListener, which
 * must be set before the user taps a button.
 */
package fire.star.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import fire.star.com.R;

public class MySingerDialog extends Dialog{
	private SingerClickListenerInterface clickListenerInterface;
	private Context context;
	private EditText refuseEt;
	private String dialogTitle,dialogMessage,refuseMsg;
	
	
	public MySingerDialog(Context context,String dialogTitle,String dialogMessage) {
		super(context);
		this.context=context;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMessage;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.order_dialog_layout,null);
		setContentView(view);
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		TextView message=(TextView) view.findViewById(R.id.dialog_message);
		refuseEt = (EditText) findViewById(R.id.refuse_msg);
		refuseEt.setVisibility(View.GONE);
		// The view with the positive id gets the 取消 label and so triggers doPositive, while the
		// view with the negative id below gets 删除 and triggers doNegative.
		TextView cancelBtn = (TextView) view.findViewById(R.id.order_dialog_positive_Button);
		TextView confirmBtn = (TextView) view.findViewById(R.id.order_dialog_negative_Button);
		title.setText(dialogTitle);
		message.setText(dialogMessage);
		cancelBtn.setText("取消");
		confirmBtn.setText("删除");
		cancelBtn.setOnClickListener(new ClickListener());
		confirmBtn.setOnClickListener(new ClickListener());

	}

    public void setClickListener(SingerClickListenerInterface clickListenerInterface){
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * Maps the tapped view's id to doPositive or doNegative, and ignores any other id.
	 */
	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.order_dialog_negative_Button:
				clickListenerInterface.doNegative();
				break;
			case R.id.order_dialog_positive_Button:
				clickListenerInterface.doPositive();
				break;
			}
		}
	}

	public interface SingerClickListenerInterface {
		public void doPositive();
		public void doNegative();
	}

}
