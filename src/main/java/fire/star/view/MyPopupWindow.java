/*
 * Builds a popup from an inflated layout that shows a master's picture, teacher and title, with
 * two buttons whose labels carry the master and private prices from the same index bean. Each
 * button dismisses the popup and starts its own order activity through the given context, passing
 * the whole bean under the extra key "price". A close button only dismisses. The caller fixes
 * width and height, and nothing shows until the caller displays the popup.
 */
package fire.star.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.masterdetail.masterDetailResult;
import fire.star.ui.master.masterdetail.MasterOrderInformationActivity;
import fire.star.ui.master.masterdetail.PrivateOrderInformationActivity;

/**
 * Sign-up popup of a master who teaches both kinds of course: shows the master and lets the user
 * choose the master class or the private class, each with its price, and opens that order form
 * with the course ("price").
 */
public class MyPopupWindow extends PopupWindow {

    /**
     * index must be non-null, because its getters run in the constructor; headBitmap may be null,
     * which leaves the layout's own image in place.
     */
    public MyPopupWindow(final Context context, int width, int height,
                         final masterDetailResult.ResultsBean.IndexBean index, Bitmap headBitmap) {
        View view = LayoutInflater.from(context).inflate(R.layout.oldview_master_course_popup, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);

        if (headBitmap != null) {
            ((ImageView) view.findViewById(R.id.oldview_course_img)).setImageBitmap(headBitmap);
        }
        ((TextView) view.findViewById(R.id.oldview_course_teacher)).setText(index.getTeacher());
        ((TextView) view.findViewById(R.id.oldview_course_title)).setText(index.getTitle());
        Button master = (Button) view.findViewById(R.id.oldview_course_master);
        master.setText("大师课  ¥" + index.getMaster_price());
        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the new activity starts, so the popup is already gone when the
                // user comes back.
                dismiss();
                Intent intent = new Intent(context, MasterOrderInformationActivity.class);
                // The bean itself goes in as the extra, so its type must be Serializable or
                // Parcelable for Intent.putExtra to accept it.
                intent.putExtra("price", index);
                context.startActivity(intent);
            }
        });
        Button privateClass = (Button) view.findViewById(R.id.oldview_course_private);
        privateClass.setText("私教课  ¥" + index.getPrivate_price());
        privateClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(context, PrivateOrderInformationActivity.class);
                intent.putExtra("price", index);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.oldview_course_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
