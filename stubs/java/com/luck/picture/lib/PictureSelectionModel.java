// Stand-in for PictureSelector 2.5's PictureSelectionModel (com.luck.picture.lib).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One picker request. forResult starts the device's picker (several items when more than one
 * may be chosen) or its camera; the answer comes to the activity's onActivityResult, where
 * PictureSelector.obtainMultipleResult reads it. The options of the library's own picker screen,
 * compression and cropping (theme, span count, zoom, qualities, ...) have nothing to act on here
 * and are accepted as they are.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    int maxSelectNum = 9;
    int maxVideoSelectNum = Integer.MAX_VALUE;
    final List<LocalMedia> selection = new ArrayList<>();
    private PictureParameterStyle style;
    private ImageEngine imageEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        this.style = style;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** At most this many of the answer's items may be videos. */
    public PictureSelectionModel maxVideoSelectNum(int max) {
        maxVideoSelectNum = max;
        return this;
    }

    /** Already picked media: they lead the answer and count towards maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selection.clear();
        if (media != null) {
            selection.addAll(media);
        }
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean preview) {
        return this;
    }

    /** Images and videos may be picked together either way (as ofAll's type allows). */
    public PictureSelectionModel isWithVideoImage(boolean together) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /** The preview below has no download button either way. */
    public PictureSelectionModel isNotPreviewDownload(boolean notDownload) {
        return this;
    }

    /**
     * Unlike the library, which opens its own picker screen, this hands the request to the system:
     * ACTION_GET_CONTENT for the gallery and a capture intent for the camera.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            // No EXTRA_OUTPUT is passed, so an image capture returns only the small thumbnail
            // Bitmap in the "data" extra, which obtainMultipleResult saves as a JPEG. The library
            // gives the camera a file to write the full photo to.
            intent = new Intent(chooseMode == PictureConfig.TYPE_VIDEO
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            String type = chooseMode == PictureConfig.TYPE_IMAGE ? "image/*"
                    : chooseMode == PictureConfig.TYPE_VIDEO ? "video/*"
                    : chooseMode == PictureConfig.TYPE_AUDIO ? "audio/*" : "*/*";
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
            if (chooseMode == PictureMimeType.ofAll()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            // The system picker enforces no count, whereas the library's screen stops at
            // maxSelectNum, so surplus items are dropped later in obtainMultipleResult. Multiple
            // choice is asked for only when two or more slots remain: max 9 with 8 preselected
            // leaves one slot, so a single pick is requested.
            if (maxSelectNum - selection.size() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        PictureSelector.pending = this;
        selector.getActivity().startActivityForResult(intent, requestCode);
    }

    /** Shows the media full screen, from position on; swiping pages, the back icon closes. */
    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        // The library opens a preview activity. Here a full-screen Dialog on the caller's activity
        // shows the pages.
        final Activity activity = selector.getActivity();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(activity);
        back.setImageResource(style != null && style.pictureLeftBackIcon != 0
                ? style.pictureLeftBackIcon : android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(style != null ? style.pictureTitleTextColor : Color.WHITE);
        if (style != null) {
            bar.setBackgroundColor(style.pictureTitleBarBackgroundColor);
        }
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                String path = medias.get(index).getPath();
                if (imageEngine != null) {
                    imageEngine.loadImage(activity, path, image);
                } else {
                    image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                }
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                title.setText((index + 1) + "/" + medias.size());
            }
        });
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(root);
        pager.setCurrentItem(position);
        title.setText((position + 1) + "/" + medias.size());
        dialog.show();
    }
}
