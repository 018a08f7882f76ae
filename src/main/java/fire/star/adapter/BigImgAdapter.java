/*
 * Pages through a list of image addresses, showing one zoomable SketchImageView per page and
 * loading each bitmap through Glide. Tapping the image finishes the hosting activity when the
 * context is an AppCompatActivity. A long press offers one option, which writes the loaded bitmap
 * as a JPEG into a folder on external storage and asks the media scanner to index it.
 * instantiateItem inflates and binds each page, and destroyItem removes it. isViewFromObject
 * matches pages by identity because each page view is its own key object.
 */
package fire.star.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

import fire.star.com.R;
import fire.star.view.NewToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.display.ZoomInImageDisplayer;
import me.xiaopan.sketch.feature.zoom.ImageZoomer;

/**
 * 展示大图片的Adapter
 */
public class BigImgAdapter extends PagerAdapter {
    private Context context;
    private List<String> datas;
    /**
     * Holds only the most recently instantiated page; bind receives each page's own view as a
     * parameter.
     */
    private View view = null;

    /**
     * Set by saveImg and read right after it by the success toast, so the toast shows the file
     * just written.
     */
    private String path;

    public BigImgAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //页卡填充布局
        view = LayoutInflater.from(container.getContext()).inflate(
                R.layout.item_big_img, container, false);
        // Index 0 inserts the page at the front of the container's child list.
        container.addView(view, 0);
        //容器绑定数据
        bind(view, position);

        // Returning the view makes it the key object that isViewFromObject and destroyItem later
        // receive.
        return view;
    }

    private void bind(View view, final int position) {
        final SketchImageView imageView = (SketchImageView) view.findViewById(R.id.item_big_img);
        imageView.setSupportZoom(true);
        imageView.getOptions().setImageDisplayer(new ZoomInImageDisplayer());
        // A one-element array lets the Glide callback and the long-press handler share the bitmap.
        // It stays null until the load finishes.
        final Bitmap[] bitmap = new Bitmap[1];
        Glide.with(context)
                .asBitmap()
                .load(datas.get(position))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                        bitmap[0] = resource;
                    }
                });
        imageView.getImageZoomer().setOnViewTapListener(new ImageZoomer.OnViewTapListener() {
            @Override
            public void onViewTap(View arg0, float arg1, float arg2) {
                // Only an AppCompatActivity context is finished; with any other context a tap does
                // nothing.
                if ((context instanceof AppCompatActivity) && AppCompatActivity.class.isInstance(context)) {
                    ((AppCompatActivity) context).finish();
                }
            }

        });
        imageView.getImageZoomer().setOnViewLongPressListener(new ImageZoomer.OnViewLongPressListener() {

            @Override
            public void onViewLongPress(View arg0, float arg1, float arg2) {
                final String[] items = {"保存到手机"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the image has not loaded yet, bitmaps[0] is null and the compress
                        // call throws. That exception is caught and printed inside saveImg.
                        saveImg(context, bitmap);
                        dialog.dismiss();
                        NewToast.makeText(context, "保存成功" + path, Toast.LENGTH_SHORT).show();
                    }
                });
                builder.show();
                builder.setCancelable(true);
            }
        });
    }
    public void saveImg(Context context, Bitmap[] bitmaps) {
        File dir = new File(Environment.getExternalStorageDirectory(), "蜜浣");
        if (!dir.exists()) {
            // mkdir creates only the last path segment, not any missing parents.
            dir.mkdir();
        }
        // The file is named from the current time in milliseconds, so each save normally gets a
        // new name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        path = file.getAbsolutePath();

        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality, and the compressed bytes go straight into
            // the open stream.
            bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try/catch, so the scan request is sent whether or not the write
        // succeeded.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the page view itself.
        return arg0 == arg1;
    }
}
