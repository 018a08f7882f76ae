/*
 * Shows a full-width sheet pinned to the bottom of the screen with three tappable text items, and
 * forwards each tap to one caller-supplied TakePhotoManger callback. The constructor inflates the
 * layout, wires all three items to this dialog's onClick and sizes the window. Register the
 * callback through getTakePhotoManger before the dialog is shown, because onClick calls it
 * directly with no null check. onClick never dismisses the dialog, so closing it is left to the
 * callback.
 */
package fire.star.com.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import fire.star.com.R;

public class PhoneDialog extends Dialog implements View.OnClickListener {


    private final Context context1;
    private TextView tv_take_photo;
    private TextView tv_select_album;
    private TextView tv_cancle;
    private TakePhotoManger takePhotoManger;

    public PhoneDialog(Context context) {
        super(context, R.style.TalkPhotoDialogStyle);
        this.context1 = context;
        initView();
    }

    /**
     * Runs from the constructor, so views and window settings are ready before show(). The layout
     * is inflated with a null parent, so its root layout params are not applied, which is why
     * width and gravity are set on the window here instead.
     */
    private void initView() {
        View view = LayoutInflater.from(context1).inflate(R.layout.layout_bottom_dialog,null);
        setContentView(view);

        //寻找控件的id
        tv_take_photo = (TextView) view.findViewById(R.id.tv_camera);
        tv_select_album = (TextView) view.findViewById(R.id.tv_album);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);

        //为控件设置回调
        tv_take_photo.setOnClickListener(this);
        tv_select_album.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        //获取Dialog所在的窗体
        Window dialog2 = this.getWindow();
        // If no window is attached, sizing is skipped and the sheet keeps the theme's default size
        // and position.
        if (dialog2 != null) {
            //获得窗体的属性
            android.view.WindowManager.LayoutParams lp = dialog2.getAttributes();
            //窗体的宽度充满全屏
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //设置Dialog从窗体底部弹出
            dialog2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: camera goes to takePhoto, album to selectAlbum and cancel to cancle.
        // Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_camera:
                takePhotoManger.takePhoto();
                break;
            case R.id.tv_album:
                takePhotoManger.selectAlbum();
                break;
            case R.id.tv_cancel:
                takePhotoManger.cancle();
                break;
        }
    }

    //自定义接口
    public interface TakePhotoManger {
        /**
         * Android delivers these calls on the UI thread, from onClick.
         */
        void takePhoto();

        void selectAlbum();

        void cancle();
    }

    //暴露给外部使用的方法
    public void getTakePhotoManger(TakePhotoManger takePhotoManger){
        // Stores the single callback that onClick uses. A later call replaces the earlier one.
        this.takePhotoManger  = takePhotoManger;
    }
}
