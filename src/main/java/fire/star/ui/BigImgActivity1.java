/*
 * Opens a ViewPager of image URLs at the given start index and keeps a "n/total" label in step
 * with the selected page.
 */
package fire.star.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import fire.star.adapter.BigImgAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;

import java.util.ArrayList;

/**
 * Pages through the pictures whose URLs come in the "activity" list extra, starting at "position",
 * full screen with "n/total" below; a tap closes the screen (BigImgAdapter).
 */
public class BigImgActivity1 extends BaseActivity {

    private TextView indexText;
    /**
     * Never null after onCreate, so showIndex can always read its size.
     */
    private ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_screen_big_img);
        images = getIntent().getStringArrayListExtra("activity");
        // With no extra, the pager gets an empty list instead of a null one.
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        indexText = (TextView) findViewById(R.id.old_big_img_index);
        ViewPager pager = (ViewPager) findViewById(R.id.old_big_img_pager);
        pager.setAdapter(new BigImgAdapter(images, this));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // setCurrentItem sends no selection callback when the start page is already the current
        // page (index 0), so showIndex is also called directly below.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown one-based: position 2 of 5 images reads "3/5".
        indexText.setText((position + 1) + "/" + images.size());
    }
}
