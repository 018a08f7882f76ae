/*
 * Bottom popup with camera, album and cancel buttons that forwards each click to an ItemSelect
 * callback. The constructor inflates the layout, wires all three buttons to this window's onClick,
 * and sets up a full-width, focusable window that slides up from the bottom and closes on outside
 * touches.
 */
package fire.star.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import fire.star.com.R;

public class ItemSelectPopupWindow extends PopupWindow  implements View.OnClickListener  {

    private Button cancel;

    private Button camera;

    private Button album;

    private Context context;

    /**
     * Must be set before any button is clicked, because onClick calls it without a null check.
     */
    private ItemSelect itemSelect;

    public void setOnItemSelect(ItemSelect itemSelect){

        this.itemSelect=itemSelect;

    }

    public ItemSelectPopupWindow(Context context) {
        super(context);
        this.context = context;

        View view= LayoutInflater.from(context).inflate(R.layout.setheadpop,null);
        setContentView(view);
        initView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Fully transparent, so only the layout's own background shows; together with
        // setOutsideTouchable, a set background lets outside touches dismiss the window on older
        // platform versions.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体显示时的动画，从底部向上弹出
        this.setAnimationStyle(android.R.style.Animation_InputMethod);


    }


    private void initView(View view){
        camera= (Button) view.findViewById(R.id.camera);
        camera.setOnClickListener(this);

        album= (Button) view.findViewById(R.id.album);
        album.setOnClickListener(this);

        cancel= (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

    }


    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons are ignored; the window is not dismissed here, so
        // closing it is left to the callback.
        switch (v.getId()){
            case R.id.camera://相机按钮
                itemSelect.camera();

                break;
            case R.id.album://相册按钮
                itemSelect.album();
                break;
            case R.id.cancel://取消按钮
                itemSelect.cancel();
                break;
            default:
                break;
        }
    }

    public interface ItemSelect{

        void camera();

        void album();

        void cancel();
    }
}
