/*
 * Builds a one-page pager from the picture URL in the "activity" extra and hands it to
 * BigImgAdapter, which does the zooming, closing and saving.
 */
package fire.star.ui.main;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import fire.star.adapter.BigImgAdapter;
import fire.star.com.BaseActivity;
import fire.star.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the one picture whose URL comes in the "activity" extra full screen; it zooms, a tap
 * closes the screen and a long press offers to save the picture (BigImgAdapter).
 */
public class BigImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_screen_big_img);
        // The list only ever holds this single entry, so the pager has exactly one page and there
        // is nothing to swipe to.
        List<String> images = new ArrayList<>();
        images.add(getIntent().getStringExtra("activity"));
        ViewPager pager = (ViewPager) findViewById(R.id.old_big_img_pager);
        pager.setAdapter(new BigImgAdapter(images, this));
    }
}
